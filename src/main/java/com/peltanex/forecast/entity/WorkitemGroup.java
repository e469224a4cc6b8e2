package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The persistent class for the frc_workitem_group database table. The native Jira reports use
 * group ids 1, 2, 3, 4, 5 and 7 and group names starting with "USB: Projects" as literals.
 */
@Entity
@Table(name = "frc_workitem_group")
public class WorkitemGroup implements Serializable, Dictionary {
    private static final long serialVersionUID = 1L;

    // The sequence is used only when the id is null; an id set by the dictionary editor is kept.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_WORKITEM_GROUP_GENERATOR")
    @SequenceGenerator(name = "ID_WORKITEM_GROUP_GENERATOR", sequenceName = "SEQ_FRC_WORKITEM_GROUP", allocationSize = 1)
    @Column(name = "ID_GROUP", nullable = false)
    private Integer groupId;

    @Column(name = "GROUP_NAME")
    private String groupName;

    public WorkitemGroup() {
        // WorkitemGroup default constructor
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String title() {
        return getGroupName();
    }
}
