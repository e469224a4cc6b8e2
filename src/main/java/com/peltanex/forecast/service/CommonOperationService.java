/*
 * Declares shared lookups: periods between two bounding periods, subordinate periods, a user by
 * login name, work items and departments owned by a person, and a user's display name.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.entity.Department;
import com.peltanex.forecast.entity.ForecastUser;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.entity.Workitem;

import java.util.List;

public interface CommonOperationService {

  List<Period> getPeriodList(Integer periodFromId, Integer periodToId, Integer periodTypeId);

  List<Period> getSubordPeriodList(Integer periodId, Integer periodTypeId);

  ForecastUser findForecastUser(String userName);

  List<Workitem> getWorkitemsByOwnerId(Integer ownerId);

  List<Department> getDepartmentsByOwnerId(Integer ownerId);

  String checkUserName(String userName);
}
