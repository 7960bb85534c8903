// Stand-in for Umeng's com.umeng.update.UmengUpdateListener (not served).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
