// Stand-in for material's ExtendedFloatingActionButton: extra widths z and A.
package Y0;

import android.content.Context;
import android.widget.Button;

public class h_2 extends Button {
    public int z, A;

    public h_2(Context context) { super(context); }

    public int getCollapsedPadding() { return getPaddingStart(); }
}
