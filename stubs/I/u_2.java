// Stand-in for androidx core's accessibility view command.
package I;

import android.view.View;

public interface u_2 {
    boolean a(View view);
}
