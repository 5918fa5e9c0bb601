/*
 * Checks that SDK_Runtime opens the camera on the Menu key, and that the result of that camera
 * activity reaches listeners the current app registered for onActivityResult.
 */
package com.ellaren.seller.uxyg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SDK_RuntimeTest {

    @Test
    public void menuOpensTheCameraAndTheResultReachesTheAppsListeners() {
        SDK_Runtime activity = Robolectric.setupActivity(SDK_Runtime.class);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // This request code must come back as the first element of the arguments the listener
        // hears below.
        assertEquals(110, camera.requestCode);
        assertEquals(Uri.fromFile(new File("/sdcard/t/1.png")), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // A one-slot array lets the lambda store what it hears; if no event arrives it stays null
        // and the final assertion fails.
        Object[][] heard = new Object[1][];
        SDK.obtainCurrentApp().registerSysEventListener((type, args) -> {
            heard[0] = (Object[]) args;
            return false;
        }, ISysEventListener.SysEventType.onActivityResult);
        Intent photo = new Intent();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        // The arguments arrive as one array holding the request code, the result code and the
        // returned intent, in that order.
        assertArrayEquals(new Object[]{110, Activity.RESULT_OK, photo}, heard[0]);
    }
}
