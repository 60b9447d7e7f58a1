// Stand-in for material's insets listener.
package Z0;

import I.L0_2;
import android.view.View;

public interface K_2 {
    L0_2 b(View view, L0_2 insets, d0.M_2 padding);
}
