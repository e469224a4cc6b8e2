/*
 * Maps one row of frc_load_history, which records a single document load: its type and status,
 * when it ran, the week it covers, the person, company and period type it concerns, the row count
 * and a message. The named queries select loads by week-ending date or by the date range of a
 * Period. Each optional person or company filter is skipped when its parameter is bound to null.
 * Enum fields pass through JPA converters on the way to and from the database and through custom
 * Jackson serializers on the way to JSON. A new instance starts with data status DRAFT.
 */
package com.peltanex.forecast.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.dto.DataStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadTypeEnum;
import com.peltanex.forecast.entity.converter.DataStatusConverter;
import com.peltanex.forecast.entity.converter.DocumentLoadStatusConverter;
import com.peltanex.forecast.entity.converter.DocumentLoadTypeConverter;
import com.peltanex.forecast.serial.JsonDateSerializer;
import com.peltanex.forecast.serial.JsonDateTimeSerializer;
import com.peltanex.forecast.serial.JsonEnumSerializer;
import com.peltanex.forecast.serial.JsonPersonNameSerializer;
import com.peltanex.forecast.serial.JsonPlainHtmlSerializer;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Convert;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the frc_load_history database table.
 */
@SuppressWarnings("serial")
@NamedQueries({
        // findByParams needs an exact weekending. findByParamsWithSubPeriods keeps loads whose
        // weekending lies in the given period's range, with both ends inclusive.
        // findByParamsWithParentPeriods first finds every period p1 of another type whose range
        // encloses the given period. It then keeps loads inside p1's range whose own period type
        // differs from :periodTypeId. getLoadHistory treats every parameter as optional. Its left
        // joins let loads with no person or company still match. The dateTo bound is exclusive.
        // :person is a LIKE pattern compared in upper case, so the caller supplies any wildcards.
        @NamedQuery(name = "LoadHistory.findAll", query = "select o from LoadHistory o"),
        @NamedQuery(name = "LoadHistory.findByParams", query = "select o from LoadHistory o " +
                "where o.weekending = :weekending " +
                " and o.loadType = :loadType" +
                " and o.loadStatus = :loadStatus " +
                "and (:personId is null or o.person.personId = :personId) " +
                "and (:companyId is null or o.company.companyId = :companyId)"
        ),
        @NamedQuery(name = "LoadHistory.findByParamsWithSubPeriods", query = "select o from LoadHistory o, Period p " +
                "where o.weekending >= p.periodStart and o.weekending <= p.periodEnd" +
                " and o.loadType = :loadType" +
                " and p.periodId = :periodId" +
                " and o.loadStatus = :loadStatus" +
                " and (:personId is null or o.person.personId = :personId) " +
                "and (:companyId is null or o.company.companyId = :companyId)"
        ),
        @NamedQuery(name = "LoadHistory.findByParamsWithParentPeriods", query = "select o from LoadHistory o, Period p, Period p1 " +
                "where p.periodId = :periodId and p.periodStart >= p1.periodStart and p.periodEnd <= p1.periodEnd " +
                "and p.periodType <> p1.periodType " +
                "and o.weekending >= p1.periodStart and o.weekending <= p1.periodEnd " +
                "and o.periodType.periodTypeId <> :periodTypeId" +
                " and o.loadType = :loadType" +
                " and o.loadStatus = :loadStatus" +
                " and (:personId is null or o.person.personId = :personId) " +
                "and (:companyId is null or o.company.companyId = :companyId)"
        ),
        @NamedQuery(name = "LoadHistory.getLoadHistory", query =
                "select o from LoadHistory o " +
                        "left join o.person p " +
                        "left join o.company c " +
                        "where " +
                        "(:weekending is null or o.weekending = :weekending) " +
                        "and (:dateFrom is null or o.loadDate >= :dateFrom) " +
                        "and (:dateTo is null or o.loadDate < :dateTo) " +
                        "and (:loadType is null or o.loadType = :loadType) " +
                        "and (:loadStatus is null or o.loadStatus = :loadStatus) " +
                        "and (:person is null or upper(p.performerName) like upper(:person)) " +
                        "and (:companyId is null or c.companyId = :companyId)")
})
@Entity
@Table(name = "frc_load_history")
public class LoadHistory implements Serializable {
    private static final long serialVersionUID = 1L;

