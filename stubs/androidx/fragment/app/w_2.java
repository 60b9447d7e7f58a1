// Stand-in for androidx's FragmentActivity, on the framework's Activity.
package androidx.fragment.app;

import android.app.Activity;

public class w_2 extends Activity {
    public final J_2 k = new J_2(this);

    /** Launches a permission request for one of its fragments. */
    public void a(String[] permissions) { J.f_2.u(this, permissions); }
}
