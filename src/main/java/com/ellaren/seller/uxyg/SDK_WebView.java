package com.ellaren.seller.uxyg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.dcloud.EntryProxy;
import io.dcloud.feature.internal.sdk.SDK;

/**
 * Web view mode: the runtime shows only the H5 app's webview in this activity.
 */
public class SDK_WebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout rootView = new FrameLayout(this);
        WebviewModeListener listener = new WebviewModeListener(this, rootView);
        EntryProxy.init(this, listener).onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBVIEW, null);
        setContentView(rootView);
    }
}
