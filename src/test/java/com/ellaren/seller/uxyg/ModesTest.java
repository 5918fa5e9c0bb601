/*
 * Starts each embedding activity under Robolectric and checks the views its mode listener builds.
 * In web app mode a splash covers a hidden webview, and a progress dialog follows the load until
 * the webview is shown and the splash removed. In webview mode the webview appears on load end and
 * Back moves through its history. The tests fire page events by calling the shadow's clients by
 * hand.
 */
package com.ellaren.seller.uxyg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ModesTest {
    /**
     * The asset page that both modes are expected to load.
     */
    private static final String INDEX = "file:///android_asset/apps/H5CB98ECF/index/html/index.html";

    @Test
    public void webAppModeShowsTheSplashThenTheAppWithItsProgress() {
        ActivityController<SDK_WebApp> controller = Robolectric.buildActivity(SDK_WebApp.class).setup();
        // The content view holds the listener's root FrameLayout, whose first child is the webview
        // and whose second is the splash.
        ViewGroup root = (ViewGroup) controller.get().<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        WebView app = (WebView) root.getChildAt(0);
        View splash = root.getChildAt(1);
        assertEquals(R.drawable.splash, shadowOf(splash.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, app.getVisibility());
        ShadowWebView web = shadowOf(app);
        assertEquals(INDEX, web.getLastLoadedUrl());

        // Page start must open the dialog at 0/100; a progress of 40 then rewrites the message to
        // 40/100.
        web.getWebViewClient().onPageStarted(app, INDEX, null);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("加载中", shadowOf(dialog).getTitle());
        assertEquals("0/100", shadowOf(dialog).getMessage());
        web.getWebChromeClient().onProgressChanged(app, 40);
        assertEquals("40/100", shadowOf(dialog).getMessage());
        web.getWebViewClient().onPageFinished(app, INDEX);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, app.getVisibility());
        // After page finish only the webview is left in the root, so the splash has been removed.
        assertEquals(1, root.getChildCount());

        controller.destroy();
        // Destroying the activity must also take the webview out of the root.
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void webViewModeShowsTheWebviewOnLoadEndAndBackGoesBackInIt() {
        SDK_WebView activity = Robolectric.setupActivity(SDK_WebView.class);
        ViewGroup root = (ViewGroup) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        WebView webView = (WebView) root.getChildAt(0);
        assertEquals(INDEX, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, INDEX);
        assertEquals(View.VISIBLE, webView.getVisibility());

        // Robolectric's WebView hands no key to its listener, as the device's does: the test hands it on.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(webView).pushEntryToHistory(INDEX);
        // With one history entry there is nothing to go back to, so the listener returns false and
        // leaves Back to the activity; with two entries it goes back and consumes the key.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        shadowOf(webView).pushEntryToHistory("file:///android_asset/apps/H5CB98ECF/index/html/second.html");
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(INDEX, webView.getUrl());
    }
}
