/*
 * A single shared instance whose updateProgress replaces the progress text with R.string.parsed,
 * filled with the parsed count.
 */
package app.sms.parse;

import com.spinne.smsparser.parser.R;

/** Shows the end of a parse, on the main thread. */
public final class UiHelper {
    static final UiHelper instance = new UiHelper();

    public static UiHelper getInstance() {
        return instance;
    }

    public void updateProgress(ProgressCallback progress, int parsedCount) {
        progress.view.setText(progress.view.getContext().getString(R.string.parsed, parsedCount));
    }
}
