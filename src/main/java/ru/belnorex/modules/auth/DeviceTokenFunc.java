/*
 * Turns an authorize response into a Token by handing it to AuthRepository.storeDeviceToken. As a
 * result, each emitted device token, refresh token included, is saved before subscribers see it.
 */
package ru.belnorex.modules.auth;

import rx.functions.Func1;

import ru.belnorex.model.Token;
import ru.belnorex.modules.account.model.AccessToken;

final class DeviceTokenFunc implements Func1<AccessToken, Token> {
    private final AuthRepository repository;

    private DeviceTokenFunc(AuthRepository repository) {
        this.repository = repository;
    }

    public static Func1<AccessToken, Token> create(AuthRepository repository) {
        return new DeviceTokenFunc(repository);
    }

    @Override
    public Token call(AccessToken accessToken) {
        return repository.storeDeviceToken(accessToken);
    }
}
