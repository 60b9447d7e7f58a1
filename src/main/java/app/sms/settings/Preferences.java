package app.sms.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.sms.inject.AppContext;
import app.sms.inject.SingletonHolder;

/**
 * The user's settings; MainActivity's check boxes write them under their tags.
 */
public final class Preferences {
    static final SingletonHolder holder = new SingletonHolder(context -> new Preferences((Context) context));
    public final SharedPreferences prefs;

    public Preferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Preferences getInstance() {
        return (Preferences) holder.getInstance(AppContext.context);
    }

    public boolean isNotifyOnSend() {
        return this.prefs.getBoolean("notify_on_send", false);
    }

    public boolean useUssdService() {
        return this.prefs.getBoolean("use_ussd_service", false);
    }

    public void set(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }
}
