/*
 * Checks the sign that SignedParams adds: the upper-cased MD5 hex of HEADER, then each key
 * followed by its value in key order with version included, then FOOTER.
 */
package com.zentaria.app.net2;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;

public class SignedParamsTest {

    private static final String HEADER = "YXBwLmFuZHJvaWQudXNl";
    private static final String FOOTER = "WVhCd0xtRnVaSEp2YVdX";

    @Test
    public void pairsAreSignedInKeyOrderWithRawValues() {
        Map<String, String> params = new SignedParams()
                .put("order_id", 12L).put("lat", 31.0).put("address", "A").build();
        // Sorted keys give address, lat, order_id, version; 31.0 and 12L appear as Double and Long
        // print them.
        String expected = DigestUtils.md5Hex(HEADER + "addressA" + "lat31.0" + "order_id12"
                + "version1.0.0_and_user" + FOOTER).toUpperCase();
        assertEquals(expected, params.get("sign"));
        assertEquals("1.0.0_and_user", params.get("version"));
    }
}
