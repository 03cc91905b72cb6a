/*
 * Reads the picture's size first, picks a downsampling factor from it, then decodes once with that
 * factor.
 */
package com.welrevex.adabazi.Utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an encoded picture no larger than needed for a view of the given size.
 */
public class ImageOptimizer {

    /**
     * Decodes the bytes with the largest power-of-two sample size that keeps the picture at least
     * width x height. A size of 0 or less (a view not measured yet) decodes at full size.
     */
    public static Bitmap optimizeImage(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // Example: 4000x3000 for a 1000x700 view doubles to 4, since 4000/8 = 500 falls below
            // 1000; the bitmap is then about 1000x750.
            while (options.outWidth / (sampleSize * 2) >= width
                    && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
