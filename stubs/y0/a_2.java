// Stand-in for androidx core's font file helpers; an instance is the emoji loader's callback.
package y0;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    /** Told what the loader loaded, on the loader's thread. */
    public void a(Object loaded) {}

    public static void g(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** A new empty file in the cache folder, or null. */
    public static File u(Context context) {
        try {
            return File.createTempFile(".font", null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean i(File file, InputStream in) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static boolean h(File file, Resources resources, int id) {
        InputStream in = null;
        try {
            in = resources.openRawResource(id);
            return i(file, in);
        } catch (RuntimeException e) {
            return false;
        } finally {
            g(in);
        }
    }
}
