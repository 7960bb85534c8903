// Stand-in for Umeng's com.umeng.update.UpdateConfig (not served).
package com.umeng.update;

public final class UpdateConfig {

    private UpdateConfig() {
    }

    public static void setDebug(boolean debug) {
    }
}
