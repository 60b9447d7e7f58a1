// Stand-in for the cropper's CropImageView: decodes the image off the main thread, shows it.
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {
    public CropImageView(Context context) { super(context); }

    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                post(() -> setImageBitmap(bitmap));
            } catch (Exception e) {
                // Failures are only printed, while the cropper's view reports them to its
                // set-image-URI-complete listener.
                e.printStackTrace();
            }
        }).start();
    }
}
