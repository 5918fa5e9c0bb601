/*
 * Shows a single H5 page from the app assets as a webview attached to a given root view, without
 * running a full web app. The constructor forwards root-view layout changes to the webview once it
 * exists; onCoreReady initializes the SDK, and onCoreInitEnd creates the webview, attaches it
 * hidden when ready and reveals it when loading ends. The back key walks the webview's history
 * before letting the event through.
 */
package com.ellaren.seller.uxyg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

class WebviewModeListener implements ICore.ICoreStatusListener{
    Activity activity=null;
    ViewGroup mRootView=null;
    IWebview webview=null;
    ProgressDialog pd=null;
    LinearLayout btns=null;

    public WebviewModeListener(Activity activity,ViewGroup rootView){
        this.activity=activity;
        this.mRootView=rootView;

        btns=new LinearLayout(activity);
        mRootView.setBackgroundColor(Color.WHITE);

        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                // layout may happen before the core has created the webview
                if (webview != null) {
                    webview.onRootViewGlobalLayout(mRootView);
                }
            }});
    }

    @Override
    public void onCoreInitEnd(ICore coreHandler) {
        webview=SDK.createWebview(activity,"file:///android_asset/apps/H5CB98ECF/index/html/index.html","H5CB98ECF", new IWebviewStateListener() {

            @Override
            public Object onCallBack(int pType, Object pArgs) {
                switch(pType){
                    case -1: // webview ready
                        // 创建只显示H5应用(webview)的ui
                        IWebview webview=(IWebview)pArgs;
                        // The local webview here shadows the field, which is why the load-end case
                        // names WebviewModeListener.this.webview.
                        webview.obtainFrameView().obtainMainView().setVisibility(View.INVISIBLE);
                        SDK.attach(mRootView, webview);
                        break;
                    case 1: // load end
                        WebviewModeListener.this.webview.obtainFrameView().obtainMainView().setVisibility(View.VISIBLE);

                        break;
                }
                return null;
            }
        });

        // Key handling is installed on the underlying Android WebView, not on the IWebview
        // wrapper.
        WebView webView=webview.obtainWebview();

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack(); //goBack()表示返回WebView的上一页面
                    // Returning true consumes the back key while there is history; at the first
                    // page, false lets the activity handle it.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onCoreReady(ICore coreHandler) {
        try{
            SDK.initSDK(coreHandler);
            SDK.requestAllFeature();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCoreStop() {
        return false;
    }
}
