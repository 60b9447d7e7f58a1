// Stand-in for emoji2's load task: hands the loader's source to the callback.
package androidx.emoji2.text;

import app.sms.util.ComponentHelper;

import java.util.concurrent.ThreadPoolExecutor;

public class m_2 implements Runnable {
    public final ComponentHelper loader;
    public final y0.a_2 callback;
    public final ThreadPoolExecutor executor;

    public m_2(ComponentHelper loader, y0.a_2 callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            callback.a(loader.target);
        } finally {
            executor.shutdown();
        }
    }
}
