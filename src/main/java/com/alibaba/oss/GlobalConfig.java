/*
 * Keeps SDK-wide settings in static fields that every request reads: the signer, the STS token
 * getter with its cached token, ACL, auth type, clock offset, service host, Android context with
 * its record directory, and client configuration. Each setter replaces the value for all callers
 * at once. setApplicationContext must run before isNetworkAvailable works and before getDataDir
 * returns a directory, and an STS getter must be set before getFederationToken.
 */
package com.alibaba.oss;

import android.content.Context;

import com.alibaba.core.Checks;
import com.alibaba.core.EndpointManager;
import com.alibaba.oss.util.Logger;
import com.alibaba.oss.util.NetworkUtils;
import com.alibaba.oss.model.AclType;
import com.alibaba.oss.model.AuthType;
import com.alibaba.oss.model.ClientConfiguration;
import com.alibaba.oss.model.FederationToken;
import com.alibaba.oss.model.FederationTokenGetter;
import com.alibaba.oss.model.TokenGenerator;

import java.io.File;

/**
 * Oss相关配置，全局配置；
 * 该静态类所有设置均是全局生效；
 * 该类的配置影响所有的类回调！！！
 */
public class GlobalConfig {
    private static TokenGenerator tokenGenerator;
    private static String hostId = "oss-cn-hangzhou.aliyuncs.com";

    private static Context context = null;

    private static AclType globalAcl = AclType.PRIVATE;
    private static File dataDir = null;
    /**
     * Seconds added to the device clock; setCustomStandardTimeWithEpochSec sets it and
     * getStandardEpochTimeInSecond applies it.
     */
    private static long timeOffset = 0;

    private static AuthType authType = AuthType.ORIGIN_AKSK;

    private static FederationTokenGetter stsTokenGetter;
    /**
     * Cached STS token, reused until it nears expiry; it is only read and replaced under the class
     * lock, together with the getter.
     */
    private static FederationToken stsToken;

    private static ClientConfiguration clientConfiguration = ClientConfiguration
            .getDefaultConfiguration();

    /**
     * 设置全局的默认鉴权加签器，用于所有配置
     * 
     * @param tokenGenerator
     *            全局默认加签器
     */
    public static void setGlobalDefaultTokenGenerator(
            TokenGenerator tokenGenerator) {
	GlobalConfig.tokenGenerator = tokenGenerator;
    }

    /**
     * 设置全局的默认TokenGetter sts鉴权模式下使用
     */
    public synchronized static void setGlobalDefaultStsTokenGetter(
            FederationTokenGetter stsTokenGetter) {
	// 更换获取器后清除已缓存的临时密钥
	GlobalConfig.stsToken = null;
	GlobalConfig.stsTokenGetter = stsTokenGetter;
    }

    public static void setAuthenticationType(AuthType authType) {
	GlobalConfig.authType = authType;
    }

    public static AuthType getAuthenticationType() {
	return GlobalConfig.authType;
    }

    public synchronized static FederationToken getFederationToken() {
	if (stsTokenGetter == null) {
	    throw new IllegalStateException(
		    "当前FederationTokenGetter为空！！！\n1. 请检查您是否已经设置该加签器;\n2. 如果您的Bucket为公共权限，请在初始化时候改变默认的ACL设置");
	}
	long curr = getStandardEpochTimeInSecond();
	// Refreshes when no token is cached or 10 seconds or fewer remain, measured on the adjusted
	// clock; e.g. expiration 1000 at time 990 gives 1000 >= 1000, so a new token is fetched. The
	// expiration is compared against epoch seconds.
	if (stsToken == null || curr + 10 >= stsToken.getExpiration()) {
	    stsToken = stsTokenGetter.getFederationToken();
	    // A getter that returns a token with any field missing or a zero expiration is rejected;
	    // that token is dropped, so the next call fetches again.
	    if (stsToken.getTempAK() == null || stsToken.getTempSK() == null
		    || stsToken.getSecurityToken() == null
		    || stsToken.getExpiration() == 0) {
		stsToken = null;
		throw new IllegalStateException(
			"sts加签器返回的token必须已经设置tempAk、tempSk、securityToken、expiration，缺一不可！");
	    }
	}
	return stsToken;
    }

