// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): its image loader, which caches nothing here.
package io.dcloud.common.util;

import android.content.Context;

public class ImageLoaderUtil {
    public static void initImageLoaderL(Context context) {
    }
}
