/*
 * Maps table frc_workitems to a JPA entity for a work item. The item is linked eagerly to its area
 * type, BlType, MdsType and account through outer join fetches, so one select loads it with all
 * four references even when some are absent. Two named queries share one filter set for listing
 * and counting open items. As a Dictionary the entity supplies a title built from name and
 * ibmWiId.
 */
package com.peltanex.forecast.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.dto.IslocalEnum;
import com.peltanex.forecast.serial.JsonDateSerializer;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

/**
 * countByParams repeats the findByParams filters word for word, so its count equals the size of
 * the unpaged findByParams result.
 */
@NamedQueries({
        // Binding an optional parameter to null switches its filter off. The text filters compare
        // upper-cased values with LIKE, so matching ignores case and callers supply any %
        // wildcards. Rows with local equal to 2 are always excluded, and a null closed flag counts
        // as open. Both :hasids and :ids must be bound, and a null :hasids skips the not-in test.
        @NamedQuery(name = "Workitem.findByParams",
                query = "select o from Workitem o where o.local != 2 " +
                        "and (o.closed is null OR o.closed = false) " +
                        "and (:workitemId is null or upper(o.ibmWiId) like upper(:workitemId)) " +
                        "and (:workitemName is null or upper(o.name) like upper(:workitemName)) " +
                        "and (:accountId is null or upper(o.account.ibmAccId) like upper(:accountId)) " +
                        "and (:hasids is null or o.workitemId not in :ids)")
        ,@NamedQuery(name = "Workitem.countByParams",
        query = "select count(o.workitemId) from Workitem o where o.local != 2 " +
                "and (o.closed is null OR o.closed = false) " +
                "and (:workitemId is null or upper(o.ibmWiId) like upper(:workitemId)) " +
                "and (:workitemName is null or upper(o.name) like upper(:workitemName)) " +
                "and (:accountId is null or upper(o.account.ibmAccId) like upper(:accountId)) " +
                "and (:hasids is null or o.workitemId not in :ids)")
})
@Entity
@Table(name = "frc_workitems")
public class Workitem implements Serializable, Dictionary{
	private static final long serialVersionUID = 1L;
	
	@Id
	@SequenceGenerator(name = "ID_WORKITEM_GENERATOR", sequenceName = "SEQ_FRC_WORKITEMS", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_WORKITEM_GENERATOR")
	@Column(name = "ID_WORKITEM", nullable = false)
	private Integer workitemId;
	
	@Column(name = "ID_IBM_WI")
	private String ibmWiId;
	
	@Column(name = "WORKITEM_NAME")
	private String name;
	
	private String description;
	
	// JoinFetch OUTER makes EclipseLink join this reference into the workitem select with an outer
	// join. Items whose ID_AREA_TYPE is null are therefore still returned, with areaType null, and
	// the three references below follow the same pattern.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_AREA_TYPE", referencedColumnName = "ID_AREA_TYPE")
	@JoinFetch(value=JoinFetchType.OUTER)
	private AreaType areaType;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_BL_TYPE", referencedColumnName = "ID_BL_TYPE")
    @JoinFetch(value=JoinFetchType.OUTER)
    private BlType blType;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_MDS_TYPE", referencedColumnName = "ID_MDS_TYPE")
    @JoinFetch(value=JoinFetchType.OUTER)
    private MdsType mdsType;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_ACCOUNT", referencedColumnName = "ID_ACCOUNT")
    @JoinFetch(value=JoinFetchType.OUTER)
	private Account account;

	// Boxed Boolean, so closed may be null, and both named queries treat null the same as false.
	@Column(name = "IS_CLOSED")
    private Boolean closed;

    // JsonDateSerializer controls how openDate and closeDate appear in JSON, while
    // TemporalType.DATE stores only the day.
    @Column(name = "OPEN_DATE")
    @Temporal(TemporalType.DATE)
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date openDate;

    @Column(name = "CLOSE_DATE")
    @Temporal(TemporalType.DATE)
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date closeDate;
	
	// An Integer code rather than a flag: getLocalDescr turns it into text, and the named queries
	// filter out the value 2.
	@Column(name="IS_LOCAL")
	private Integer local;
	
	public Integer getWorkitemId() {
		return workitemId;
	}
	
	public void setWorkitemId(Integer workitemId) {
		this.workitemId = workitemId;
	}
	
	public String getIbmWiId() {
		return ibmWiId;
	}
	
	public void setIbmWiId(String ibmWiId) {
		this.ibmWiId = ibmWiId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public AreaType getAreaType() {
		return areaType;
	}

	public void setAreaType(AreaType areaType) {
		this.areaType = areaType;
	}

	public BlType getBlType() {
        return blType;
    }

    public void setBlType(BlType blType) {
        this.blType = blType;
    }

    public MdsType getMdsType() {
        return mdsType;
    }

    public void setMdsType(MdsType mdsType) {
        this.mdsType = mdsType;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Boolean isClosed() {
        return closed;
    }

    public Date getOpenDate() {
        return openDate;
    }

    public void setOpenDate(Date openDate) {
        this.openDate = openDate;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public Integer getLocal() {
		return local;
	}

	public void setLocal(Integer local) {
		this.local = local;
	}

	// Looks the stored code up through IslocalEnum.valueOf and returns that constant's
	// description; how a null or unknown code is handled rests on that lookup.
	public String getLocalDescr()
	{
		return IslocalEnum.valueOf(local).getDescription();
	}

	// Builds the title as name followed by ibmWiId in parentheses: name Billing and ibmWiId WI-17
	// give Billing (WI-17), and a null part prints as the word null.
	@Override
    public String title() {
        return String.format("%1$s (%2$s)", name, ibmWiId);
    }
}
