package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the edmodo image cropper's activity (not served here). With no crop frame to drag,
 * it cuts the largest centred part of the picture with the requested aspect ratio, saves it as a
 * JPEG in the cache and returns its Uri; a picture that can't be read cancels.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
        int ax = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int ay = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        try (InputStream stream = getContentResolver().openInputStream(source)) {
            Bitmap picture = BitmapFactory.decodeStream(stream);
            int w = picture.getWidth();
            int h = picture.getHeight();
            if (ax > 0 && ay > 0) {
                if ((long) w * ay > (long) h * ax) {
                    w = (int) ((long) h * ax / ay);
                } else {
                    h = (int) ((long) w * ay / ax);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2,
                    (picture.getHeight() - h) / 2, w, h);
            // One file, overwritten per crop; the real activity makes a new temp file each time.
            File out = new File(getCacheDir(), "cropped.jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(out)));
        } catch (Exception e) {
            // Failure cancels here; the real activity returns result code 204 with the error.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
