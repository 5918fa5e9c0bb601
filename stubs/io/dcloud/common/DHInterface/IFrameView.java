// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): the view that shows an app or a webview.
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IFrameView {
    View obtainMainView();
}
