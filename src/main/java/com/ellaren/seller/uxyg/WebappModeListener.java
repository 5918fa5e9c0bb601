/*
 * Runs a packaged web app inside a given root view and manages a splash view and a progress dialog
 * around its loading. onCoreReady sets up the SDK and the image loader, and onCoreInitEnd starts
 * the app at /apps/H5CB98ECF with a state listener. That listener inserts the app's main view
 * hidden beneath the other children, shows a dialog on load start, updates it with progress, and
 * on load end dismisses it and reveals the view. The fields pd and app are shared between these
 * callbacks, and stopping the app takes its view back out of the root view.
 */
package com.ellaren.seller.uxyg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.sdk.SDK;

class WebappModeListener implements ICore.ICoreStatusListener,IOnCreateSplashView{
    Activity activity;
    ViewGroup rootView;
    View splashView=null;
    IApp app=null;
    /**
     * Null whenever no load is in progress; the progress and load-end cases check it, so events
     * outside a load leave the dialog alone.
     */
    ProgressDialog pd=null;

    public WebappModeListener(Activity activity,ViewGroup rootView){
        this.activity=activity;
        this.rootView=rootView;
    }

    @Override
    public void onCoreInitEnd(ICore coreHandler) {
        app = SDK.startWebApp(activity, "/apps/H5CB98ECF", "{url:'http://www.baidu.com'}",
                new IWebviewStateListener(){
                    @Override
                    public Object onCallBack(int pType, Object pArgs) {
                        switch(pType){
                            case 3: // load progress
                                if(pd!=null){
                                    pd.setMessage(pArgs  + "/100");
                                }
                                break;
                            case -1: // webview ready
                                IWebview w=(IWebview)pArgs;
                                View v=w.obtainApp().obtainWebAppRootView().obtainMainView();
                                v.setVisibility(View.INVISIBLE);
                                // A view can have only one parent, so it is detached from any
                                // current one before being added to rootView.
                                if(v.getParent()!=null){
                                    ViewGroup parent=(ViewGroup)v.getParent();
                                    parent.removeView(v);
                                }
                                // Index 0 puts the view first among rootView's children, so it is
                                // drawn beneath any children already present, such as the splash
                                // view.
                                rootView.addView(v,0);
                                break;
                            case 0: // load start
                                pd=ProgressDialog.show(activity, "加载中", "0/100");
                                break;
                            case 1: // load end
                                if(pd!=null){
                                    pd.dismiss();
                                    pd=null;
                                }
                                app.obtainWebAppRootView().obtainMainView().setVisibility(View.VISIBLE);
                                break;
                        }
                        return null;
                    }
                }, this);
        app.setIAppStatusListener(new IApp.IAppStatusListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onPause(IApp old, IApp newApp) {

            }

            @Override
            public String onStoped(boolean forceStop, String param) {
                return null;
            }

            @Override
            public boolean onStop() {
                // Undoes the addView done in the webview-ready case.
                rootView.removeView(app.obtainWebAppRootView().obtainMainView());
                return false;
            }
        });
    }

    @Override
    public void onCoreReady(ICore coreHandler) {
        SDK.initSDK(coreHandler);
        SDK.requestAllFeature();
        ImageLoaderUtil.initImageLoaderL(activity);
    }

    @Override
    public boolean onCoreStop() {
        return false;
    }

    @Override
    public Object onCreateSplash(Context context) {
        splashView =new FrameLayout(activity);
        splashView.setBackgroundResource(R.drawable.splash);
        rootView.addView(splashView);
        return null;
    }

    @Override
    public void onCloseSplash() {
        rootView.removeView(splashView);
    }
}
