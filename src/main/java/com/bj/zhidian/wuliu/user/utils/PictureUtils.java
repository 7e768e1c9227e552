package com.bj.zhidian.wuliu.user.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.bj.zhidian.wuliu.user.ApplicationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares a picked photo for upload.
 */
public class PictureUtils {

    /** Longest side, in pixels, of an image after scaling. */
    private static final int MAX_SIDE = 1280;
    /** JPEG quality of the scaled copy. */
    private static final int QUALITY = 80;

    /**
     * Makes a smaller upright JPEG copy of the image at path in the camera cache folder: the
     * longest side is brought down to at most 1280 pixels and the EXIF rotation of a camera photo
     * is applied. Returns the copy, or null when the file is missing, is not an image, or the
     * copy cannot be written.
     */
    public static File scal(String path) {
        // A null path or a directory returns null before anything is decoded.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels and returns no bitmap, so
        // the size fields are checked instead.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles only while halving once more still leaves the longest side at 1280 or more. A
        // 4000-pixel side gets sample size 2 and decodes at about 2000, which the matrix then
        // brings to 1280.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            // For example, 2000 becomes 1280 with scale 0.64.
            float scale = (float) MAX_SIDE / longest;
            matrix.postScale(scale, scale);
        }
        int degrees = readRotation(path);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        if (!matrix.isIdentity()) {
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Only recycle the original when createBitmap made a new bitmap; recycling a returned
            // same instance would leave nothing to compress.
            if (turned != bitmap) {
                bitmap.recycle();
                bitmap = turned;
            }
        }

        // The timestamp gives each call its own file unless two calls fall in the same
        // millisecond.
        File out = new File(ApplicationHelper.getInstance().getCameraCacheDir(),
                "scaled_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs after both a written and a failed copy, so the bitmap is never used after this.
            bitmap.recycle();
        }
        return out;
    }

    /** Clockwise rotation, in degrees, that the photo's EXIF data asks for; 0 without one. */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations count as 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // Unreadable EXIF data counts as no rotation.
            return 0;
        }
    }
}
