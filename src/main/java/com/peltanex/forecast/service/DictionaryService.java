/*
 * Read and create access to the forecast reference data: people, periods, work items, departments,
 * customers, companies, accounts, groups, business owners and a set of small type tables. Most
 * entities have a list method and a lookup by Integer id, and several also have a lookup by name
 * or by number. getCurrentPeriodWithShift finds the period that contains today and can step
 * through the periods of the same type relative to it. DictionaryServiceBean is the implementation
 * shown.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.entity.Account;
import com.peltanex.forecast.entity.ActiveType;
import com.peltanex.forecast.entity.AgreementType;
import com.peltanex.forecast.entity.AreaType;
import com.peltanex.forecast.entity.BlType;
import com.peltanex.forecast.entity.BusinessOwners;
import com.peltanex.forecast.entity.Company;
import com.peltanex.forecast.entity.Customer;
import com.peltanex.forecast.entity.Department;
import com.peltanex.forecast.entity.EmployeeType;
import com.peltanex.forecast.entity.FactPlanType;
import com.peltanex.forecast.entity.GrouplinkedItem;
import com.peltanex.forecast.entity.MdsType;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.entity.PeriodType;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.TeamRole;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.entity.WorkitemGroup;

import java.util.List;

public interface DictionaryService {

    List<Person> getPersonList();

    Person getPersonById(Integer id);

    /**
     * In DictionaryServiceBean the name match ignores case and returns the first match, or null if
     * there is none.
     */
    Person getPersonByName(String name);

    /**
     * Returns only people whose active type equals ForecastConstants.ACTIVE_ACTIVE_TYPE.
     */
    List<Person> getPeopleListByNameIsactual(String name);

    Person getPersonByIbmNumber(String personNumber);

    /**
     * The implementation persists in its own new transaction and returns the same instance.
     */
    Person createPerson (Person person);

    /**
     * Results are ordered by period start, newest first, and getCurrentPeriodWithShift relies on
     * that order.
     */
    List<Period> getPeriodsByType(Integer periodTypeId);

    Period getPeriodById(Integer id);

    /**
     * Throws when no period of the given type contains today, or when the shifted position falls
     * outside the list; a positive shift moves to earlier periods.
     */
    Period getCurrentPeriodWithShift(int periodType, int shift) throws Exception;

    List<Workitem> getWorkitemList();

    Workitem getWorkitemByName(String name);

    Workitem getWorkitemByIbmNumber(String workitemNumber);

    Workitem getWorkitemById(Integer id);

    /**
     * Comes from a separate owner repository query, not from the full person list.
     */
    List<Person> getWorkitemOwners();

    List<Department> getDepartmentList();

    Department getDepartmentById(Integer id);

    List<Customer> getCustomersList();

    Customer getCustomerById(Integer id);

    List<Company> getCompanyList();

    Company getCompanyById(Integer id);

    Company getCompanyByName(String name);

    List<ActiveType> getActiveTypeList();

    ActiveType getActiveTypeById(Integer id);

    List<TeamRole> getTeamRoleList();

    TeamRole getTeamRoleById(Integer id);

    List<AreaType> getAreaTypeList();

    AreaType getAreaTypeById(Integer id);

    EmployeeType getEmployeeTypeById(Integer id);

    List<EmployeeType> getEmployeeTypes();

    List<BlType> getBlTypeList();

    BlType getBlTypeById(Integer id);

    List<MdsType> getMdsTypeList();

    MdsType getMdsTypeById(Integer id);

    List<Account> getAccountList();

    Account getAccountById(Integer id);

    Account getAccountByIbmNumber(String accountNumber);

    List<PeriodType> getPeriodTypeList();

    PeriodType getPeriodTypeById(Integer id);

    FactPlanType getPlanFactTypeById(Integer id);

    List<WorkitemGroup> getWorkitemGroupList();

    WorkitemGroup getWorkitemGroupById(Integer id);

    List<GrouplinkedItem> getGrouplinkedList();

    GrouplinkedItem getGrouplinkedById(Integer id);

    List<BusinessOwners> getBusinessOwnersList();

    BusinessOwners getBusinessOwnersById(Integer id);

    /**
     * The misspelled name must be kept as it stands wherever the interface is implemented or
     * called.
     */
    List<AgreementType> getAgfreementTypeList();

    AgreementType getAgreementTypeById(Integer id);

}
