// Stand-in for the UnionPay SDK (a billing service, not rebuilt): the wallet is the UnionPay app; it answers
// the activity that started it with the extra pay_result (success, fail or cancel).
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class UPPayAssistEx {
    public static final String WALLET_PACKAGE = "com.unionpay";

    public static boolean checkWalletInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(WALLET_PACKAGE);
        activity.startActivityForResult(intent.putExtra("tn", tn).putExtra("mode", mode), 10);
    }
}
