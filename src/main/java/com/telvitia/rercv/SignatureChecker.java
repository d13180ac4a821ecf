/*
 * Compares the hash code of the app's first signing signature with a fixed value and, on mismatch,
 * ends the process after a random delay posted to the main looper.
 */
package com.telvitia.rercv;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureChecker {
    //签名校验
    public static void checkSignature(final Context ctx) {
        // Stays null if the lookup throws, and then the whole check is skipped.
        Signature[] sigs = null;
        try {
            sigs = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {

        }

        if (sigs != null && sigs[0] != null) {
            String sigSha = sigs[0].toCharsString();
            if (sigSha != null) {
                // Only the String hash code is compared, taken from the toCharsString text.
                if (sigSha.hashCode() != Integer.valueOf("1064545897").intValue()) {
                    //随机延迟 2-6 秒后退出
                    final Handler mainHandler = new Handler(Looper.getMainLooper());
                    Random random = new Random();
                    // nextInt(5) yields 0 to 4, so a draw of 3 gives 5 seconds, or 5000 ms.
                    final int randomDelay = random.nextInt(5) + 2;
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    }, randomDelay * 1000);
                }
            }
        }
    }
}
