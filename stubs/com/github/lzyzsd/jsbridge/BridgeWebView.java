// Stand-in for the jsbridge library (not served): a WebView whose page calls a registered handler with
// bridge.callHandler(name, data, callbackName) and gets its answer as callbackName(answer).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "bridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Called by the page's JS, off the UI thread: the handler runs and answers on it. */
    @JavascriptInterface
    public void callHandler(String handlerName, String data, String callbackName) {
        post(() -> {
            BridgeHandler handler = handlers.get(handlerName);
            if (handler != null) {
                handler.handler(data, answer -> evaluateJavascript(callbackName + "(" + JSONObject.quote(answer) + ")", null));
            }
        });
    }
}
