package com.alibaba.oss.model;

import org.w3c.dom.Document;

/**
 * OSS出错的时候包含的错误信息
 * <error> 
 * <code>NoSuchBucket</code>  
 * <message>The specified bucket does not exist.</message>  
 * <requestId>1D842BC54255****</requestId> 
 * </error>
 */
public class ResponseInfo {
    // 错误码
    private String code;
    // Detail Error Message
    private String message;
    // 请求的时候的requestId
    private String requestId;
    // 请求Bucket所在数据中心HostId
    private String hostId;
    // 原始xml结果
    private Document responseInfoDom;
    /** 状态码 */
    private int statusCode;

    /**
     * @return the code
     */
    public String getCode() {
	return code;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(String code) {
	this.code = code;
    }

    /**
     * @return the message
     */
    public String getMessage() {
	return message;
    }

    /**
     * @param message
     *            the message to set
     */
    public void setMessage(String message) {
	this.message = message;
    }

    /**
     * @return the requestId
     */
    public String getRequestId() {
	return requestId;
    }

    /**
     * @param requestId
     *            the requestId to set
     */
    public void setRequestId(String requestId) {
	this.requestId = requestId;
    }

    /**
     * @return the hostId
     */
    public String getHostId() {
	return hostId;
    }

    /**
     * @param hostId
     *            the hostId to set
     */
    public void setHostId(String hostId) {
	this.hostId = hostId;
    }

    /**
     * @return the responseInfoDom
     */
    public Document getResponseInfoDom() {
	return responseInfoDom;
    }

    /**
     * @param responseInfoDom
     *            the responseInfoDom to set
     */
    public void setResponseInfoDom(Document responseInfoDom) {
	this.responseInfoDom = responseInfoDom;
    }

    /**
     * @return the statusCode
     */
    public int getStatusCode() {
	return statusCode;
    }

    /**
     * @param statusCode
     *            the statusCode to set
     */
    public void setStatusCode(int statusCode) {
	this.statusCode = statusCode;
    }

}
