/*
 * Shrinks images and writes them to the app cache directory. compressPathToStream reads only the
 * image bounds, decodes at a reduced sample size, and hands the bitmap to compressBitmapToStream,
 * which re-encodes it as JPEG at falling quality until it is roughly 100 KB or less.
 * saveStringToCache writes that result to a cache file, while saveBitmapToCache writes a given
 * bitmap at full quality. Each save method keeps its own static last file name and deletes that
 * file before writing a new millisecond-stamped one.
 */
package com.zentaria.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Compresses images and saves them to the cache directory.
 */
public class ImageCompressor {
    /**
     * Shared instance; it holds no fields of its own, so every instance shares the two static file
     * names below.
     */
    public static ImageCompressor INSTANCE = new ImageCompressor();

    /**
     * Cache file name from the last saveStringToCache call in this process; an empty string means
     * none has been written yet.
     */
    public static String lastStringFileName = "";
    public static String lastBitmapFileName = "";

    public String saveStringToCache(String filePath, Context context) {
        // On the first call there is no earlier file to delete.
        if (lastStringFileName.equals("")) {
            lastStringFileName = System.currentTimeMillis() + ".png";
        } else {
            new File(context.getCacheDir(), lastStringFileName).delete();
            lastStringFileName = System.currentTimeMillis() + ".png";
        }
        File outputFile = new File(context.getCacheDir(), lastStringFileName);

        try (OutputStream fileOutputStream = new FileOutputStream(outputFile);
             BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream)) {
            // If the path cannot be decoded, compress runs on a null bitmap and throws, so the
            // catch below turns that into a null result too.
            bos.write(compressPathToStream(filePath).toByteArray());
            bos.flush();
        } catch (Exception e) {
            // the image could not be read or written: there is no file to hand on
            return null;
        }
        return outputFile.getAbsolutePath();
    }

    public String saveBitmapToCache(Bitmap bitmap, Context context) {
        if (lastBitmapFileName.equals("")) {
            lastBitmapFileName = System.currentTimeMillis() + ".png";
        } else {
            new File(context.getCacheDir(), lastBitmapFileName).delete();
            lastBitmapFileName = System.currentTimeMillis() + ".png";
        }

        File outputFile = new File(context.getCacheDir(), lastBitmapFileName);
        if (outputFile.exists()) {
            outputFile.delete();
        }

        try (OutputStream fOut = new FileOutputStream(outputFile)) {
            // Unlike compressBitmapToStream, there is no size loop here: the bitmap is always
            // written at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (Exception e) {
            // the cache file could not be written
            return null;
        }

        return outputFile.getAbsolutePath();
    }

    public ByteArrayOutputStream compressPathToStream(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 开始解析图片，此时返回为空，但Options对象已经被填充
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, so a large image is
        // not loaded just to measure it.
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float maxHeight = 800f;
        float maxWidth = 480f;
        int sampleSize = 1; // default sample size
        // Example: 2000x1500 gives 2000/480 = 4.16, cast to 4; 1080x1920 gives 1920/800 = 2.4,
        // cast to 2; 400x300 stays 1.
        if (w >= h && w > maxWidth) {
            // 如果宽度大的话根据宽度固定大小缩放
            sampleSize = (int) (options.outWidth / maxWidth);
        } else if (w < h && h > maxHeight) {
            // 如果高度高的话根据高度固定大小缩放
            sampleSize = (int) (options.outHeight / maxHeight);
        }

        // Keeps the sample size at least 1 before the real decode.
        options.inSampleSize = (sampleSize > 0 ? sampleSize : 1);

        return compressBitmapToStream(BitmapFactory.decodeFile(filePath, options));
    }

    // compress bitmap
    public ByteArrayOutputStream compressBitmapToStream(Bitmap bitmap) {
        // 质量压缩方法，把压缩后的数据存放到baos中 (100标识不压缩)
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // The size check uses integer kilobytes, so up to 102,399 bytes counts as 100 and stops
        // the loop. Quality goes 100, 90 and so on down to 0; the loop also ends once quality
        // passes 0, even if the data is still larger.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) { // 100kb
            baos.reset(); // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return baos;
    }
}
