/*
 * Helpers for loading, shrinking and sizing images. decodeAndClose turns a stream into a bitmap.
 * Both resize methods pass the same width, quality, jpg format and output folder to the Resizer
 * library, returning either the bitmap or the written file. The two size methods format a byte
 * count with 1024-based units.
 */
package com.vallenix.customerRobat.model.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import me.echodev.resizer.Resizer;

public class ImageResizer {
    /** Decodes a picked or taken photo's stream (null gives null) and closes the stream. */
    public static Bitmap decodeAndClose(InputStream in) throws IOException {
        // try-with-resources closes the stream even when decoding throws, and it accepts a null
        // resource without calling close.
        try (InputStream stream = in) {
            return BitmapFactory.decodeStream(stream);
        }
    }

    /**
     * Returns null when Resizer throws; only the exception message is logged, so callers must
     * check the result.
     */
    public static Bitmap resizeImageToBitmap(File path, int quality, String dirPath, int width){
       Bitmap Thumnailbitmap = null;
        try {


            // Compress the image  ****************************
            Thumnailbitmap = new Resizer(MyApplication.getAppContext())
                    .setTargetLength(width)
                    .setQuality(quality)
                    .setOutputFormat("jpg")
                    .setOutputDirPath(dirPath)
                    .setSourceImage(path)

                    .getResizedBitmap();

        } catch (Exception ex) {
            Log.i("Exception", ex.getMessage() + "");
        }
        return Thumnailbitmap;
    }
    /**
     * Same settings as resizeImageToBitmap, but returns the written file, or null after a logged
     * exception.
     */
    public static File resizeImageToFile(File path, int quality, String dirPath, int width){
        File thumbnail = null;
        try {
            // Compress the image  ****************************
            thumbnail = new Resizer(MyApplication.getAppContext())
                    .setTargetLength(width)
                    .setQuality(quality)
                    .setOutputFormat("jpg")
                    .setOutputDirPath(dirPath)
                    .setSourceImage(path)
                    .getResizedFile();


        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage() + "", ex);
        }
        return thumbnail;
    }
    public static String getImageFileSize(File imageFile){

        if (imageFile.length() <= 0) return "0";

        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };

        // digitGroups is the whole part of log base 1024 of the length. Example: 1536 bytes gives
        // 1, and 1536 / 1024 formats as "1.5 KB"; a missing file has length 0 and returns "0".
        int digitGroups = (int) (Math.log10(imageFile.length()) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(imageFile.length() / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    public static String getReadableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // Same rule as getImageFileSize. For example, 500 gives digitGroups 0 and "500 B", and
        // 1048576 gives 2 and "1 MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/ Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
