/*
 * Static converters from PersistentLogin entities to PersistentLoginInfo objects, copying series,
 * user name, token and last-used time. The list form maps each element through the single form.
 */
package com.peltanex.forecast.dto;

import com.peltanex.forecast.entity.PersistentLogin;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class PersistentLoginInfoHelper {

    private PersistentLoginInfoHelper() {}

    /**
     * Returns null for a null entity, so the list form puts a null entry wherever the input list
     * holds a null.
     */
    public static PersistentLoginInfo createPersistentLoginInfo(PersistentLogin persistentLogin) {
        if (persistentLogin == null) {
            return null;
        }
        return new PersistentLoginInfo(persistentLogin.getSeries(), persistentLogin.getUserName(),
                persistentLogin.getToken(), persistentLogin.getLastUsed());
    }

    /**
     * A null list yields an immutable empty list. A non-null list yields a new list of the same
     * length and order.
     */
    public static List<PersistentLoginInfo> createPersistentLoginInfo(List<PersistentLogin> persistentLogins) {
        if (persistentLogins == null) {
            return Collections.emptyList();
        }
        return persistentLogins.stream()
                .map(PersistentLoginInfoHelper::createPersistentLoginInfo)
                .collect(Collectors.toList());
    }
}
