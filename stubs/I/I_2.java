// Stand-in for androidx core's ViewCompat helpers.
package I;

import android.view.View;

public final class I_2 {
    public static boolean b(View view) { return view.getFitsSystemWindows(); }
}
