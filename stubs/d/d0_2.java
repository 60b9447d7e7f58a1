// Stand-in for appcompat's activity delegate: its activity (d).
package d;

import android.app.Activity;

public class d0_2 {
    public final Activity d;

    public d0_2(Activity d) { this.d = d; }
}
