/*
 * Unchecked exception carrying a DataResponse; its message is the response message, and getCode
 * and getMsg read straight from the stored response.
 */
package com.zentaria.app.error;

import com.zentaria.app.net2.DataResponse;

public class ApiException extends RuntimeException {
    private DataResponse dataResponse;

    public ApiException(DataResponse dataResponse) {
        // A null response throws NullPointerException here, before the field is set.
        super(dataResponse.getMsg());

        this.dataResponse = dataResponse;
    }

    public int getCode() {
        return dataResponse.getCode();
    }

    public String getMsg() {
        return dataResponse.getMsg();
    }

    public DataResponse getDataResponse() {
        return dataResponse;
    }

    public void setDataResponse(DataResponse dataResponse) {
        this.dataResponse = dataResponse;
    }
}
