/*
 * Stateless shared mapper that turns a UserProfileResponse into a UserProfile through toProfile;
 * AuthRepository.randomizeName applies it to its response.
 */
package ru.belnorex.modules.auth;

import rx.functions.Func1;

import ru.belnorex.model.UserProfile;
import ru.belnorex.modules.account.response.UserProfileResponse;

final class DataValueFunc implements Func1<UserProfileResponse, UserProfile> {
    private static final DataValueFunc INSTANCE = new DataValueFunc();

    private DataValueFunc() {
    }

    public static Func1<UserProfileResponse, UserProfile> getInstance() {
        return INSTANCE;
    }

    @Override
    public UserProfile call(UserProfileResponse response) {
        return response.toProfile();
    }
}
