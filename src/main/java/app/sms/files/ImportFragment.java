/*
 * A picker button that opens JSON documents with request code 28, which is also its
 * ComponentHelper kind; it holds its own ParserImporter.
 */
package app.sms.files;

import android.content.Intent;

import app.sms.fragment.PickerFragment;

public class ImportFragment extends PickerFragment {
    public final ParserImporter importer = new ParserImporter();

    public ImportFragment() {
        super("Import parsers", new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/json"), 28);
    }
}
