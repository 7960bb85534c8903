/*
 * Builds folder paths under a fixed app folder on the external storage root and makes or removes
 * files there.
 */
package com.zentaria.app.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * The app's working directory on storage.
 */
public class AppInitializer {

    /**
     * Ends with a separator, so a subfolder name can be appended directly.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "zentaria" + File.separator;

    /**
     * The folders that init makes under APP_DIR.
     */
    public static final String[] DEFAULT_CONFIG = {"temp"};

    public static void init(String[] dirs) throws IOException {
        for (String dir : dirs) {
            File folder = new File(APP_DIR + dir);
            // A folder that already exists is skipped. The first one that cannot be made stops the
            // loop with an IOException, and folders made earlier stay in place.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
        }
    }

    public static void deleteFile(String path) {
        // The result of delete is ignored, so a missing file passes silently.
        new File(path).delete();
    }

    public static void createFile(File file) throws IOException {
        file.getParentFile().mkdirs();
        // createNewFile returns false rather than throwing when the file already exists.
        file.createNewFile();
    }
}
