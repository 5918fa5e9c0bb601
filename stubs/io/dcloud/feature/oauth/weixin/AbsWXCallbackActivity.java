// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): its WeChat callback activity, which closes; the
// runtime's WeChat login and share handling is not rebuilt.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
