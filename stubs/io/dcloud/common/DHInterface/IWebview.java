// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): a webview of an app.
package io.dcloud.common.DHInterface;

import android.view.View;
import android.webkit.WebView;

public class IWebview {
    private final IApp app;
    private final WebView webView;

    public IWebview(IApp app, WebView webView) {
        this.app = app;
        this.webView = webView;
    }

    public IApp obtainApp() {
        return app;
    }

    public WebView obtainWebview() {
        return webView;
    }

    public IFrameView obtainFrameView() {
        return () -> webView;
    }

    /** The webview fills its parent through its layout params: a new layout of the root asks nothing more. */
    public void onRootViewGlobalLayout(View rootView) {
    }
}
