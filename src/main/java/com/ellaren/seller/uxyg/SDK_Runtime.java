/*
 * Extends the PandoraEntry launch activity so that pressing the menu key, after the normal key
 * handling, also starts the system camera capture intent with a fixed output file and request code
 * 110.
 */
package com.ellaren.seller.uxyg;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import io.dcloud.PandoraEntry;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

import java.io.File;

public class SDK_Runtime extends PandoraEntry {
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bInvoke = super.onKeyDown(keyCode, event);
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            // The registered listener answers every onActivityResult event with false, so it
            // claims none of them.
            SDK.obtainCurrentApp().registerSysEventListener(new ISysEventListener() {
                @Override
                public boolean onExecute(SysEventType sysEventType, Object o) {
                    return false;
                }
            }, ISysEventListener.SysEventType.onActivityResult);

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/sdcard/t/1.png")));
            startActivityForResult(intent, 110);
        }
        return bInvoke;
    }
}
