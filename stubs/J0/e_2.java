// Stand-in for material's AppBarLayout: insets g, status bar foreground u.
package J0;

import I.L0_2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class e_2 extends LinearLayout {
    public L0_2 g;
    public Drawable u;

    public e_2(Context context) { super(context); }

    public int getTopInset() { return g != null ? g.c() : 0; }
}
