/*
 * Signs request parameters. It sorts the keys, appends each key and value except appKey and sign,
 * wraps the text in header and footer, and returns the MD5 hex digest in upper case. demoSign
 * prints a signature for sample coordinates.
 */
package com.zentaria.app.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

public class SignUtils {

    public static String signParams(String header, String footer, Map<String, String> params) {
        String[] keys = params.keySet().toArray(new String[]{});
        // Sorting makes the signature independent of map order: latitude and longitude give header
        // + "latitude31.110909longitude121.386337" + footer.
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        sb.append(header);
        for (String key : keys) {
            if (!key.equals("appKey") && !key.equals("sign")) {
                // A null value is appended as the text "null".
                sb.append(key).append(params.get(key));
            }
        }
        sb.append(footer);
        return DigestUtils.md5Hex(sb.toString()).toUpperCase();
    }

    public static void demoSign(String[] args) {
        Map<String, String> params = new HashMap<>();
        params.put("latitude", "31.110909");
        params.put("longitude", "121.386337");
        System.out.print(signParams("xxxxx", "yyyyy", params));
    }
}
