// Stand-in for androidx core's font file helpers; an instance is the emoji loader's callback.
package y0;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class a_2 {
    /** Told what the loader loaded, on the loader's thread. */
    public void a(Object loaded) {}

    public static void g(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static File u(Context context) {
        try {
            return File.createTempFile(".font", null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean i(File file, InputStream in) {
        try {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * A missing resource gives false here, where androidx lets Resources.NotFoundException escape
     * to the caller.
     */
    public static boolean h(File file, Resources resources, int id) {
        try (InputStream in = resources.openRawResource(id)) {
            return i(file, in);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
