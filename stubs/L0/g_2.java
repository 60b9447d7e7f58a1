// Stand-in for material's BottomAppBar: inset flags and values, animators.
package L0;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

public class g_2 extends View {
    public boolean j0, k0, l0;
    public int q0, r0, s0;
    public Animator a0, W;

    public g_2(Context context) { super(context); }

    /** Places the cutout again. */
    public void K() { requestLayout(); }

    /** Places the menu again. */
    public void J() { invalidate(); }
}
