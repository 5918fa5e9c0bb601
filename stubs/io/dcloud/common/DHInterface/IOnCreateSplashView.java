// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): shows the splash while an app loads.
package io.dcloud.common.DHInterface;

import android.content.Context;

public interface IOnCreateSplashView {
    Object onCreateSplash(Context context);

    void onCloseSplash();
}
