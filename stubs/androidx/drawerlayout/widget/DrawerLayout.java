// Stand-in for androidx's DrawerLayout: a drawer is a child with a start or end gravity; closing hides it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    // 2 locks the drawers open.
    public int lockMode;

    public DrawerLayout(Context context) { super(context); }

    public static boolean m(View view) {
        int gravity = ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
        return (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    public int h(View drawer) { return lockMode; }

    public void b(View drawer, boolean animate) { drawer.setVisibility(View.GONE); }
}
