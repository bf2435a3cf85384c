/*
 * Holds the given Context and opens one private SharedPreferences file from it, which only this
 * app can access.
 */
package ru.belnorex.modules.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesModule {

    private Context context;

    public PreferencesModule(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    SharedPreferences getPreferences() {
        return context.getSharedPreferences("BelnoRexPrivate", Context.MODE_PRIVATE);
    }

}
