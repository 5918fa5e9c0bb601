// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): hears a webview's states:
// -1 ready (the IWebview), 0 load start, 3 progress (the percent), 1 load end.
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    Object onCallBack(int pType, Object pArgs);
}
