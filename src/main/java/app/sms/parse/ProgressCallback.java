/*
 * Turns each progress report into a "done / total" line in its TextView.
 */
package app.sms.parse;

import android.widget.TextView;

/** Shows how far parsing got in a TextView; it is called on the parsing thread. */
public class ProgressCallback {
    public final TextView view;

    public ProgressCallback(TextView view) {
        this.view = view;
    }

    public void onProgress(int done, int total) {
        // post moves the update to the view's UI thread; done 3 with total 10 shows "3 / 10".
        view.post(() -> view.setText(done + " / " + total));
    }
}
