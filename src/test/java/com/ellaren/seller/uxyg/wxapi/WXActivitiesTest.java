/*
 * Checks the WeChat entry activities end to end. Each case builds the intent the WeChat SDK itself
 * would send, opens the activity with it, checks that the activity closes, and reads the JS the
 * page got. Constant carries the page and the callback id between the test and the activity, so
 * page() sets pWebview before each test and answer() sets CallBackID before the activity starts.
 */
package com.ellaren.seller.uxyg.wxapi;

import static com.example.H5PlusPlugin.PGPlugintestTest.callback;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ellaren.seller.uxyg.SDK_Runtime;
import com.example.H5PlusPlugin.Constant;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.dcloud.common.util.JSUtil;
import io.dcloud.feature.internal.sdk.SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXActivitiesTest {

    @Before
    public void page() {
        // A new runtime page for each test, whose event lambda answers every event with null.
        Constant.pWebview = SDK.createWebview(Robolectric.setupActivity(SDK_Runtime.class), "about:blank", "H5CB98ECF", (type, args) -> null);
    }

    /** The intent WeChat sends an app's activity with a response, made by the WeChat SDK itself. */
    private static Intent fromWeChat(BaseResp resp, Class<? extends Activity> target) {
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = target.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The same token entry that CPCNPay adds, so these intents match the ones the app gets
        // during a real payment flow.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // MMessageActV2.send starts the activity; Robolectric records that start, and the recorded
        // intent is returned for the test to launch.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity with WeChat's response; it must close; returns the JS the page got, if any. */
    private static String answer(String callbackId, BaseResp resp, Class<? extends Activity> target) {
        Constant.CallBackID = callbackId;
        // setup runs create, start and resume; every entry activity must already be finishing by
        // then, whatever the response.
        assertTrue(Robolectric.buildActivity(target, fromWeChat(resp, target)).setup().get().isFinishing());
        // Runs posted main-thread work, where the callback JS may be evaluated.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(Constant.pWebview.obtainWebview()).getLastEvaluatedJavascript();
    }

    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    private static WXLaunchMiniProgram.Resp miniProgram(String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        return resp;
    }

    @Test
    public void payEntryReportsPayResponsesAndErrorForOthers() {
        assertEquals(callback("paid", JSUtil.OK), answer("paid", pay(0), WXPayEntryActivity.class));
        assertEquals(callback("failed", JSUtil.ERROR), answer("failed", pay(-1), WXPayEntryActivity.class));
        assertEquals(callback("cancelled", JSUtil.ERROR), answer("cancelled", pay(-2), WXPayEntryActivity.class));
        // A response that is not a payment still ends the call with an error.
        assertEquals(callback("auth", JSUtil.ERROR), answer("auth", new SendAuth.Resp(), WXPayEntryActivity.class));
    }

    @Test
    public void backupEntryReportsMiniProgramAndPayResponses() {
        Class<WXEntryActivityBackups> entry = WXEntryActivityBackups.class;
        // Status 20 in extMsg is the only success; status 10, text that is not JSON and a null
        // extMsg all end in an error.
        assertEquals(callback("done", JSUtil.OK), answer("done", miniProgram("{\"status\":\"20\"}"), entry));
        assertEquals(callback("open", JSUtil.ERROR), answer("open", miniProgram("{\"status\":\"10\"}"), entry));
        assertEquals(callback("text", JSUtil.ERROR), answer("text", miniProgram("not json"), entry));
        assertEquals(callback("none", JSUtil.ERROR), answer("none", miniProgram(null), entry));
        assertEquals(callback("paid", JSUtil.OK), answer("paid", pay(0), entry));
        assertEquals(callback("failed", JSUtil.ERROR), answer("failed", pay(-1), entry));
        assertEquals(callback("cancelled", JSUtil.ERROR), answer("cancelled", pay(-2), entry));
    }

    @Test
    public void defaultEntryCloses() {
        // Only the closing check inside answer applies here; the JS that comes back is not
        // checked.
        answer("auth", new SendAuth.Resp(), WXEntryActivity.class);
    }
}
