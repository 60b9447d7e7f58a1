/*
 * A picker button for any file type, with request code 26. A picked Uri is kept and its last path
 * segment is shown on the button.
 */
package app.sms.fragment;

import android.content.Intent;
import android.net.Uri;

public class PickFileFragment extends PickerFragment {
    /**
     * Null until onUriPicked runs.
     */
    public Uri uri;

    public PickFileFragment() {
        super("Pick a file", new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 26);
    }

    public void onUriPicked(Uri uri) {
        this.uri = uri;
        button.setText("File: " + uri.getLastPathSegment());
    }
}
