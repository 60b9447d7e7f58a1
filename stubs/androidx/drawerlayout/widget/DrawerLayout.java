// Stand-in for androidx's DrawerLayout: drawers have a side gravity; closing hides one.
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
        int gravity = Gravity.getAbsoluteGravity(((FrameLayout.LayoutParams) view.getLayoutParams()).gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    public int h(View drawer) { return lockMode; }

    /**
     * Hides the drawer at once and ignores animate, unlike DrawerLayout, which slides it shut.
     */
    public void b(View drawer, boolean animate) { drawer.setVisibility(View.GONE); }
}
