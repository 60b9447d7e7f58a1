package app.sms.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.sms.util.ComponentHelper;

import com.canhub.cropper.CropImageView;

/**
 * A button that picks an image, and the view that shows it for cropping.
 */
public class CropFragment extends androidx.fragment.app.s_2 {
    public CropImageView cropImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        LinearLayout layout = new LinearLayout(q());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button button = new Button(q());
        button.setText("Pick an image");
        button.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 27));
        cropImageView = new CropImageView(q());
        layout.addView(button);
        layout.addView(cropImageView);
        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new ComponentHelper(27, this).l(new androidx.activity.result.b_2(resultCode, data));
    }
}
