package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.persistence.annotations.PrimaryKey;

/**
 * One role of a login, a row of the user_roles table. The JPQL entity name is UserRole: the
 * visibility checks in ForecastClaimingSource count "UserRole" rows with role 'view_all_depart'.
 * The key is the pair (USER_NAME, ROLE_NAME), declared with EclipseLink's @PrimaryKey, so the
 * entity needs neither @Id fields nor an id class. Rows are written outside the application.
 */
@Entity(name = "UserRole")
@Table(name = "user_roles")
@PrimaryKey(columns = { @Column(name = "USER_NAME"), @Column(name = "ROLE_NAME") })
public class Role implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "USER_NAME", nullable = false)
    private String userName;

    @Column(name = "ROLE_NAME", nullable = false)
    private String roleName;

    public Role() {
        // Role default constructor
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
