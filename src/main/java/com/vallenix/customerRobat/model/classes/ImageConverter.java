/*
 * Converts bitmaps to and from Base64 text, and saves a bitmap into the device's media store,
 * returning its content Uri. Each method is static and independent; getUri logs any failure and
 * returns null.
 */
package com.vallenix.customerRobat.model.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;

import java.io.ByteArrayOutputStream;

public class ImageConverter {


    public static String ConvertToBase64(Bitmap ThumnailBitmap) {

        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality value 70 here.
        ThumnailBitmap.compress(Bitmap.CompressFormat.PNG, 70, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        // Logs the encoded byte size in readable form, e.g. 2048 bytes is shown as "2 KB".
        Log.i("hghfgghj", "convertToBase64 " + String.format("Size : %s", ImageResizer.getReadableFileSize(b.length)));

        // Base64.DEFAULT wraps the output with line breaks, so the text holds newlines.
        return Base64.encodeToString(b, Base64.DEFAULT);

    }

    public static Uri getUri(Bitmap bitmap) {

        try {

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            Log.i("hghg", "resolver " + MyApplication.getAppContext().getContentResolver());


            // Creating the URI that we will return
            Uri uri = Uri.parse(MediaStore.Images.Media
                    .insertImage(MyApplication.getAppContext().getContentResolver(),
                            bitmap, "Title", null));
            return uri;
        } catch (Exception ex) {
            Log.i("hghg", "ex " + ex.getMessage());
            return null;
        }


    }

    public static Bitmap changeBase64ToBitmap(String imageBase64) {

            //  for convert Base64 to bitmap**************

            byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

    }




}
