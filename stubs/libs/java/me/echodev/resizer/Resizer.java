// Stand-in for the hkk595 Resizer library (not served by any registry here), written from the
// app's calls: new Resizer(ctx).setTargetLength().setQuality().setOutputFormat().setOutputDirPath()
// .setSourceImage(), then getResizedBitmap() or getResizedFile().
package me.echodev.resizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Scales an image file so its longer side is at most the target length. */
public class Resizer {

    private int targetLength = 1080;
    private int quality = 80;
    private String outputFormat = "JPEG";
    private String outputDirPath;
    private File sourceImage;

    public Resizer(Context context) {
    }

    public Resizer setTargetLength(int targetLength) {
        this.targetLength = targetLength;
        return this;
    }

    public Resizer setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** "jpg"/"jpeg" or "png" (any case). */
    public Resizer setOutputFormat(String outputFormat) {
        this.outputFormat = outputFormat;
        return this;
    }

    public Resizer setOutputDirPath(String outputDirPath) {
        this.outputDirPath = outputDirPath;
        return this;
    }

    public Resizer setSourceImage(File sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    /** The scaled image; throws IOException when the source cannot be decoded. */
    public Bitmap getResizedBitmap() throws IOException {
        Bitmap source = BitmapFactory.decodeFile(sourceImage.getAbsolutePath());
        if (source == null) throw new IOException("cannot decode " + sourceImage);
        int longer = Math.max(source.getWidth(), source.getHeight());
        if (longer <= targetLength) return source;
        float scale = (float) targetLength / longer;
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /** Writes the scaled image, compressed at the quality, to the output dir under the source's name. */
    public File getResizedFile() throws IOException {
        boolean png = outputFormat.equalsIgnoreCase("png");
        File dir = new File(outputDirPath);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        String name = sourceImage.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        File out = new File(dir, name + "." + outputFormat.toLowerCase());
        Bitmap resized = getResizedBitmap();
        FileOutputStream stream = new FileOutputStream(out);
        try {
            resized.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            stream.close();
        }
        return out;
    }
}
