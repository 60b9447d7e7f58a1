// Stand-in for appcompat's menu callback.
package i;

import android.view.MenuItem;

public interface m_2 {
    boolean s(o_2 menu, MenuItem item);

    void c(o_2 menu);
}
