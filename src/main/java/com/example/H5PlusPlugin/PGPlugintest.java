/*
 * Exposes native functions to H5 pages as a StandardFeature plugin: payment through CPCNPay and
 * UPPayAssistEx, runtime permission requests through XXPermissions, opening WebActivity, and
 * several calls that join their arguments. PluginTestFunction stores the caller's webview and
 * callback ID in the static fields of Constant, so results that arrive later, in library callbacks
 * or in onActivityResult, go back to the page through JSUtil.execCallback. Because these fields
 * hold one caller at a time, a new PluginTestFunction call before an earlier one finishes makes
 * the earlier result go to the new callback. The other functions answer from their own arguments
 * and share no state.
 */
package com.example.H5PlusPlugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.PayResult;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.ellaren.seller.uxyg.WebActivity;
import com.ellaren.seller.uxyg.app.MyApplication;
import com.unionpay.UPPayAssistEx;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PGPlugintest extends StandardFeature {

    @Override
    public void onStart(Context context, Bundle bundle, String[] args)
    {
    }

    /**
     * array holds the callback ID at 0, an action code string at 1 and action arguments from 2 on;
     * an action code other than "1" to "7" does nothing and sends no callback.
     */
    public void PluginTestFunction(final IWebview pWebview, JSONArray array)
    {
        Constant.pWebview=pWebview;
        // optString returns an empty string when index 0 is absent, and that empty string then
        // becomes the stored callback ID.
        Constant.CallBackID=array.optString(0);

        if(array.optString(1).equals("1"))
        {
            final String orderInfo=array.optString(2);

            // The payment screen is launched on the activity returned by getTopActivity, as are
            // the permission requests and WebActivity below.
            CPCNPay.zhifubaoPay(MyApplication.DHActivityManager.getManager().getTopActivity(), orderInfo, new ZhifubaoCallback() {
                @Override
                public void onResult(PayResult payResult) {
                    // Only a result status of exactly "9000" reports OK; any other status reports
                    // ERROR with an empty array.
                    if(payResult.getResultStatus().equals("9000"))
                    {
                        JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.OK, false);
                    }
                    else
                    {
                        JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                    }
                }
            });
        }
        else if(array.optString(1).equals("2"))
        {
            String appid = "WX_APP_ID_PLACEHOLDER";
            // This branch passes the order argument to weixinPay and sends no callback itself.
            CPCNPay.weixinPay(MyApplication.DHActivityManager.getManager().getTopActivity(), appid, array.optString(2));
        }
        else if(array.optString(1).equals("3"))
        {
            // Mode "01" is fixed here; the pay result comes back through onActivityResult, which
            // reads the stored callback fields.
            doStartUnionPayPlugin(MyApplication.DHActivityManager.getManager().getTopActivity(), array.optString(2), "01");
        }
        else if(array.optString(1).equals("4"))
        {
            // Actions 4, 5 and 6 differ only in the permission asked for: contacts, fine location
            // or external storage read.
            XXPermissions.with(MyApplication.DHActivityManager.getManager().getTopActivity())
                    .constantRequest()
                    .permission(Manifest.permission.READ_CONTACTS)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // OK is sent only when every requested permission is granted; a
                            // partial grant sends nothing from this method.
                            if(isAll)
                            {
                                JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.OK, false);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // Every denial reports ERROR; only the quick case goes on to the
                            // settings page.
                            if(quick) {
                                JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.gotoPermissionSettings(MyApplication.DHActivityManager.getManager().getTopActivity());
                            }else {
                                JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                            }
                        }
                    });
        }
        else if(array.optString(1).equals("5"))
        {
            XXPermissions.with(MyApplication.DHActivityManager.getManager().getTopActivity())
                    .constantRequest()
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if(isAll)
                            {
                                JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.OK, false);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            if(quick) {
                                JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.gotoPermissionSettings(MyApplication.DHActivityManager.getManager().getTopActivity());
                            }else {
                                JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                            }
                        }
                    });
        }
        else if(array.optString(1).equals("6"))
        {
            XXPermissions.with(MyApplication.DHActivityManager.getManager().getTopActivity())
                    .constantRequest()
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if(isAll)
                            {
                                JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.OK, false);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            if(quick) {
                                JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.gotoPermissionSettings(MyApplication.DHActivityManager.getManager().getTopActivity());
                            }else {
                                JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
                            }
                        }
                    });
        }
        else if(array.optString(1).equals("7"))
        {
            String url=array.optString(2);

            String appId=array.optString(3);

            String key=array.optString(4);

            // key has the form "appSecret&companyId"
            String appSecret=key.split("&")[0];

            // key must contain an '&' with a non-empty part after it, because split drops trailing
            // empty strings and index 1 must exist; for "s1&77&x", appSecret is "s1" and companyId
            // is "77".
            String companyId=key.split("&")[1];


            Activity mainActivity = MyApplication.DHActivityManager.getManager().getTopActivity();

            // WebActivity is started as a separate screen from the top activity and receives these
            // values only through the Intent extras.
            Intent intent=new Intent(mainActivity,WebActivity.class);

            intent.putExtra("url",url);
            intent.putExtra("appId",appId);
            intent.putExtra("appSecret",appSecret);
            intent.putExtra("companyId",companyId);
            // The extras use the same names WebActivity reads in onCreate, and this branch sends
            // no callback.
            mainActivity.startActivity(intent);
        }
    }

    /**
     * tn and mode are passed straight to startPay; without an installed wallet only an
     * informational dialog is shown and no callback is sent.
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        if(UPPayAssistEx.checkWalletInstalled(activity))
        {
            UPPayAssistEx.startPay(activity, null, null, tn, mode);
        }
        else
        {
            // 没有安装银联安全支付插件，更新
            AlertDialog.Builder builder=new AlertDialog.Builder( activity );
            builder.setTitle( "提示" );
            builder.setMessage( "完成购买需要安装银联支付控件（云闪付），请到应用市场下载相关控件！" );
            builder.setNegativeButton( "确定", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick( DialogInterface dialog, int which )
                {
                    dialog.dismiss();
                }
            } );
            builder.create().show();
        }
    }

    /**
     * array[1] must be a JSON array text with at least four elements; for ["a","b","c","d"] the OK
     * callback gets "a-b-c-d".
     */
    public void PluginTestFunctionArrayArgu(IWebview pWebview, JSONArray array)
    {
        String callbackID = array.optString(0);

        String result=null;

        String response=array.optString(1);
        try {
            JSONArray jsonArray=new JSONArray(response);
            result=jsonArray.getString(0)+"-"+jsonArray.getString(1)+"-"+jsonArray.getString(2)+"-"+jsonArray.getString(3);
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures and arrays shorter than four both land here, answering ERROR with an
            // empty array before returning.
            JSUtil.execCallback(pWebview, callbackID, new JSONArray(), JSUtil.ERROR, false);
            return;
        }
        JSUtil.execCallback(pWebview, callbackID, result,  JSUtil.OK, false);
    }

    /**
     * Synchronous variant: array[0] must itself be a JSON array of at least four items, which are
     * returned as an object with keys RetArgu1 to RetArgu4.
     */
    public String PluginTestFunctionSyncArrayArgu(IWebview pWebview, JSONArray array)
    {
        String str1=null;
        String str2=null;
        String str3=null;
        String str4=null;

        JSONObject result=null;

        try {
            JSONArray jsonArray=array.getJSONArray(0);
            str1=jsonArray.getString(0);
            str2=jsonArray.getString(1);
            str3=jsonArray.getString(2);
            str4=jsonArray.getString(3);
            // The object is created only after all four reads succeed, so on an exception result
            // stays null and null is wrapped and returned.
            result=new JSONObject();
            result.putOpt("RetArgu1", str1);
            result.putOpt("RetArgu2", str2);
            result.putOpt("RetArgu3", str3);
            result.putOpt("RetArgu4", str4);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return JSUtil.wrapJsVar(result);
    }

    /**
     * optString yields an empty string for a missing index, so ["a","b"] returns "a-b--" rather
     * than failing.
     */
    public String PluginTestFunctionSync(IWebview pWebview, JSONArray array)
    {
        String SyncArguMsg1 = array.optString(0);
        String SyncArguMsg2 = array.optString(1);
        String SyncArguMsg3 = array.optString(2);
        String SyncArguMsg4 = array.optString(3);

        return JSUtil.wrapJsVar(SyncArguMsg1+"-"+SyncArguMsg2+"-"+SyncArguMsg3+"-"+SyncArguMsg4, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without result data nothing is sent back to the page.
        if(data == null)
        {
            return;
        }
        /*****************************************************
         *
         * 支付插件返回支付结果
         *
         ****************************************************/
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String payResult = data.getStringExtra("pay_result");
        // The comparison ignores case; "fail" and "cancel" both report ERROR, and any other
        // pay_result value sends no callback.
        if ("success".equalsIgnoreCase(payResult)) {
            JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.OK, false);
        } else if ("fail".equalsIgnoreCase(payResult)) {
            JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            JSUtil.execCallback(Constant.pWebview, Constant.CallBackID, new JSONArray(), JSUtil.ERROR, false);
        }
    }

}
