// Stand-in for appcompat's Toolbar: menu providers G_3.b, item listener I_3.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    public final MenuHost G_3 = new MenuHost();
    public j.L1_2 I_3;

    public static class MenuHost {
        public final CopyOnWriteArrayList<Object> b = new CopyOnWriteArrayList<>();
    }
}
