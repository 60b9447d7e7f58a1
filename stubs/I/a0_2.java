// Stand-in for androidx core's ViewCompat animator registry.
package I;

import java.util.WeakHashMap;

public final class a0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
