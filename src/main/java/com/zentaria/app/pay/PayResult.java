/*
 * Pulls the resultStatus value out of a raw Alipay answer string and ignores the other parts.
 */
package com.zentaria.app.pay;

/**
 * An Alipay answer, "resultStatus={9000};memo={...};result={...}". A missing status reads as "".
 */
public class PayResult {
    private String resultStatus = "";

    public PayResult(String raw) {
        // A null answer keeps the empty status.
        if (raw == null) return;
        for (String part : raw.split(";")) {
            // For "resultStatus={9000};memo={};result={}", the first part matches and
            // substring(14, length - 1) yields "9000"; a later matching part would overwrite it.
            if (part.startsWith("resultStatus={") && part.endsWith("}"))
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
