// Stand-in for androidx core's insets controller from API 30.
package I;

import android.view.View;
import android.view.WindowInsetsController;

public class C_2 extends z_2 {
    public View f;
    public WindowInsetsController g;

    public C_2(View view) { super(view); }
}
