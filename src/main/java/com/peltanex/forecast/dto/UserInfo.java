package com.peltanex.forecast.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Login data of one user: name, stored password, enabled flag and role names. The role list is
 * held by reference, not copied.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String userName;
    private final String password;
    private final boolean enabled;
    private final List<String> roles;

    public UserInfo(String userName, String password, boolean enabled, List<String> roles) {
        this.userName = userName;
        this.password = password;
        this.enabled = enabled;
        this.roles = roles;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getRoles() {
        return roles;
    }
}
