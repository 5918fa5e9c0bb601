/*
 * Receives WeChat payment results and reports each one to the page as an OK or ERROR callback
 * before closing. onCreate shows the result layout, builds the API object and hands it the launch
 * intent, and onNewIntent hands it later intents, so that the SDK delivers their responses to
 * onResp. Only a payment-type response is judged by its error code, and any other type is reported
 * as ERROR.
 */
package com.ellaren.seller.uxyg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellaren.seller.uxyg.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * Built in onCreate and reused by onNewIntent for intents that arrive while the activity is
	 * already open.
	 */
	private IWXAPI mIWXAPI;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        
        mIWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        mIWXAPI.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        mIWXAPI.handleIntent(intent, this);
	}

    /**
     * 支付结果响应
     */
	@Override
	public void onResp(BaseResp baseResp) {
//	    返回到 h5 页面
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// 0 reports OK, while -1 (error), -2 (cancel) and any other code report ERROR to the
			// page. Each of these closes the activity.
			switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //成功
                    JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.OK, false);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                default:
                    //错误
                    JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //取消
                    JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                    finish();
                    break;
			}
			// Returning here stops a payment result that was already reported from also reaching
			// the fallback ERROR callback below.
			return;
		}
        // Any response that is not a payment result reports ERROR and then closes the activity.
        JSUtil.execCallback(com.example.H5PlusPlugin.Constant.pWebview, com.example.H5PlusPlugin.Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
        finish();
	}


	@Override
	public void onReq(BaseReq req) {
	}

}
