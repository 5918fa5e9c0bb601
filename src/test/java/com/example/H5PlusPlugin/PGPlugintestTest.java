/*
 * Calls PGPlugintest as the runtime would, with a page webview and a JSON array whose first item
 * is the callback id and whose second is the mode, then reads back the JS the page got. The modes
 * covered are 1 Alipay and 2 WeChat pay through CPCNPay, 3 UnionPay, 4 to 6 permission requests
 * and 7 the gateway page. The array and sync functions and the webview-mode feature are covered
 * too. CPCNPay answers unpaid unless a test calls answerPaid(true), and unpaid() resets that after
 * each test.
 */
package com.example.H5PlusPlugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.ellaren.seller.uxyg.R;
import com.ellaren.seller.uxyg.SDK_Runtime;
import com.ellaren.seller.uxyg.WebActivity;
import com.ellaren.seller.uxyg.webview.WebViewMode_FeatureImpl;
import com.ellaren.seller.uxyg.wxapi.WXPayEntryActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;
import io.dcloud.feature.internal.sdk.SDK;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The plug-in called as the runtime calls it: from a page's webview, with a JSON array of arguments. */
@RunWith(RobolectricTestRunner.class)
public class PGPlugintestTest {
    private SDK_Runtime activity;
    private IWebview page;
    private final PGPlugintest plugin = new PGPlugintest();

    @Before
    public void startApp() {
        activity = Robolectric.setupActivity(SDK_Runtime.class);
        page = SDK.createWebview(activity, "file:///android_asset/apps/H5CB98ECF/index/html/index.html", "H5CB98ECF", (type, args) -> null);
        plugin.init(null, "PGPlugintest");
    }

    @After
    public void unpaid() {
        CPCNPay.answerPaid(false);
    }

    private void call(String... args) {
        // Each argument goes in as a JSON string, so a mode arrives as "1", not as 1.
        plugin.PluginTestFunction(page, new JSONArray(java.util.Arrays.asList(args)));
    }

    private String callback() {
        // The callback JS may be evaluated from posted work, so the main looper is drained before
        // the last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.obtainWebview()).getLastEvaluatedJavascript();
    }

    /** The JS that JSUtil hands the page for a callback with no message. */
    public static String callback(String id, int status) {
        // Builds the expected script with an empty message array and a final false; for id ali and
        // status 1 it is callbackFromNative("ali",1,[],false).
        return "callbackFromNative(\"" + id + "\"," + status + ",[],false)";
    }

    @Test
    public void alipayIsOkOnlyWhenPaid() {
        call("ali", "1", "order");
        assertEquals(callback("ali", JSUtil.ERROR), callback());
        // Only after this does the Alipay answer carry status 9000, and only then is the callback
        // OK.
        CPCNPay.answerPaid(true);
        call("ali2", "1", "order");
        assertEquals(callback("ali2", JSUtil.OK), callback());
    }

    @Test
    public void wechatPayAnswerComesBackThroughWXPayEntryActivity() {
        call("wx", "2", "order");
        // CPCNPay sends a cancelled PayResp through the WeChat SDK, so the next started activity
        // is the pay entry with that response, and launching it delivers the error to the page.
        Intent fromWeChat = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup();
        assertEquals(callback("wx", JSUtil.ERROR), callback());
    }

