/*
 * Rx function used by AuthRepository.fetchAccount. Each query mode it receives goes to
 * requestCurrentMember, which gives one profile request per mode.
 */
package ru.belnorex.modules.auth;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.account.response.UserProfileResponse;

/**
 * Turns each query mode into a profile request in that mode.
 */
final class CodeRequestFunc implements Func1<Integer, Observable<UserProfileResponse>> {
    private final AuthRepository repository;


    private CodeRequestFunc(AuthRepository repository) {
        this.repository = repository;
    }

    public static Func1<Integer, Observable<UserProfileResponse>> create(AuthRepository repository) {
        return new CodeRequestFunc(repository);
    }

    @Override
    public Observable<UserProfileResponse> call(Integer queryMode) {
        // Holds the repository so that it can reach the package-private request method.
        return repository.requestCurrentMember(queryMode);
    }
}
