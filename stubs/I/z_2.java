// Stand-in for androidx core's WindowInsetsControllerCompat before API 30: keeps the view.
package I;

import android.view.View;

public class z_2 {
    public final View e;

    public z_2(View view) { this.e = view; }
}
