// Stand-in for material's extended button size.
package Y0;

import android.view.ViewGroup;

public interface g_2 {
    int r();

    int n();

    int getWidth();

    int getHeight();

    ViewGroup.LayoutParams t();

    void h();
}
