// Stand-in for Umeng's com.umeng.update.UpdateStatus (not served): the answer codes.
package com.umeng.update;

public final class UpdateStatus {
    public static final int No = 1;

    private UpdateStatus() {
    }
}
