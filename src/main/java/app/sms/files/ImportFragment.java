package app.sms.files;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.sms.util.ComponentHelper;

/**
 * A button that picks a file of parsers and imports them.
 */
public class ImportFragment extends androidx.fragment.app.s_2 {
    public final ParserImporter importer = new ParserImporter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Button button = new Button(q());
        button.setText("Import parsers");
        button.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("application/json"), 28));
        return button;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new ComponentHelper(28, this).l(new androidx.activity.result.b_2(resultCode, data));
    }
}
