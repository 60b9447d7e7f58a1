// Stand-in for appcompat's menu item hover listener.
package j;

import android.view.MenuItem;

public interface U0_2 {
    void e(i.o_2 menu, i.q_2 item);

    void j(i.o_2 menu, MenuItem item);
}