    /**
     * 获取OssService当前全局鉴权加签器
     */
    public static TokenGenerator getGlobalDefaultTokenGenerator() {
	return GlobalConfig.tokenGenerator;
    }

    /**
     * 设置默认Acl权限,默认是PRIVATE
     */
    public static void setGlobalDefaultACL(AclType globalAcl) {
	GlobalConfig.globalAcl = globalAcl;
    }

    public static AclType getGlobalDefaultACL() {
	return GlobalConfig.globalAcl;
    }

    /**
     * 设置当前基准时间，获取UNIX的时间戳请使用<code>getStandardEpochTimeInSecond()</code>
     */
    public static void setCustomStandardTimeWithEpochSec(long timeInSecond) {
	// Stores only the difference from the device clock so the corrected time keeps advancing; e.g.
	// server time 1000 at device time 990 gives offset 10, and device time 995 later reads as
	// 1005.
	GlobalConfig.timeOffset = timeInSecond
		- (System.currentTimeMillis() / 1000);
    }

    /**
     * 获取当前时间戳
     */
    public static long getStandardEpochTimeInSecond() {
	return (System.currentTimeMillis() / 1000) + timeOffset;
    }

    /**
     * 设置当前使用的服务地址
     */
    public static void setGlobalDefaultHostId(String hostId) {
	// Validation runs before the endpoint manager or the stored host is touched.
	Checks.checkHost(hostId);
	EndpointManager.getInstance().updateHost(hostId);
	GlobalConfig.hostId = hostId;
    }

    /**
     * 获取当前ServiceHostId
     */
    public static String getGlobalDefaultHostId() {
	return GlobalConfig.hostId;
    }

    /**
     * 设置当前ApplicationContext
     */
    public static void setApplicationContext(Context context) {
	GlobalConfig.context = context;

	// The record directory is set up only on the first call; later calls just swap the context and
	// leave dataDir and its files alone.
	if (dataDir == null) {
	    dataDir = context.getFilesDir();
	    if (!dataDir.exists()) {
		dataDir.mkdir();
	    }
	    // Records live under the MBAAS/OSS subfolder of the app's internal files directory.
	    dataDir = new File(dataDir.getAbsoluteFile() + "/MBAAS/OSS");
	    Logger.d("[initSetRecordFileDir] - dir: "
		    + dataDir.getAbsolutePath());
	    if (!dataDir.exists() && !dataDir.mkdirs()) {
		throw new IllegalStateException(
			"Can't make directory in this path");
	    }
	    // 把过期的文件删除
	    File[] toDeleteFiles = dataDir.listFiles();
	    for (File file : toDeleteFiles) {
		// 文件超过30天就删除
		if ((System.currentTimeMillis() - file.lastModified()) / 1000 > (60 * 60 * 24 * 30)) {
		    Logger.d("[setRecordFileDir] - is expired");
		    file.delete();
		}
	    }
	}
    }

    /**
     * 检查当前网络线路可用性；必须设置ApplicationContext才能生效
     */
    public static boolean isNetworkAvailable() {
	// Network checking needs a Context, so this fails until setApplicationContext has been called.
	if (context == null) {
	    throw new IllegalStateException(
		    "请检查是否已经在初始化OSSService时设置了ApplicationContext!");
	}
	return NetworkUtils.isNetworkAvailable(context);
    }

    public static File getDataDir() {
	return dataDir;
    }

    public static ClientConfiguration getClientConfiguration() {
	return GlobalConfig.clientConfiguration;
    }

    public static void setClientConfiguration(
            ClientConfiguration configuration) {
	GlobalConfig.clientConfiguration = configuration;
    }
}