    // allocationSize 1 makes each insert draw exactly one value from SEQ_FRC_LOAD_HISTORY, so ids
    // follow the sequence with no client-side blocks.
    @Id
    @Column(name = "ID_LOAD", nullable = false)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_LOAD_GENERATOR")
    @SequenceGenerator(name = "ID_LOAD_GENERATOR", sequenceName = "SEQ_FRC_LOAD_HISTORY", allocationSize = 1)
    private Integer loadId;

    // Held as an enum in Java and stored through DocumentLoadTypeConverter, so the query parameter
    // :loadType must be bound as the enum, not the raw column value.
    @Column(name = "LOAD_TYPE")
    @Convert(converter = DocumentLoadTypeConverter.class)
    @JsonSerialize(using = JsonEnumSerializer.class)
    private DocumentLoadTypeEnum loadType;

    // Full timestamp of the load; getLoadHistory filters it as the half-open range from dateFrom
    // up to but not including dateTo.
    @Column(name = "LOAD_DATE")
    @Temporal(TemporalType.TIMESTAMP)
    @JsonSerialize(using = JsonDateTimeSerializer.class)
    private Date loadDate;

    // Has no @Column, so it maps to the default column named after the field; TemporalType.DATE
    // drops the time part, which the exact match in findByParams relies on.
    @Temporal(TemporalType.DATE)
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date weekending;

    // Stored in column STATUS through DocumentLoadStatusConverter; every named query filters on
    // it.
    @Column(name = "STATUS")
    @Convert(converter = DocumentLoadStatusConverter.class)
    @JsonSerialize(using = JsonEnumSerializer.class)
    private DocumentLoadStatusEnum loadStatus;

    // Loaded eagerly with each load, so reading a list of loads also reads their persons.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_PERS", referencedColumnName = "ID_PERS")
    private Person person;

    // Also eager; the queries reach it through o.company.companyId.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_COMPANY", referencedColumnName = "ID_COMPANY")
    private Company company;

    @Column(name = "ROW_COUNT")
    private Integer rowsCount;

    @JsonSerialize(using = JsonPlainHtmlSerializer.class)
    private String info;

    @Column(name = "PERFORMER_USER")
    @JsonSerialize(using = JsonPersonNameSerializer.class)
    private String performerUser;

    @Column(name = "FILE_NAME")
    private String fileName;

    // An empty @ManyToOne keeps JPA's eager default; findByParamsWithParentPeriods excludes loads
    // whose period type id equals :periodTypeId.
    @ManyToOne()
    @JoinColumn(name = "ID_PERIOD_TYPE", referencedColumnName = "ID_PERIOD_TYPE")
    private PeriodType periodType;


    // New objects default to DRAFT; rows read from the database replace this with the stored
    // value.
    @Column(name = "DATA_STATUS")
    @Convert(converter = DataStatusConverter.class)
    @JsonSerialize(using = JsonEnumSerializer.class)
    private DataStatusEnum dataStatus = DataStatusEnum.DRAFT;

    public Integer getLoadId() {
        return loadId;
    }

    public void setLoadId(Integer loadId) {
        this.loadId = loadId;
    }

    public DocumentLoadTypeEnum getLoadType() {
        return loadType;
    }

    public void setLoadType(DocumentLoadTypeEnum loadType) {
        this.loadType = loadType;
    }

    public Date getLoadDate() {
        return loadDate;
    }

    public void setLoadDate(Date loadDate) {
        this.loadDate = loadDate;
    }

    public Date getWeekending() {
        return weekending;
    }

    public void setWeekending(Date weekending) {
        this.weekending = weekending;
    }

    public DocumentLoadStatusEnum getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(DocumentLoadStatusEnum loadStatus) {
        this.loadStatus = loadStatus;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Integer getRowsCount() {
        return rowsCount;
    }

    public void setRowsCount(Integer rowsCount) {
        this.rowsCount = rowsCount;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPerformerUser() {
        return performerUser;
    }

    public void setPerformerUser(String performerUser) {
        this.performerUser = performerUser;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public PeriodType getPeriodType() {
        return periodType;
    }

    public void setPeriodType(PeriodType periodType) {
        this.periodType = periodType;
    }

    public DataStatusEnum getDataStatus() {
        return dataStatus;
    }

    // Accepts null, which removes the DRAFT default for this object.
    public void setDataStatus(DataStatusEnum dataStatus) {
        this.dataStatus = dataStatus;
    }
}
