package com.zentaria.app.util;

import com.alibaba.oss.OssService;
import com.alibaba.oss.OssServiceImpl;
import com.alibaba.oss.model.h;
import com.alibaba.oss.storage.UploadRequest;
import com.alibaba.oss.transfer.j;
import com.zentaria.app.AppConfig;
import com.zentaria.app.R;

import java.io.FileNotFoundException;
import java.util.UUID;

/**
 * Uploads the app's pictures to its OSS bucket at the oss_endpoint setting.
 */
public class OssUploader {
    private static final String BUCKET = "zentaria";
    private static OssUploader instance;
    /**
     * The service is fetched before the constructor body runs, so the setup below applies to it.
     */
    private final OssService service = OssServiceImpl.getService();

    private OssUploader() {
        // Set on the shared service once, when the first uploader is made.
        service.setApplicationContext(AppConfig.getInstance());
        service.setGlobalDefaultHostId(AppConfig.getInstance().getString(R.string.oss_endpoint));
    }

    public static synchronized OssUploader getInstance() {
        if (instance == null)
            instance = new OssUploader();
        return instance;
    }

    /**
     * Sends the file in the background; the callback hears progress, success or failure. The name
     * gets a unique prefix, so each upload is its own object.
     */
    public void uploadImage(String localPath, String objectKey, j callback) throws FileNotFoundException, h {
        UploadRequest upload = service.createUpload(service.createBucket(BUCKET),
                UUID.randomUUID() + "-" + objectKey);
        // Always sent as image/jpeg, whatever the file really is.
        upload.setUploadFilePath(localPath, "image/jpeg");
        // Returns at once; the outcome reaches only the callback.
        upload.uploadInBackground(callback);
    }
}
