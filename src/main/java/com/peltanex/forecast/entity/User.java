package com.peltanex.forecast.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A login of the users table. Not the same as ForecastUser (frc_users), which links a login to a
 * person; both share the login name.
 */
@Entity
@Table(name = "users")
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    // The key is the login name itself, with no generator.
    @Id
    @Column(name = "USER_NAME", nullable = false)
    private String userName;

    // Stored as given; no hashing happens here.
    @Column(name = "USER_PASS")
    private String password;

    @Column(name = "ENABLED", nullable = false)
    private boolean enabled;

    // Eager, because roles are read after the repository transaction ends. USER_NAME of user_roles
    // is written by Role's key, so this side never writes it.
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "USER_NAME", referencedColumnName = "USER_NAME", insertable = false, updatable = false)
    private List<Role> roles = new ArrayList<>();

    public User() {
        // User default constructor
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }
}
