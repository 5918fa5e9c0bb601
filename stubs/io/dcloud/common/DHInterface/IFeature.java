// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): a JS feature that the runtime calls.
package io.dcloud.common.DHInterface;

public interface IFeature {
    void dispose(String appId);

    String execute(IWebview webview, String action, String[] args);

    void init(AbsMgr mgr, String name);
}
