package com.zalsavik.dokan.sdk.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the dokan purchase SDK's image download (no registry serves the SDK): fetches the
 * picture on a background thread and shows it in the ImageView; a failed fetch leaves it empty.
 */
public class ImageDownloadTask {
    private final ImageView imageView;

    public ImageDownloadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    public void execute(String url) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            if (result != null) {
                new Handler(Looper.getMainLooper()).post(() -> imageView.setImageBitmap(result));
            }
        }).start();
    }
}
