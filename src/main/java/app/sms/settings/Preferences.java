/*
 * Reads and writes boolean settings in a Context's default SharedPreferences. getInstance builds a
 * new wrapper around AppContext.context on every call.
 */
package app.sms.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.sms.inject.AppContext;

public final class Preferences {
    public final SharedPreferences prefs;

    public Preferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Preferences getInstance() {
        return new Preferences(AppContext.context);
    }

    public boolean isNotifyOnSend() {
        // Both flags read false until they are set.
        return this.prefs.getBoolean("notify_on_send", false);
    }

    public boolean useUssdService() {
        return this.prefs.getBoolean("use_ussd_service", false);
    }

    public void set(String key, boolean value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        this.prefs.edit().putBoolean(key, value).apply();
    }
}
