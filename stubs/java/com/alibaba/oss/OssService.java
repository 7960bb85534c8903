// Stand-in for the old Aliyun OSS Android SDK's com.alibaba.oss.OssService (not served): the
// service interface that the vendored OssServiceImpl implements.
package com.alibaba.oss;

import android.content.Context;

import com.alibaba.oss.model.AclType;
import com.alibaba.oss.model.AuthType;
import com.alibaba.oss.model.ClientConfiguration;
import com.alibaba.oss.model.FederationTokenGetter;
import com.alibaba.oss.model.TokenGenerator;
import com.alibaba.oss.storage.Bucket;
import com.alibaba.oss.storage.CopyRequest;
import com.alibaba.oss.storage.DownloadRequest;
import com.alibaba.oss.storage.ObjectRequest;
import com.alibaba.oss.storage.UploadRequest;

public interface OssService {
    void setGlobalDefaultTokenGenerator(TokenGenerator tokenGenerator);

    void setGlobalDefaultStsTokenGetter(FederationTokenGetter stsTokenGetter);

    void setGlobalDefaultACL(AclType acl);

    void setCustomStandardTimeWithEpochSec(long timeInSec);

    void setGlobalDefaultHostId(String domain);

    void setAuthenticationType(AuthType authType);

    void setApplicationContext(Context context);

    void setClientConfiguration(ClientConfiguration clientConfiguration);

    Bucket createBucket(String bucketName);

    ObjectRequest createObject(Bucket bucket, String objectKey);

    UploadRequest createUpload(Bucket bucket, String objectKey);

    DownloadRequest createDownload(Bucket bucket, String objectKey);

    CopyRequest createCopy(Bucket bucket, String objectKey);
}
