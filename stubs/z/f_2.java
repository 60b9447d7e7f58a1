// Stand-in for androidx core's ContextCompat permission check.
package z;

import android.content.Context;

public final class f_2 {
    public static int a(Context context, String permission) { return context.checkSelfPermission(permission); }
}
