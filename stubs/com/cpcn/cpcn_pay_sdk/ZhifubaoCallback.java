// Stand-in for the CPCN pay SDK (a billing service, not rebuilt): hears how an Alipay payment ended.
package com.cpcn.cpcn_pay_sdk;

public interface ZhifubaoCallback {
    void onResult(PayResult payResult);
}
