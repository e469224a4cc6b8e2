/*
 * Repository for CheckRuleWorkitem entities whose three extra no-argument methods return
 * WorkitemCheckRule objects rather than entities, so the queries behind them must yield that type.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.dto.WorkitemCheckRule;
import com.peltanex.forecast.entity.CheckRuleWorkitem;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface CheckRuleWorkitemRepository extends PagingAndSortingRepository<CheckRuleWorkitem, Integer> {

	List<WorkitemCheckRule> findAllWorkitemRulesForAccounts();
	
	List<WorkitemCheckRule> findAllWorkitemRulesForWorkitems();
	
	List<WorkitemCheckRule> findAllWorkitemRulesForAll();
}
