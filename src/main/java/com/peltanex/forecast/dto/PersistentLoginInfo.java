package com.peltanex.forecast.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Remember-me login record. The constructor takes the series first and the user name second,
 * which is not the order Spring Security's token class uses. lastUsed is held by reference.
 */
public class PersistentLoginInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String series;
    private final String userName;
    private final String token;
    private final Date lastUsed;

    public PersistentLoginInfo(String series, String userName, String token, Date lastUsed) {
        this.series = series;
        this.userName = userName;
        this.token = token;
        this.lastUsed = lastUsed;
    }

    public String getSeries() {
        return series;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public Date getLastUsed() {
        return lastUsed;
    }
}
