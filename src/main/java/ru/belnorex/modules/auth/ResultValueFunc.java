/*
 * Stateless shared mapper that AuthRepository.fetchAccount applies to each paged profile response,
 * converting it with toProfile. It does the same work as DataValueFunc through a separate
 * instance.
 */
package ru.belnorex.modules.auth;

import rx.functions.Func1;

import ru.belnorex.model.UserProfile;
import ru.belnorex.modules.account.response.UserProfileResponse;

final class ResultValueFunc implements Func1<UserProfileResponse, UserProfile> {
    private static final ResultValueFunc INSTANCE = new ResultValueFunc();

    private ResultValueFunc() {
    }

    public static Func1<UserProfileResponse, UserProfile> getInstance() {
        return INSTANCE;
    }

    @Override
    public UserProfile call(UserProfileResponse response) {
        return response.toProfile();
    }
}
