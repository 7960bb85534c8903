/*
 * Holds the status code and message of a server reply; the JSONField names tie the accessors to
 * fastjson's "code" and "msg" keys when parsing or writing.
 */
package com.zentaria.app.net2;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ApiResult implements Serializable {

	private int code;

	private String msg;

	@JSONField(name = "code")
	public int getCode() {
		return code;
	}

	@JSONField(name = "code")
	public void setCode(int code) {
		this.code = code;
	}

	@JSONField(name = "msg")
	public String getMsg() {
		return msg;
	}

	@JSONField(name = "msg")
	public void setMsg(String msg) {
		this.msg = msg;
	}

}
