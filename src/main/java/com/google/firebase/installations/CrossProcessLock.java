/*
 * Keeps one app-wide boolean, the "verify" flag, in the default SharedPreferences of the
 * application context. The day document's "verify" field writes it, and any caller can read it
 * back through one lazily built shared instance.
 */
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** This app's own settings (not a Firebase class), kept in the default SharedPreferences. */
public class CrossProcessLock {

    private static CrossProcessLock instance;
    private final SharedPreferences preferences;

    private CrossProcessLock(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized CrossProcessLock getInstance(Context context) {
        if (instance == null) {
            // Holding the application context's preferences keeps the shared instance from pinning
            // an Activity, and synchronized stops two racing first calls from building two
            // instances.
            instance = new CrossProcessLock(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
        }
        return instance;
    }

    public boolean getVerify() {
        // Reads false until something has written the key.
        return preferences.getBoolean("verify", false);
    }

    public void setVerify(boolean verify) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getVerify already sees the new value.
        preferences.edit().putBoolean("verify", verify).apply();
    }
}
