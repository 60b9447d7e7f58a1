/*
 * One static Context that the getInstance helpers pass on; it is null until assigned.
 */
package app.sms.inject;

import android.content.Context;

public final class AppContext {
    public static Context context;
}
