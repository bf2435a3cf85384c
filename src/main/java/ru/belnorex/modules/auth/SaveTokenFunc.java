/*
 * Turns a refresh-token response into a Token through AuthRepository.storeToken. The new access
 * token and its expiry are saved before the value reaches subscribers, and the stored refresh
 * token is left as it was.
 */
package ru.belnorex.modules.auth;

import rx.functions.Func1;

import ru.belnorex.model.Token;
import ru.belnorex.modules.account.model.AccessToken;

final class SaveTokenFunc implements Func1<AccessToken, Token> {
    private final AuthRepository repository;

    private SaveTokenFunc(AuthRepository repository) {
        this.repository = repository;
    }

    public static Func1<AccessToken, Token> create(AuthRepository repository) {
        return new SaveTokenFunc(repository);
    }

    @Override
    public Token call(AccessToken accessToken) {
        return repository.storeToken(accessToken);
    }
}
