/*
 * Builds the auth layer. createAuthStorage wraps PrefsStorage, and createAuthRepository pairs that
 * storage with an AccountApi created from the given Retrofit.
 */
package ru.belnorex.modules.auth;

import retrofit2.Retrofit;

import ru.belnorex.modules.account.api.AccountApi;
import ru.belnorex.modules.prefs.PrefsStorage;

public class AuthModule {

    AuthRepository createAuthRepository(Retrofit retrofit, AuthStorage storage) {
        AccountApi api = retrofit.create(AccountApi.class);
        return new AuthRepository(api, storage);
    }

    AuthStorage createAuthStorage(PrefsStorage prefs) {
        return new AuthStorage(prefs);
    }
}
