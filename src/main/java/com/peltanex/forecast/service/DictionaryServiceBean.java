/*
 * Spring service that answers reference-data lookups for DictionaryService from two sources.
 * Spring Data repositories cover people, work items, periods and the other main dictionaries, and
 * the shared EntityManager covers the small type tables through find and their "<Entity>.findAll"
 * named queries. Every method runs in a transaction: most are marked read-only, createPerson runs
 * in a new transaction of its own, and the two agreement-type methods use the class-level
 * read-write default. getCurrentPeriodWithShift builds on getPeriodsByType, using its newest-first
 * order to move from the period that contains today to the periods around it.
 */
package com.peltanex.forecast.service;

import com.google.common.collect.Lists;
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
import com.peltanex.forecast.service.repository.AccountsRepository;
import com.peltanex.forecast.service.repository.AgreementTypeRepository;
import com.peltanex.forecast.service.repository.BusinessOwnersRepository;
import com.peltanex.forecast.service.repository.CompaniesRepository;
import com.peltanex.forecast.service.repository.CustomersRepository;
import com.peltanex.forecast.service.repository.DepartmentRepository;
import com.peltanex.forecast.service.repository.GrouplinkedRepository;
import com.peltanex.forecast.service.repository.PeriodRepository;
import com.peltanex.forecast.service.repository.PersonRepository;
import com.peltanex.forecast.service.repository.WorkitemGroupRepository;
import com.peltanex.forecast.service.repository.WorkitemOwnerRepository;
import com.peltanex.forecast.service.repository.WorkitemRepository;
import com.peltanex.forecast.util.ForecastConstants;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("dictionaryService")
@Repository
@Transactional
public class DictionaryServiceBean implements DictionaryService {

    /**
     * Container-managed EntityManager, shared by the type-table lookups and by createPerson.
     */
    @PersistenceContext
    private EntityManager em;

    private final WorkitemRepository workitemRepository;
    private final PersonRepository personRepository;
    private final PeriodRepository periodRepository;
    private final WorkitemOwnerRepository workitemOwnerRepository;

    private final DepartmentRepository departmentRepository;
    private final CustomersRepository customersRepository;
    private final WorkitemGroupRepository workitemGroupRepository;
    private final GrouplinkedRepository grouplinkedRepository;
    private final CompaniesRepository companiesRepository;
    private final AccountsRepository accountsRepository;
    private final BusinessOwnersRepository businessOwnersRepository;
    private final AgreementTypeRepository agreementTypeRepository;

    /**
     * Constructor injection of all twelve repositories; parameter order differs from field order,
     * so match them by name when editing.
     */
    @Autowired
    public DictionaryServiceBean(WorkitemRepository workitemRepository, PersonRepository personRepository, PeriodRepository periodRepository,
                                 WorkitemOwnerRepository workitemOwnerRepository, DepartmentRepository departmentRepository, CustomersRepository customersRepository, WorkitemGroupRepository workitemGroupRepository, GrouplinkedRepository grouplinkedRepository, CompaniesRepository companiesRepository, AccountsRepository accountsRepository, AgreementTypeRepository agreementTypeRepository, BusinessOwnersRepository businessOwnersRepository) {
        this.workitemRepository = workitemRepository;
        this.personRepository = personRepository;
        this.periodRepository = periodRepository;
        this.workitemOwnerRepository = workitemOwnerRepository;
        this.departmentRepository = departmentRepository;
        this.customersRepository = customersRepository;
        this.workitemGroupRepository = workitemGroupRepository;
        this.grouplinkedRepository = grouplinkedRepository;
        this.companiesRepository = companiesRepository;
        this.accountsRepository = accountsRepository;
        this.agreementTypeRepository = agreementTypeRepository;
        this.businessOwnersRepository = businessOwnersRepository;
    }

    @Override
    @Transactional(readOnly = true)
    public List<Person> getPersonList() {
        // Lists.newArrayList copies the repository's Iterable into a new ArrayList, so callers get
        // a List they can change.
        return Lists.newArrayList(personRepository.findAll());
    }

    @Override
    @Transactional(readOnly = true)
    public Person getPersonById(Integer id) {
        return personRepository.findOne(id);
    }

