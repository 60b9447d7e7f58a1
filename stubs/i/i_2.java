// Stand-in for appcompat's cascading popup: handler g, open entries i_3.
package i;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class i_2 {
    public final Handler g = new Handler(Looper.getMainLooper());
    public final ArrayList<h_2> i_3 = new ArrayList<>();
}
