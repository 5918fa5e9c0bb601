// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): the base of a JS plug-in, whose methods the runtime
// calls by name with the page's webview and arguments.
package io.dcloud.common.DHInterface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.feature.internal.sdk.SDK;

/** Once initialised, it gets the current app's activity results in {@link #onActivityResult}. */
public abstract class StandardFeature implements IFeature, ISysEventListener {

    @Override
    public void init(AbsMgr mgr, String name) {
        SDK.obtainCurrentApp().registerSysEventListener(this, SysEventType.onActivityResult);
    }

    @Override
    public String execute(IWebview webview, String action, String[] args) {
        return null;
    }

    @Override
    public void dispose(String appId) {
    }

    @Override
    public boolean onExecute(SysEventType sysEventType, Object args) {
        Object[] result = (Object[]) args;
        onActivityResult((Integer) result[0], (Integer) result[1], (Intent) result[2]);
        return false;
    }

    public void onStart(Context context, Bundle bundle, String[] args) {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
