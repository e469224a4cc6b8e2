/*
 * Repository for GrouplinkedItem links, queried from either side: by the groupId of the linked
 * workitemGroup or by the workitemId of the linked workitem.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.GrouplinkedItem;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface GrouplinkedRepository extends PagingAndSortingRepository<GrouplinkedItem, Integer> {
	
	List<GrouplinkedItem> findByWorkitemGroupGroupId(Integer groupId);
	List<GrouplinkedItem> findByWorkitemWorkitemId(Integer workitemId);
}
