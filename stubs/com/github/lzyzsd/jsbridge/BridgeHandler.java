// Stand-in for the jsbridge library (not served): a handler that the page's JS calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
