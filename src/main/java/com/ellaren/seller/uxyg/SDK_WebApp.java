/*
 * Hosts the runtime in web app mode: onCreate gives a new FrameLayout to WebappModeListener and
 * the runtime's entry proxy, then shows that layout, and onDestroy passes the destroy on to the
 * same proxy.
 */
package com.ellaren.seller.uxyg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.dcloud.EntryProxy;
import io.dcloud.feature.internal.sdk.SDK;

/**
 * Web app mode: the runtime shows the H5 app in this activity.
 */
public class SDK_WebApp extends Activity {
    /**
     * Kept so that onDestroy reaches the proxy that onCreate made; it stays null until onCreate
     * runs.
     */
    EntryProxy mEntryProxy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout rootView = new FrameLayout(this);
        WebappModeListener listener = new WebappModeListener(this, rootView);
        mEntryProxy = EntryProxy.init(this, listener);
        mEntryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBAPP, null);
        setContentView(rootView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEntryProxy.onDestroy(this);
    }
}
