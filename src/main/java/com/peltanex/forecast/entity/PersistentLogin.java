/*
 * JPA entity for one row per series, holding a login name, a token string and the time of last
 * use. All four columns are NOT NULL, so each field must be set before the entity is persisted.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A remember-me token of the persistent_logins table, keyed by its series.
 */
@Entity
@Table(name = "persistent_logins")
public class PersistentLogin implements Serializable {
    private static final long serialVersionUID = 1L;

    // Assigned by the caller, with no generator.
    @Id
    @Column(name = "SERIES", nullable = false)
    private String series;

    /**
     * Holds only the login name as a string. There is no mapped relation to User here.
     */
    @Column(name = "USERNAME", nullable = false)
    private String userName;

    @Column(name = "TOKEN", nullable = false)
    private String token;

    // Keeps the time of day.
    @Column(name = "LAST_USED", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUsed;

    /**
     * JPA needs this no-argument constructor to build instances when it loads rows.
     */
    public PersistentLogin() {
        // PersistentLogin default constructor
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Date getLastUsed() {
        return lastUsed;
    }

    /**
     * Keeps the caller's Date object itself. Changing that object later also changes this field.
     */
    public void setLastUsed(Date lastUsed) {
        this.lastUsed = lastUsed;
    }
}
