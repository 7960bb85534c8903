package lib.common.codec.util.digest;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * The take-car password as it goes to the server, wherever it is set or checked.
 */
public class DigestHelper {

    public static String digest(String text) {
        return DigestUtils.md5Hex(text);
    }
}
