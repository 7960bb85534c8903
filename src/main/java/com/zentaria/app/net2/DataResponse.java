/*
 * Wraps a server reply as a code, a message and a payload of type T, with JSONField names binding
 * the "code", "msg" and "data" keys.
 */
package com.zentaria.app.net2;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DataResponse<T> implements Serializable {

	private String msg;
	private int code;
	private T data;

	@JSONField(name = "msg")
	public String getMsg() {
		return msg;
	}

	@JSONField(name = "msg")
	public void setMsg(String msg) {
		this.msg = msg;
	}

	@JSONField(name = "code")
	public int getCode() {
		return code;
	}

	@JSONField(name = "code")
	public void setCode(int code) {
		this.code = code;
	}

	@JSONField(name = "data")
	public T getData() {
		return data;
	}

	@JSONField(name = "data")
	public void setData(T data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// The payload is printed through its own toString, e.g. code=0, msg='ok', data=null when
		// no payload came back.
		return "DataResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
	}
}
