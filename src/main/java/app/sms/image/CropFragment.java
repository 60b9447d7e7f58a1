/*
 * A picker screen for images with request code 27. Its view stacks the base picker button above a
 * CropImageView in a vertical LinearLayout.
 */
package app.sms.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.sms.fragment.PickerFragment;

import com.canhub.cropper.CropImageView;

/** Shows the picked image for cropping below its button. */
public class CropFragment extends PickerFragment {
    public CropImageView cropImageView;

    public CropFragment() {
        super("Pick an image", new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 27);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        LinearLayout layout = new LinearLayout(q());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Calling the parent keeps the button, its label and its click handler exactly as
        // PickerFragment sets them, and stores it in button.
        layout.addView(super.onCreateView(inflater, container, state));
        // cropImageView is assigned here, so it is null until the view is created.
        layout.addView(cropImageView = new CropImageView(q()));
        return layout;
    }
}
