/*
 * Checks the user and persistent-login services against database rows seeded through the base
 * class helpers. Each test writes its own users, user_roles or persistent_logins rows, with names
 * starting u12 or s12, and then calls one service method. It asserts on the returned object, or,
 * for writes, on a direct JDBC read taken after flushing the entity manager.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.dto.PersistentLoginInfo;
import com.peltanex.forecast.dto.UserInfo;

public class UserLoginServiceTest extends ForecastTestBase {

    @Autowired
    private UserInfoService userInfoService;

    @Autowired
    private PersistentLoginService persistentLoginService;

    /**
     * Writes one users row and one user_roles row per role. enabled is stored as an int, so 1
     * means enabled and 0 disabled, as getAllUsers checks.
     */
    private void user(String name, String password, int enabled, String... roles) {
        row("users", "user_name", name, "user_pass", password, "enabled", enabled);
        for (String role : roles) {
            row("user_roles", "user_name", name, "role_name", role);
        }
    }

    /**
     * Every seeded login gets the same last_used date, which getPersistentLoginBySeries compares
     * back exactly.
     */
    private void login(String series, String userName, String token) {
        row("persistent_logins", "series", series, "username", userName, "token", token,
                "last_used", date("01.02.2020"));
    }

    @Test
    public void getUserInfo() {
        user("u12a", "secret", 1, "admin", "view_all_depart");
        // The lookup uses the upper-case name U12A while the row holds u12a, so matching must
        // ignore case, and the stored spelling is what comes back.
        UserInfo info = userInfoService.getUserInfo("U12A");
        assertEquals("u12a", info.getUserName());
        assertEquals("secret", info.getPassword());
        assertTrue(info.isEnabled());
        // Roles are compared as sets, so the test does not depend on the order in which they come
        // back.
        assertEquals(new HashSet<>(Arrays.asList("admin", "view_all_depart")), new HashSet<>(info.getRoles()));
    }

    @Test
    public void getAllUsers() {
        user("u12a", "p1", 1, "admin");
        user("u12b", "p2", 0);
        // Only u12-prefixed users are kept, since other users may already be in the table.
        List<UserInfo> users = userInfoService.getAllUsers().stream()
                .filter(u -> u.getUserName().startsWith("u12")).collect(Collectors.toList());
        assertEquals(2, users.size());
        // The two users may come back in either order, so u12b is picked by name; it has no roles
        // and must yield an empty list, not null.
        UserInfo b = users.get(0).getUserName().equals("u12b") ? users.get(0) : users.get(1);
        assertFalse(b.isEnabled());
        assertTrue(b.getRoles().isEmpty());
    }

    @Test
    public void updatePassword() {
        user("u12a", "old", 1);
        userInfoService.updatePassword("u12a", "new");
        // Flushing pushes the pending update to the database so the plain JDBC query below can see
        // it; without it the read could still return the old password.
        em.flush();
        assertEquals("new", jdbc().queryForObject("select user_pass from users where user_name = 'u12a'", String.class));
    }

    @Test
    public void userHasRole() {
        user("u12a", "p", 1, "admin");
        // Both the user name and the role name match regardless of case; an unknown user gives
        // false rather than an error.
        assertTrue(userInfoService.userHasRole("U12A", "ADMIN"));
        assertFalse(userInfoService.userHasRole("u12a", "view_all_depart"));
        assertFalse(userInfoService.userHasRole("nobody12", "admin"));
    }

    @Test
    public void getPersistentLoginBySeries() {
        login("s12a", "u12a", "t1");
        PersistentLoginInfo info = persistentLoginService.getPersistentLoginBySeries("s12a");
        assertEquals("u12a", info.getUserName());
        assertEquals("t1", info.getToken());
        assertEquals(date("01.02.2020"), info.getLastUsed());
        // An unknown series yields null.
        assertNull(persistentLoginService.getPersistentLoginBySeries("s12none"));
    }

    @Test
    public void insertPersistentLogin() {
        persistentLoginService.insertPersistentLogin(new PersistentLoginInfo("s12a", "u12a", "t1", date("01.02.2020")));
        em.flush();
        // Username and token are joined in one query, so a single assertion covers both columns.
        assertEquals("u12a:t1", jdbc().queryForObject(
                "select username || ':' || token from persistent_logins where series = 's12a'", String.class));
    }

    @Test
    public void updatePersistentLoginKeepsUserAndSeries() {
        login("s12a", "u12a", "t1");
        // The update carries a different user name, other, yet the result and the stored row keep
        // u12a; only token and last_used are rewritten, with the row found by series.
        PersistentLoginInfo info = persistentLoginService.updatePersistentLogin(
                new PersistentLoginInfo("s12a", "other", "t2", date("03.02.2020")));
        em.flush();
        assertEquals("u12a", info.getUserName());
        assertEquals("u12a:t2", jdbc().queryForObject(
                "select username || ':' || token from persistent_logins where series = 's12a'", String.class));
        assertEquals(date("03.02.2020"), jdbc().queryForObject(
                "select last_used from persistent_logins where series = 's12a'", java.util.Date.class));
        // Updating a series that has no row returns null.
        assertNull(persistentLoginService.updatePersistentLogin(new PersistentLoginInfo("s12none", "u12a", "t", date("03.02.2020"))));
    }

    @Test
    public void removePersistentLogins() {
        login("s12a", "u12a", "t1");
        login("s12b", "u12a", "t2");
        login("s12c", "u12b", "t3");
        // Removing by user name deletes both of u12a's logins and leaves u12b's s12c in place.
        persistentLoginService.removePersistentLoginByUserName("u12a");
        em.flush();
        assertEquals(Arrays.asList("s12c"), jdbc().queryForList(
                "select series from persistent_logins where series like 's12%'", String.class));
        persistentLoginService.removePersistentLoginBySeries("s12c");
        em.flush();
        // count(*) maps to Integer and is unboxed here, so assertEquals compares two ints.
        assertEquals(0, (int) jdbc().queryForObject(
                "select count(*) from persistent_logins where series like 's12%'", Integer.class));
    }
}
