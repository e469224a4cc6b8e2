/*
 * Maps one row of frc_people: an identifier string, a display name and a capacity figure, plus
 * eagerly outer-joined department, company, team role and active type. The two named queries share
 * one filter, one returning people and the other counting them, so a caller can page results and
 * report a total. Equality and hashing depend only on the generated personId. title() returns the
 * performer name for Dictionary lists.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

/**
 * The persistent class for the frc_people database table.
 */
@SuppressWarnings("serial")
@NamedQueries({
        // Any null parameter disables its condition. :personId matches ibmPersId
        // case-insensitively, not the numeric id. :performerName is a LIKE pattern compared in
        // upper case. :ignoredPeopleIds is applied only when :nullFlag is non-null, so the caller
        // sets the flag whenever it passes a list. When :workitemId is set, a person already
        // listed in WorkitemPeople or WorkitemOwner for that work item is excluded.
        @NamedQuery(name = "Person.findPersonByParams", query = "select o from Person o " +
                "where (:department is null or o.department.departmentId = :department) " +
                "and (:company is null or o.company.companyId = :company) " +
                "and (:performerName is null or upper(o.performerName) like upper(:performerName)) " +
                "and (:personId is null or upper(o.ibmPersId) = upper(:personId)) " +
                "and (:nullFlag IS NULL OR o.personId NOT IN :ignoredPeopleIds) " +
                "and (:workitemId is null or (not exists (select '-' from WorkitemPeople o1 where o1.personId = o.personId and o1.workitem.workitemId = :workitemId) and not exists (select '-' from WorkitemOwner o2 where o2.personId = o.personId and o2.workitem.workitemId = :workitemId)))"
        ),
        @NamedQuery(name = "Person.countPersonByParams", query = "select count(o.personId) from Person o " +
                "where (:department is null or o.department.departmentId = :department) " +
                "and (:company is null or o.company.companyId = :company) " +
                "and (:performerName is null or upper(o.performerName) like upper(:performerName)) " +
                "and (:personId is null or upper(o.ibmPersId) = upper(:personId)) " +
                "and (:nullFlag IS NULL OR o.personId NOT IN :ignoredPeopleIds) " +
                "and (:workitemId is null or (not exists (select '-' from WorkitemPeople o1 where o1.personId = o.personId and o1.workitem.workitemId = :workitemId) and not exists (select '-' from WorkitemOwner o2 where o2.personId = o.personId and o2.workitem.workitemId = :workitemId)))"
        )
})
@Entity
@Table(name = "frc_people")
public class Person implements Serializable, Dictionary {
    private static final long serialVersionUID = 1L;

    // Filled from SEQ_FRC_PEOPLE one value per insert; null until the entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_PERSON_GENERATOR")
    @SequenceGenerator(name = "ID_PERSON_GENERATOR", sequenceName = "SEQ_FRC_PEOPLE", allocationSize = 1)
    @Column(name = "id_pers", nullable = false)
    private Integer personId;

    // This is the field the queries' :personId parameter is matched against.
    @Column(name = "ID_IBM_PERS")
    private String ibmPersId;

    @Column(name = "PERFORMER_NAME")
    private String performerName;

    @Column(name = "CAPACITY_PRCT")
    private BigDecimal capacityPercent;

    // EAGER with an outer JoinFetch: department, company, team role and active type are read in
    // the same select, and people lacking any of them are still returned.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_DEPARTMENT", referencedColumnName = "ID_DEPARTMENT")
    @JoinFetch(value = JoinFetchType.OUTER)
    private Department department;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_COMPANY", referencedColumnName = "ID_COMPANY")
    @JoinFetch(value = JoinFetchType.OUTER)
    private Company company;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_TEAM_ROLE", referencedColumnName = "ID_TEAM_ROLE")
    @JoinFetch(value = JoinFetchType.OUTER)
    private TeamRole teamRole;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_ACTIVE", referencedColumnName = "ID_ACTIVE")
    @JoinFetch(value = JoinFetchType.OUTER)
    private ActiveType activeType;

    // A Boolean wrapper, so it can be null as well as true or false.
    @Column(name = "IS_LOCAL")
    private Boolean local;

    public Person() {
        // Person default constructor
    }

    // Leaves personId null, so until persisted the object hashes to 31 and equals any other
    // unsaved Person.
    public Person(String ibmPersId, String performerName, ActiveType activeType) {
        this.ibmPersId = ibmPersId;
        this.performerName = performerName;
        this.activeType = activeType;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getIbmPersId() {
        return ibmPersId;
    }

    public void setIbmPersId(String ibmPersId) {
        this.ibmPersId = ibmPersId;
    }

    public String getPerformerName() {
        return performerName;
    }

    public void setPerformerName(String performerName) {
        this.performerName = performerName;
    }

    public BigDecimal getCapacityPercent() {
        return capacityPercent;
    }

    public void setCapacityPercent(BigDecimal capacityPercent) {
        this.capacityPercent = capacityPercent;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public TeamRole getTeamRole() {
        return teamRole;
    }

    public void setTeamRole(TeamRole teamRole) {
        this.teamRole = teamRole;
    }

    public ActiveType getActiveType() {
        return activeType;
    }

    public void setActiveType(ActiveType activeType) {
        this.activeType = activeType;
    }

    // Returns the wrapper, so callers that unbox it get a NullPointerException when the column was
    // null.
    public Boolean isLocal() {
        return local;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((personId == null) ? 0 : personId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Person other = (Person) obj;
        if (personId == null)
            return other.personId == null;
        return personId.equals(other.personId);
    }

    @Override
    public String title() {
        return performerName;
    }

    @Override
    public String toString() {
        return "Person{" +
                "personId=" + personId +
                ", ibmPersId='" + ibmPersId + '\'' +
                ", performerName='" + performerName + '\'' +
                ", capacityPercent=" + capacityPercent +
                ", department=" + department +
                ", company=" + company +
                ", teamRole=" + teamRole +
                ", activeType=" + activeType +
                ", local=" + local +
                '}';
    }
}
