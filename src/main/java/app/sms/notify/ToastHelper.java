/*
 * Gives one ToastHelper per Context through holder. Both methods end in showText, which posts a
 * long toast to the main looper.
 */
package app.sms.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.sms.inject.SingletonHolder;

/** Shows toasts from any thread: they are posted to the main thread. */
public final class ToastHelper {
    public static final SingletonHolder holder = new SingletonHolder(context -> new ToastHelper((Context) context));
    public final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void showMessage(int messageId) {
        // getText throws Resources.NotFoundException for an unknown id.
        showText(this.context.getText(messageId));
    }

    public void showText(CharSequence text) {
        // The text is captured now and shown later, so showText returns before the toast appears.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this.context, text, Toast.LENGTH_LONG).show());
    }
}
