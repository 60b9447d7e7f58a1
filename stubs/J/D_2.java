// Stand-in for androidx core's OnApplyWindowInsetsListener.
package J;

import I.L0_2;
import android.view.View;

public interface D_2 {
    L0_2 onApplyWindowInsets(View view, L0_2 insets);
}
