package app.sms.inject;

import android.content.Context;

/**
 * The application's Context, set by App at start for code that has none of its own.
 */
public final class AppContext {
    public static Context context;
}
