/*
 * Shrinks an image file by decoding it at a reduced sample size and re-encoding it as a JPEG in
 * the app cache directory. getDefault hands out one shared instance built on the application
 * context. compressToFile first reads only the image bounds, then picks a power-of-two sample
 * size, and finally decodes the image and writes the result.
 */
package gcl.lanlin.fuloil.utils.photopress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩: 按最大宽高采样后以 JPEG 质量 80 写到缓存目录
 */
public class CompressHelper {
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;
    private static final int QUALITY = 80;
    private static volatile CompressHelper INSTANCE;

    private final Context context;

    private CompressHelper(Context context) {
        // The application context is kept so the shared instance never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        if (INSTANCE == null) {
            synchronized (CompressHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CompressHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 压缩后的文件; 无法解码或写入时返回原文件
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int inSampleSize = 1;
        // Doubles while the next halving would still reach a limit; e.g. 3000x4000 goes to 2, then
        // 4 (750x1000), and stops because 375 < 720 and 500 < 960.
        while (options.outWidth / (inSampleSize * 2) >= MAX_WIDTH || options.outHeight / (inSampleSize * 2) >= MAX_HEIGHT) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Undecodable files come back unchanged.
        if (bitmap == null) {
            return file;
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            // Recycling runs after the return value is chosen, on both the success and IOException
            // paths.
            bitmap.recycle();
        }
    }
}