    @Test
    public void unionPayWithoutWalletShowsTheDialog() {
        call("up", "3", "tn1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without the com.unionpay package installed, mode 3 shows this alert instead of starting
        // a payment, and its negative button must close it.
        assertEquals("提示", dialog.<TextView>findViewById(android.support.v7.appcompat.R.id.alertTitle).getText().toString());
        assertEquals("完成购买需要安装银联支付控件（云闪付），请到应用市场下载相关控件！",
                dialog.<TextView>findViewById(android.R.id.message).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unionPayWalletResultReachesThePage() {
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.unionpay";
        shadowOf(activity.getPackageManager()).installPackage(wallet);
        // Each wallet result with the status it should give: success gives 1, while fail and
        // cancel give 2.
        String[][] results = {{"success", "1"}, {"fail", "2"}, {"cancel", "2"}};
        for (String[] result : results) {
            call("up-" + result[0], "3", "tn1");
            ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
            // Mode 3 opens the wallet in mode 01, with the third argument as the transaction
            // number.
            assertEquals("com.unionpay", pay.intent.getPackage());
            assertEquals("tn1", pay.intent.getStringExtra("tn"));
            assertEquals("01", pay.intent.getStringExtra("mode"));
            shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", result[0]));
            assertEquals(callback("up-" + result[0], Integer.parseInt(result[1])), callback());
        }
        call("up-none", "3", "tn1");
        // A cancelled result with no intent must not call back, so the last script still belongs
        // to up-cancel and not to up-none.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(callback("up-cancel", JSUtil.ERROR), callback());
        // The Menu key opens the camera with its own request, and that unrelated result must not
        // reach the UnionPay callback either.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(callback("up-cancel", JSUtil.ERROR), callback());
    }

    private void answer(String permission, boolean granted, boolean askAgain) {
        // The permission fragment asks through the platform, which Robolectric records as a
        // started activity that carries the requested names.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{permission}, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        // With askAgain false the denial counts as for good, which XXPermissions treats as final
        // even under constantRequest.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        // Feeds the result back as the platform's permission screen would, with 0 for granted and
        // -1 for denied.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted ? 0 : -1}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionsAreAskedUntilGrantedOrDeniedForGood() {
        String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Modes 4, 5 and 6 map in order to contacts, fine location and external storage reads.
        for (int mode = 4; mode <= 6; mode++) {
            String permission = permissions[mode - 4];
            call("deny" + mode, "" + mode);
            // A first denial that can be asked again makes the plug-in ask once more; the second,
            // for good, ends with an error and opens the app's settings screen.
            answer(permission, false, true);
            answer(permission, false, false);
            assertEquals(callback("deny" + mode, JSUtil.ERROR), callback());
            Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:com.ellaren.seller.uxyg", settings.getDataString());

            call("grant" + mode, "" + mode);
            answer(permission, true, false);
            assertEquals(callback("grant" + mode, JSUtil.OK), callback());
            call("granted" + mode, "" + mode);
            // Once the permission is granted, no request is started and the call is OK at once.
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            assertEquals(callback("granted" + mode, JSUtil.OK), callback());
        }
    }

    @Test
    public void gatewayPageGetsItsConfigurationFromTheBridge() {
        // The fifth argument is split at & into secret and company id, as the config JSON below
        // shows.
        call("gw", "7", "file:///android_asset/gateway.html", "app1", "secret&company");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        BridgeWebView webView = web.findViewById(R.id.webView);
        assertEquals("file:///android_asset/gateway.html", shadowOf(webView).getLastLoadedUrl());
        // Called as the page's JS would call it, through the interface named bridge; the answer
        // arrives on the main thread as a call of onCfg with the quoted JSON.
        BridgeWebView bridge = (BridgeWebView) shadowOf(webView).getJavascriptInterface("bridge");
        bridge.callHandler("getGatewayCfg", "", "onCfg");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onCfg(\"{\\\"appId\\\":\\\"app1\\\",\\\"appSecret\\\":\\\"secret\\\",\\\"companyId\\\":\\\"company\\\"}\")",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void argumentFunctionsJoinTheirArguments() throws Exception {
        // The second item is an array encoded as a JSON string; its four items are joined with
        // dashes and sent with status 1, while a string that is not an array gives an error.
        plugin.PluginTestFunctionArrayArgu(page, new JSONArray("[\"cb\",\"[\\\"a\\\",\\\"b\\\",\\\"c\\\",\\\"d\\\"]\"]"));
        assertEquals("callbackFromNative(\"cb\",1,\"a-b-c-d\",false)", callback());
        plugin.PluginTestFunctionArrayArgu(page, new JSONArray("[\"bad\",\"not an array\"]"));
        assertEquals(callback("bad", JSUtil.ERROR), callback());

        // The sync forms return JSON text: an object with four RetArgu keys from a nested array,
        // or a quoted joined string from four plain items.
        assertEquals("{\"RetArgu1\":\"a\",\"RetArgu2\":\"b\",\"RetArgu3\":\"c\",\"RetArgu4\":\"d\"}",
                plugin.PluginTestFunctionSyncArrayArgu(page, new JSONArray("[[\"a\",\"b\",\"c\",\"d\"]]")));
        assertEquals("\"a-b-c-d\"", plugin.PluginTestFunctionSync(page, new JSONArray("[\"a\",\"b\",\"c\",\"d\"]")));
    }

    @Test
    public void webviewFeatureAnswersOnlyTest() {
        WebViewMode_FeatureImpl feature = new WebViewMode_FeatureImpl();
        // Only the action test gets an answer; any other action gives null.
        assertEquals("\"xxxxxxxxxx\"", feature.execute(page, "test", new String[0]));
        assertNull(feature.execute(page, "other", new String[0]));
    }
}
