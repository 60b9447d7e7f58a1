// Stand-in for androidx core's ActivityCompat permission request.
package J;

import android.app.Activity;

public final class f_2 {
    /**
     * The request code is always 0 here, unlike ActivityCompat, which passes on the caller's code.
     */
    public static void u(Activity activity, String[] permissions) { activity.requestPermissions(permissions, 0); }
}
