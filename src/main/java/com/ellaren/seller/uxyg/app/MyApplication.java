/*
 * Tracks the foreground activity for the whole process: onCreate registers the single
 * DHActivityManager for every activity's lifecycle callbacks, so its topActivity follows the last
 * resumed activity.
 */
package com.ellaren.seller.uxyg.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(DHActivityManager.getManager());
    }

    /**
     * Keeps the activity in front, for the plug-ins that start payments, permission requests and pages from it.
     */
    public static class DHActivityManager implements ActivityLifecycleCallbacks {
        private static final DHActivityManager manager = new DHActivityManager();
        /**
         * Cleared only when that same activity is destroyed, not on pause or stop, so it can name
         * an activity that is no longer in front; it is null before any resume.
         */
        private Activity topActivity;

        public static DHActivityManager getManager() {
            return manager;
        }

        public Activity getTopActivity() {
            return topActivity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Keeps a newer top activity when an older one is destroyed: A resumed, then B
            // resumed, then A destroyed leaves B.
            if (topActivity == activity) {
                topActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
