// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): its entry activity.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;
import io.dcloud.feature.internal.sdk.SDK;

/** Starts a current app of its own (no page) and hands it this activity's results. */
public class PandoraEntry extends Activity {
    private IApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = SDK.startApp(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        app.onSysEvent(SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
    }
}
