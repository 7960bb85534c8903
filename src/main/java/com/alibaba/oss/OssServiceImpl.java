/*
 * Exposes a single service object whose setters forward straight to GlobalConfig and whose factory
 * methods build fresh bucket and request objects. Because the settings live in static GlobalConfig
 * fields, every caller shares them no matter which reference they hold.
 */
package com.alibaba.oss;

import android.content.Context;

import com.alibaba.oss.storage.Bucket;
import com.alibaba.oss.storage.CopyRequest;
import com.alibaba.oss.storage.DownloadRequest;
import com.alibaba.oss.storage.ObjectRequest;
import com.alibaba.oss.storage.UploadRequest;
import com.alibaba.oss.model.AclType;
import com.alibaba.oss.model.AuthType;
import com.alibaba.oss.model.ClientConfiguration;
import com.alibaba.oss.model.FederationTokenGetter;
import com.alibaba.oss.model.TokenGenerator;

/**
 * Oss服务实现，封装OSS基本逻辑
 */
public class OssServiceImpl implements OssService {

    private static OssServiceImpl instance;

    /**
     * Private so instances come only from getService.
     */
    private OssServiceImpl() {
    }

    /**
     * 获取到当前服务类的实例
     */
    public static synchronized OssServiceImpl getService() {
	// Created on first use; the method is synchronized so concurrent first calls still get one
	// instance.
	if (instance == null) {
	    instance = new OssServiceImpl();
	}

	return instance;
    }

    @Override
    public void setGlobalDefaultTokenGenerator(TokenGenerator tokenGenerator) {
	GlobalConfig.setGlobalDefaultTokenGenerator(tokenGenerator);
    }

    @Override
    public void setGlobalDefaultStsTokenGetter(FederationTokenGetter stsTokenGetter) {
        // GlobalConfig also drops any cached STS token here, so the next token request goes to the
        // new getter.
        GlobalConfig.setGlobalDefaultStsTokenGetter(stsTokenGetter);
    }

    @Override
    public void setGlobalDefaultACL(AclType acl) {
	GlobalConfig.setGlobalDefaultACL(acl);
    }

    @Override
    public void setCustomStandardTimeWithEpochSec(long timeInSec) {
	GlobalConfig.setCustomStandardTimeWithEpochSec(timeInSec);
    }

    @Override
    public void setGlobalDefaultHostId(String domain) {
	GlobalConfig.setGlobalDefaultHostId(domain);
    }

	@Override
    public void setAuthenticationType(AuthType authType) {
	    GlobalConfig.setAuthenticationType(authType);
    }

    @Override
    public void setApplicationContext(Context context) {
	// Only the first call creates the record directory and prunes old files; later calls just
	// replace the context.
	GlobalConfig.setApplicationContext(context);
    }

    @Override
    public Bucket createBucket(String bucketName) {
	// Each factory call returns a new object; nothing is cached or tracked here.
	return new Bucket(bucketName);
    }

    @Override
    public ObjectRequest createObject(Bucket bucket, String objectKey) {
	return new ObjectRequest(bucket, objectKey);
    }

    @Override
    public UploadRequest createUpload(Bucket bucket, String objectKey) {
	return new UploadRequest(bucket, objectKey);
    }

    @Override
    public DownloadRequest createDownload(Bucket bucket, String objectKey) {
	return new DownloadRequest(bucket, objectKey);
    }

    @Override
    public CopyRequest createCopy(Bucket bucket, String objectKey) {
	return new CopyRequest(bucket, objectKey);
    }

	@Override
	public void setClientConfiguration(ClientConfiguration clientConfiguration) {
		GlobalConfig.setClientConfiguration(clientConfiguration);
	}
}
