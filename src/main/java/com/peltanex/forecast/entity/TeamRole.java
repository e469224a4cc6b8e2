package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the frc_team_role database table.
 */
@NamedQueries({
        @NamedQuery(name = "TeamRole.findAll", query = "select o from TeamRole o")
})
@Entity
@Table(name = "frc_team_role")
public class TeamRole implements Serializable {
    private static final long serialVersionUID = 1L;

    // Assigned key with no generator.
    @Id
    @Column(name = "ID_TEAM_ROLE", nullable = false)
    private Integer teamRoleId;

    // Read by the native forecast plan report as team_role_name.
    @Column(name = "TEAM_ROLE_NAME")
    private String name;

    public TeamRole() {
        // TeamRole default constructor
    }

    public Integer getTeamRoleId() {
        return teamRoleId;
    }

    public void setTeamRoleId(Integer teamRoleId) {
        this.teamRoleId = teamRoleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
