// Stand-in for androidx's FragmentManager: host p, permission launcher x, requests y.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class J_2 {
    public final w_2 p;
    public w_2 x;
    public final ArrayDeque<G_2> y = new ArrayDeque<>();

    public J_2(w_2 host) {
        this.p = host;
        this.x = host;
    }
}
