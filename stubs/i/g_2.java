// Stand-in for appcompat's delayed submenu action.
package i;

import app.sms.util.ComponentHelper;

public class g_2 implements Runnable {
    public final q_2 item;
    public final o_2 menu;

    /**
     * Popup, next and kind are ignored; appcompat also closes next's menu first and opens only an
     * enabled submenu.
     */
    public g_2(ComponentHelper popup, h_2 next, q_2 item, o_2 menu, int kind) {
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() { menu.a(item); }
}
