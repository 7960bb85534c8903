// Stand-in for WeChat's com.tencent.mm.sdk.modelbase.BaseReq (not served): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
