package com.vallenix.customerRobat.model.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files on the sd-card. Folder and file paths without a leading /mnt/sdcard are taken under
 * Environment.getExternalStorageDirectory(), e.g. ".ACE_Seed/Banners".
 */
public class externalStorageManager {

    /**
     * Creates the folder (and any missing parents) under the sd-card root.
     */
    public static boolean createDirectory(String folderName) {
        File dir = new File(Environment.getExternalStorageDirectory(), folderName);
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Compresses the bitmap into folder/fileName under the sd-card root, creating the folder
     * first. A null bitmap or a write error writes nothing.
     */
    public static void writePhotoToSdcard(Bitmap bitmap, Bitmap.CompressFormat format, int quality,
                                          String folder, String fileName) {
        if (bitmap == null)
            return;
        createDirectory(folder);
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            Log.i("writePhotoToSdcard", "" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Deletes everything inside the folder at the given path; the folder itself is deleted too
     * when deleteRoot is true.
     */
    public static void deleteFolder(String path, boolean deleteRoot) {
        String root = Environment.getExternalStorageDirectory().getPath();
        deleteFolder(path.startsWith("/mnt/sdcard") || path.startsWith(root)
                ? new File(path) : new File(Environment.getExternalStorageDirectory(), path), deleteRoot);
    }

    private static void deleteFolder(File dir, boolean deleteRoot) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child, true);
            }
        }
        if (deleteRoot)
            dir.delete();
    }

    /**
     * A path saved by the app, such as ".ACE_Seed/Festivals/festival_1.jpg" or
     * "/.ACE_Seed/Pdfs/pdf1.pdf", is looked up under the sd-card root.
     */
    public static boolean checkIfPathExist(String path) {
        return path != null && new File(Environment.getExternalStorageDirectory(), path).exists();
    }

    public static Bitmap changeBase64ToBitmap(String imageBase64) {
        byte[] decoded = Base64.decode(imageBase64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }

    /**
     * The whole file behind a file Uri as Base64 text.
     */
    public static String convertToBase64(Uri fileUri) throws IOException {
        File file = new File(fileUri.getPath());
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0)
                    break;
                read += n;
            }
        } finally {
            in.close();
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
