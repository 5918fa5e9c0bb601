/*
 * Shows a BridgeWebView that loads a URL passed in the starting Intent and answers the page's
 * getGatewayCfg bridge call with the appId, appSecret and companyId from the same Intent. onCreate
 * copies the extras into fields before registering the handler, so the handler reads those values
 * whenever the page calls it.
 */
package com.ellaren.seller.uxyg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends Activity {
    BridgeWebView webView;
    private final String TAG = "MainActivity";
    /**
     * Request code that onActivityResult compares against; only the log line differs between a
     * match and a mismatch.
     */
    int RESULT_CODE = 0;
    String url="";
    String appId="";
    String appSecret="";
    String companyId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        url=getIntent().getStringExtra("url");
        appId=getIntent().getStringExtra("appId");
        appSecret=getIntent().getStringExtra("appSecret");
        companyId=getIntent().getStringExtra("companyId");

        Log.e("参数url==",url);
        Log.e("参数appId==",appId);
        Log.e("参数companyId==",companyId);

        webView.loadUrl(url);

        webView.registerHandler("getGatewayCfg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appId", appId);
                    jsonObject.put("appSecret", appSecret);
                    jsonObject.put("companyId", companyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A null extra leaves its key out of this JSON, since JSONObject.put with a null
                // value removes the key instead of storing it.
                function.onCallBack(jsonObject.toString());
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_CODE) {
            Log.i(TAG, "onActivityResult: ++++++++++++");

        } else {
            Log.i(TAG, "onActivityResult: -------------");
        }
    }
}
