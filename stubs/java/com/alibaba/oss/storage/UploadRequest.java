// Stand-in for the old Aliyun OSS Android SDK's upload of a file (com.alibaba.oss.storage
// .UploadRequest, not served): one HTTP PUT of the file to <host>/<bucket>/<objectKey>, the host
// being GlobalConfig's host id ("http://" is put in front of a bare host name). The request carries
// Content-Type, unsigned. uploadInBackground sends on
// its own thread and reports to the callback: progress as bytes sent of the total, then success, or
// failure with an h for a non-2xx answer or an I/O error.
package com.alibaba.oss.storage;

import com.alibaba.oss.GlobalConfig;
import com.alibaba.oss.model.ClientConfiguration;
import com.alibaba.oss.model.ProgressInputStream;
import com.alibaba.oss.model.h;
import com.alibaba.oss.transfer.j;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadRequest extends ObjectRequest {
    private File file;
    private String contentType;

    public UploadRequest(Bucket bucket, String objectKey) {
        super(bucket, objectKey);
    }

    public void setUploadFilePath(String filePath, String contentType) throws FileNotFoundException {
        File f = new File(filePath);
        if (!f.isFile()) {
            throw new FileNotFoundException(filePath);
        }
        this.file = f;
        this.contentType = contentType;
    }

    public void uploadInBackground(final j callback) {
        new Thread(() -> {
            try {
                upload(callback);
                callback.a(objectKey);
            } catch (h e) {
                callback.a(objectKey, e);
            }
        }, "oss-upload").start();
    }

    private void upload(final j callback) throws h {
        String host = GlobalConfig.getGlobalDefaultHostId();
        String resource = "/" + bucket.getBucketName() + "/" + objectKey;
        int total = (int) file.length();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL((host.contains("://") ? host : "http://" + host) + resource)
                    .openConnection();
            ClientConfiguration conf = GlobalConfig.getClientConfiguration();
            connection.setConnectTimeout(conf.getConnectTimeout());
            connection.setReadTimeout(conf.getSocketTimeout());
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", contentType);
            try (InputStream in = new ProgressInputStream(new FileInputStream(file),
                    (read, sent, size) -> callback.a(objectKey, sent, size), total);
                 OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new h("PUT " + resource + " answered " + code);
            }
        } catch (IOException e) {
            throw new h("PUT " + resource + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
