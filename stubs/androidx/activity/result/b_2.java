// Stand-in for androidx activity's ActivityResult: result code a, data b.
package androidx.activity.result;

import android.content.Intent;

public class b_2 {
    public final int a;
    public final Intent b;

    public b_2(int a, Intent b) {
        this.a = a;
        this.b = b;
    }
}
