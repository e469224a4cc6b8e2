/*
 * Builds a Spring Data page request from a 1-based page number and optional sort settings.
 */
package com.peltanex.forecast.util;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public class ForecastServiceUtils {

	private ForecastServiceUtils() {
	}
	
	public static Pageable createPagedRequest(Integer page, Integer maxResults, String orderBy, String orderType) {
		Sort sort = null;
		if (orderBy != null && orderBy.length() > 0 && orderType != null && orderType.length() > 0) {
			// Only the exact lowercase "desc" sorts descending; any other non-empty type sorts
			// ascending.
			sort = new Sort(orderType.equals("desc") ? Sort.Direction.DESC : Sort.Direction.ASC, orderBy);
		}
		// Page 1 becomes index 0; if either sort argument is empty, sort stays null.
		return new PageRequest(page - 1, maxResults, sort);
	}

}
