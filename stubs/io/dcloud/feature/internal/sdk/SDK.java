// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): no JS engine, plug-in loader or JS bridge; an app
// or a webview is a plain WebView whose clients report its states to the IWebviewStateListener.
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

public class SDK {
    public enum IntegratedMode {
        WEBAPP, WEBVIEW, RUNTIME
    }

    private static IApp currentApp;

    /** The stand-in's core needs no setting up. */
    public static void initSDK(ICore core) {
    }

    /** The stand-in loads no features: the runtime that calls the plug-ins is not rebuilt. */
    public static void requestAllFeature() {
    }

    public static IApp obtainCurrentApp() {
        return currentApp;
    }

    /** Starts an app shown in rootView and makes it the current one. */
    public static IApp startApp(IFrameView rootView) {
        currentApp = new IApp(rootView);
        return currentApp;
    }

    /** Shows the app's index page; the splash shows from the start to the load end. */
    public static IApp startWebApp(Activity activity, String appBasePath, String args,
                                   IWebviewStateListener listener, IOnCreateSplashView splash) {
        splash.onCreateSplash(activity);
        WebView view = new WebView(activity);
        IApp app = startApp(() -> view);
        load(app, view, "file:///android_asset" + appBasePath + "/index/html/index.html", (type, pArgs) -> {
            Object result = listener.onCallBack(type, pArgs);
            if (type == 1) {
                splash.onCloseSplash();
            }
            return result;
        });
        return app;
    }

    public static IWebview createWebview(Activity activity, String url, String appid, IWebviewStateListener listener) {
        return load(currentApp, new WebView(activity), url, listener);
    }

    public static void attach(ViewGroup rootView, IWebview webview) {
        rootView.addView(webview.obtainFrameView().obtainMainView());
    }

    private static IWebview load(IApp app, WebView view, String url, IWebviewStateListener listener) {
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView v, String u, Bitmap favicon) {
                listener.onCallBack(0, null);
            }

            @Override
            public void onPageFinished(WebView v, String u) {
                listener.onCallBack(1, null);
            }
        });
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView v, int newProgress) {
                listener.onCallBack(3, newProgress);
            }
        });
        IWebview webview = new IWebview(app, view);
        listener.onCallBack(-1, webview);
        view.loadUrl(url);
        return webview;
    }
}
