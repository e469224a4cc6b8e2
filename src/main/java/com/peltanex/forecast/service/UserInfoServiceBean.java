/*
 * Reads and updates users through UserRepository and maps entities to UserInfo DTOs with
 * UserInfoHelper. Lookups by name ignore case, except updatePassword, which uses the repository's
 * key lookup.
 */
package com.peltanex.forecast.service;

import com.google.common.collect.Lists;
import com.peltanex.forecast.dto.UserInfo;
import com.peltanex.forecast.dto.UserInfoHelper;
import com.peltanex.forecast.entity.User;
import com.peltanex.forecast.service.repository.UserRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Repository
@Transactional
public class UserInfoServiceBean implements UserInfoService{

    @Autowired
    private UserRepository repository;

    @Override
    @Transactional(readOnly = true)
    public UserInfo getUserInfo(String userName) {
        List<User> users = repository.findByUserNameIgnoreCase(userName);
        // Several users can match when case is ignored, and only the first is mapped. If nothing
        // matches, get(0) throws.
        return UserInfoHelper.createUserDetails(users.get(0));
    }

    @Override
    @Transactional(readOnly = true)
    public List<UserInfo> getAllUsers() {
        List<User> users = Lists.newArrayList(repository.findAll());
        return UserInfoHelper.createUserDetails(users);
    }

    @Override
    public void updatePassword(String userName, String password) {
        // findOne looks up by exact key, so its case rules can differ from the case-insensitive
        // finders used elsewhere here.
        User user = repository.findOne(userName);
        user.setPassword(password);
        repository.save(user);
    }

    @Override
    @Transactional(readOnly = true)
    public boolean userHasRole(String userName, String role) {
        List<User> users = repository.findByUserNameIgnoreCase(userName);
        // An unknown user name gives false rather than an exception.
        if(users.isEmpty()) {
            return false;
        }
        User user = users.get(0);
        // Role names are compared ignoring case, so "admin" matches a stored "ADMIN".
        return user.getRoles().stream().anyMatch(r -> role.equalsIgnoreCase(r.getRoleName()));
    }
}
