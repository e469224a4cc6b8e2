/*
 * Contract for reading users, listing them, changing a password and checking roles by user name.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.UserInfo;

import java.util.List;

public interface UserInfoService {
    UserInfo getUserInfo(String userName);
    List<UserInfo> getAllUsers();
    void updatePassword(String userName, String password);
    boolean userHasRole(String userName, String role);
}
