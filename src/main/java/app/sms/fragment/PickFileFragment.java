package app.sms.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.sms.util.ComponentHelper;

/**
 * A button that picks a file and then shows its name.
 */
public class PickFileFragment extends androidx.fragment.app.s_2 {
    public static int pickRequest = 26;
    public Uri uri;
    Button button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        button = new Button(q());
        button.setText("Pick a file");
        button.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), pickRequest));
        return button;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new ComponentHelper(26, this).l(new androidx.activity.result.b_2(resultCode, data));
    }

    public void onUriPicked(Uri uri) {
        this.uri = uri;
        button.setText("File: " + uri.getLastPathSegment());
    }
}
