// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): hands plug-in answers to the page.
package io.dcloud.common.util;

import android.os.Handler;
import android.os.Looper;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 2;

    /** Evaluates, on the UI thread, the page's callbackFromNative(callbackId, status, message, keepCallback). */
    public static void execCallback(IWebview webview, String callbackId, Object message, int status, boolean keepCallback) {
        String js = "callbackFromNative(" + JSONObject.quote(callbackId) + "," + status + "," + wrapJsVar(message) + "," + keepCallback + ")";
        new Handler(Looper.getMainLooper()).post(() -> webview.obtainWebview().evaluateJavascript(js, null));
    }

    /** JS literal text: a string quoted, anything else (a JSON value, null) as it prints. */
    public static String wrapJsVar(Object value) {
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
    }

    public static String wrapJsVar(String value, boolean isString) {
        return isString ? JSONObject.quote(value) : value;
    }
}
