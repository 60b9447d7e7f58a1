// Stand-in for androidx core's insets controller.
package I;

import android.view.View;

public class z_2 {
    public z_2(View view) {}
}
