// Stand-in for the CPCN pay SDK (a billing service, not rebuilt). It answers unpaid: Alipay with a status that
// is not "9000" (6001, cancelled), WeChat pay with a cancelled PayResp (errCode -2) handed to the app's
// .wxapi.WXPayEntryActivity through the WeChat SDK, as WeChat hands it. Only a test's own call of answerPaid
// makes it answer paid.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class CPCNPay {
    private static boolean paid;

    public static void answerPaid(boolean paid) {
        CPCNPay.paid = paid;
    }

    public static void zhifubaoPay(Activity activity, String orderInfo, ZhifubaoCallback callback) {
        callback.onResult(new PayResult(paid ? "9000" : "6001"));
    }

    public static void weixinPay(Activity activity, String appId, String order) {
        PayResp resp = new PayResp();
        resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = activity.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, args);
    }
}