    @Override
    @Transactional(readOnly = true)
    public Person getPersonByName(String name) {
        // Several people may share a name ignoring case; the first in the repository's result
        // order wins, and null means no match.
        List<Person> peopleList = personRepository.findByPerformerNameIgnoreCase(name);
        return (peopleList.size() > 0) ? peopleList.get(0) : null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<Person> getPeopleListByNameIsactual(String personName) {
        return personRepository.findByPerformerNameIgnoreCaseAndActiveTypeActiveTypeId(personName,ForecastConstants.ACTIVE_ACTIVE_TYPE);

    }

    @Override
    @Transactional(readOnly = true)
    public Person getPersonByIbmNumber(String personNumber) {
        List<Person> peopleList = personRepository.findByIbmPersIdIgnoreCase(personNumber);
        return (peopleList.size() > 0) ? peopleList.get(0) : null;
    }


    /**
     * REQUIRES_NEW suspends any caller transaction, so the insert commits on its own and a later
     * rollback by the caller does not undo it.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public Person createPerson (Person person) {
        em.persist(person);
        return person;
    }

    @Override
    @Transactional(readOnly = true)
    public List<Period> getPeriodsByType(Integer periodTypeId) {

        // Results are ordered by period start descending, newest first.
        return periodRepository.findByPeriodType_PeriodTypeIdOrderByPeriodStartDesc(periodTypeId);
    }

    @Override
    @Transactional(readOnly = true)
    public Period getPeriodById(Integer id) {
        return periodRepository.findOne(id);
    }

    /**
     * Periods come newest first, so index + shift walks backwards in time for positive shifts.
     * Example with [Mar, Feb, Jan] and today in Feb: shift 0 gives Feb, 1 gives Jan, -1 gives Mar,
     * and 2 gives index 3, which is out of range and throws.
     */
    @Override
    @Transactional(readOnly = true)
    public Period getCurrentPeriodWithShift(int periodType, int shift) throws Exception {

        List<Period> periodList = getPeriodsByType(periodType);

        // Today is truncated to midnight in the JVM default time zone, so a period that starts or
        // ends today compares equal to it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date currentDate = calendar.getTime();

        // Both bounds are inclusive; when periods overlap today, the first match in list order,
        // the one with the latest start, is taken.
        List<Period> currentPeriodList = periodList.stream().filter(
                period -> (period.getPeriodStart().compareTo(currentDate) <= 0)
                        && (period.getPeriodEnd().compareTo(currentDate) >= 0)
        ).collect(Collectors.toList());
        Period currentPeriod = currentPeriodList.isEmpty() ? null : currentPeriodList.get(0);

        if (currentPeriod == null) {
            throw new Exception("Current period not found in period dictionary");
        }
        if (shift == 0) {
            return currentPeriod;
        } else {
            // indexOf finds the element taken from this same list, so the shift counts from the
            // current period's real position.
            int currentPeriodIndex = periodList.indexOf(currentPeriod);
            int shiftedIndex = currentPeriodIndex + shift;
            // Bounds are checked before get, so an out-of-range shift reaches the exception below
            // instead of IndexOutOfBoundsException.
            Period periodWithShift = (shiftedIndex >= 0 && shiftedIndex < periodList.size())
                    ? periodList.get(shiftedIndex) : null;
            if (periodWithShift == null) {
                throw new Exception("Period with shift not found in period dictionary");
            } else {
                return periodWithShift;
            }
        }


    }

    @Override
    @Transactional(readOnly = true)
    public List<Workitem> getWorkitemList() {
        return Lists.newArrayList(workitemRepository.findAll());
    }


    @Override
    @Transactional(readOnly = true)
    public Workitem getWorkitemByName(String name) {
        // The first case-insensitive name match, or null when the list is empty.
        List<Workitem> workitemList = workitemRepository.findByNameIgnoreCase(name);
        return (workitemList.size() > 0) ? workitemList.get(0) : null;
    }

    @Override
    @Transactional(readOnly = true)
    public Workitem getWorkitemByIbmNumber(String workitemNumber) {
        // Lookup by the external work-item number, ignoring case; first match or null.
        List<Workitem> workitemList = workitemRepository.findByIbmWiIdIgnoreCase(workitemNumber);
        return (workitemList.size() > 0) ? workitemList.get(0) : null;
    }

    @Override
    @Transactional(readOnly = true)
    public Workitem getWorkitemById(Integer id) {
        return workitemRepository.findOne(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<Person> getWorkitemOwners() {
        return workitemOwnerRepository.findAllWorkitemOwners();
    }

    @Override
    @Transactional(readOnly = true)
    public List<Department> getDepartmentList() {
        return Lists.newArrayList(departmentRepository.findAll());
    }


    @Override
    @Transactional(readOnly = true)
    public Department getDepartmentById(Integer id) {
        return departmentRepository.findOne(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<Customer> getCustomersList() {
        return Lists.newArrayList(customersRepository.findAll());
    }

    @Override
    @Transactional(readOnly = true)
    public Customer getCustomerById(Integer id) {
        return customersRepository.findOne(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<Company> getCompanyList() {
        return Lists.newArrayList(companiesRepository.findAll());
    }

    @Override
    @Transactional(readOnly = true)
    public Company getCompanyById(Integer id) {
        return companiesRepository.findOne(id);
    }

    @Override
    @Transactional(readOnly = true)
    public Company getCompanyByName(String name) {
        List<Company> companyList = companiesRepository.findByNameIgnoreCase(name);
        return (companyList.size() > 0) ? companyList.get(0) : null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<ActiveType> getActiveTypeList() {
        // Named query defined on the entity; the type tables use the EntityManager directly
        // instead of a repository.
        return em.createNamedQuery("ActiveType.findAll", ActiveType.class).getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public ActiveType getActiveTypeById(Integer id) {
        // em.find returns null when no row has this id.
        return em.find(ActiveType.class, id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<TeamRole> getTeamRoleList() {
        return em.createNamedQuery("TeamRole.findAll", TeamRole.class).getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public TeamRole getTeamRoleById(Integer id) {
        return em.find(TeamRole.class, id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<AreaType> getAreaTypeList() {
        return em.createNamedQuery("AreaType.findAll", AreaType.class).getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public AreaType getAreaTypeById(Integer id) {
        return em.find(AreaType.class, id);
    }

    @Override
    @Transactional(readOnly = true)
    public EmployeeType getEmployeeTypeById(Integer id) {
        return em.find(EmployeeType.class, id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<EmployeeType> getEmployeeTypes () {
        return em.createNamedQuery("EmployeeType.findAll", EmployeeType.class).getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<BlType> getBlTypeList() {
        return em.createNamedQuery("BlType.findAll", BlType.class).getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public BlType getBlTypeById(Integer id) {
        return em.find(BlType.class, id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<MdsType> getMdsTypeList() {
        return em.createNamedQuery("MdsType.findAll", MdsType.class).getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public MdsType getMdsTypeById(Integer id) {
        return em.find(MdsType.class, id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<Account> getAccountList() { return Lists.newArrayList(accountsRepository.findAll()); }

    @Override
    @Transactional(readOnly = true)
    public Account getAccountById(Integer id) {
        return accountsRepository.findOne(id);
    }

    @Override
    @Transactional(readOnly = true)
    public Account getAccountByIbmNumber(String accountNumber) {
        // Lookup by the external account number, ignoring case; first match or null.
        List<Account> accountList = accountsRepository.findByIbmAccIdIgnoreCase(accountNumber);
        return (accountList.size() > 0) ? accountList.get(0) : null;
    }

    @Override
    @Transactional(readOnly = true)
    public List<PeriodType> getPeriodTypeList() {
        return em.createNamedQuery("PeriodType.findAll", PeriodType.class).getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public PeriodType getPeriodTypeById(Integer id) {
        return em.find(PeriodType.class, id);
    }

    @Override
    @Transactional(readOnly = true)
    public FactPlanType getPlanFactTypeById(Integer id) {
        // The interface name reads PlanFact while the entity is FactPlanType; both refer to the
        // same lookup.
        return em.find(FactPlanType.class, id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<WorkitemGroup> getWorkitemGroupList() { return Lists.newArrayList(workitemGroupRepository.findAll()); }

    @Override
    @Transactional(readOnly = true)
    public WorkitemGroup getWorkitemGroupById(Integer id) {
        return workitemGroupRepository.findOne(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<GrouplinkedItem> getGrouplinkedList() { return Lists.newArrayList(grouplinkedRepository.findAll()); }

    @Override
    @Transactional(readOnly = true)
    public GrouplinkedItem getGrouplinkedById(Integer id) {
        return grouplinkedRepository.findOne(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<BusinessOwners> getBusinessOwnersList() { return Lists.newArrayList(businessOwnersRepository.findAll()); }

    @Override
    @Transactional(readOnly = true)
    public BusinessOwners getBusinessOwnersById(Integer id) {
        return businessOwnersRepository.findOne(id);
    }

    @Override
    public List<AgreementType> getAgfreementTypeList() {
        return Lists.newArrayList(agreementTypeRepository.findAll());
    }

    @Override
    public AgreementType getAgreementTypeById(Integer id) {
        return agreementTypeRepository.findOne(id);
    }
}
