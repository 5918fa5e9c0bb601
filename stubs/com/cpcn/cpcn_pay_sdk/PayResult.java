// Stand-in for the CPCN pay SDK (a billing service, not rebuilt): an Alipay result; status "9000" is paid.
package com.cpcn.cpcn_pay_sdk;

public class PayResult {
    private final String resultStatus;

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
