// Stand-in for androidx core's TypefaceCompat: font loader a, typeface cache b.
package B;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.sms.util.ComponentHelper;

public class k_2 extends LruCache<String, Typeface> {
    public static final ComponentHelper a = new ComponentHelper(7);
    public static final k_2 b = new k_2();

    k_2() { super(16); }

    public static String b(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    public void b(String key, Typeface typeface) { put(key, typeface); }
}
