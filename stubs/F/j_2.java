// Stand-in for androidx core's provided font: uri a, weight b, italic c.
package F;

import android.net.Uri;

public class j_2 {
    public final Uri a;
    public final int b;
    public final boolean c;

    public j_2(Uri a, int b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
