/*
 * Static converters from User entities to UserInfo objects, which carry the name, password,
 * enabled flag and a list of role names. The list method maps each user through the single-user
 * method, and that method calls createUserRoles.
 */
package com.peltanex.forecast.dto;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.Role;
import com.peltanex.forecast.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class UserInfoHelper {

    private UserInfoHelper() {}

    /**
     * A null list gives a new, empty, mutable Guava list. Null elements inside a list become null
     * entries.
     */
    public static List<UserInfo> createUserDetails(List<User> users) {
        if (users == null) {
            return Lists.newArrayList();
        }

        return users.stream()
                .map(UserInfoHelper::createUserDetails)
                .collect(Collectors.toList());
    }

    public static UserInfo createUserDetails(User user) {
        if (user == null) {
            return null;
        }

        return new UserInfo(user.getUserName(), user.getPassword(),
                user.isEnabled(), createUserRoles(user.getRoles()));
    }

    /**
     * Null roles are treated as an empty list, so a user without roles gets an empty name list,
     * never null. The result is an ArrayList, so callers may change it.
     */
    private static List<String> createUserRoles(List<Role> roles) {
        if (roles == null) {
            roles = Lists.newArrayList();
        }
        return roles.stream()
                .map(Role::getRoleName)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
