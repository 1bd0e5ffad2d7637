/*
 * Encodes a Bitmap as WEBP, lowering the quality by ten per pass until the size fits under maxLen
 * kilobytes. It returns the bytes, or null if any exception is thrown.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

    public static byte[] compressBitmap(Bitmap bitmap, int maxLen) {
        byte[] photoByte = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, baos);

            // Integer division by 1024 rounds down, so with maxLen 100 any result up to 103423
            // bytes is accepted.
            while (baos.toByteArray().length / 1024 > maxLen) {
                baos.reset();
                // A recycled bitmap stops the loop right after reset, so the result is an empty
                // array.
                if (bitmap.isRecycled())
                    break;

                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, baos); // 每次都减少10
                quality -= 10;
            }
            photoByte = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
        }

        return photoByte;
    }
}
