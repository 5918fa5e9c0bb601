/*
 * Receives WeChat SDK responses, reports a mini-program launch result or a payment result to the
 * page as an OK or ERROR callback, and then closes the activity. onCreate builds the API object
 * and hands it the launch intent, and onNewIntent hands it later intents, so that the SDK delivers
 * their responses to onResp. A mini-program result is judged by the "status" field of its JSON
 * extMsg, and a payment result by its error code.
 */
package com.ellaren.seller.uxyg.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.common.util.JSUtil;
import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivityBackups extends AbsWXCallbackActivity implements IWXAPIEventHandler {
    /**
     * Built in onCreate and used again by onNewIntent, so onNewIntent depends on onCreate having
     * run first.
     */
    private IWXAPI api;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this intent instead of
        // the launch one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check of the WeChat client.
        api=WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.handleIntent(getIntent(), this);
    }
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The cast to the mini-program response below is valid only because this type check comes
        // first.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
            try {
                JSONObject object = new JSONObject(extMsg == null ? "" : extMsg);
                // A missing or non-JSON extMsg, or a missing "status", throws a JSONException; the
                // catch reports ERROR.
                String status = object.getString("status");
                //status：小程序收款状态，20表示完成收款
                if (status.equals("20")) {
                    //向H5页面传递参数
                    JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.OK, false);
                } else {
                    JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                }
            } catch (JSONException e) {
                // The stack trace goes to standard error, and the page still receives an ERROR
                // callback on the next line.
                e.printStackTrace();
                JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
            }
        } else {
            // The error code 0 reports OK; -2, -1 and any other code report ERROR.
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                    default:
                        JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.OK, false);
                        break;
                }
            } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            }
        }
        // Reached after each branch above, including for response types that send no callback, so
        // handling a response closes the activity.
        finish();
    }
}
