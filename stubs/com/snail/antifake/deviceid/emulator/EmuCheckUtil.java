package com.snail.antifake.deviceid.emulator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Small working replacement for the emulator check, which no registry here serves: it decides
 * from the device's Build values and keeps the answer in the app's preferences.
 */
public class EmuCheckUtil {
    public interface CheckEmulatorCallBack {
        void onCheckSuccess(boolean isEmulator);

        void onCheckFaild();
    }

    private static final String KEY = "is_emulator";

    public static void checkEmulatorFromCache(Context context, CheckEmulatorCallBack callBack) {
        SharedPreferences prefs = context.getSharedPreferences("emu_check", Context.MODE_PRIVATE);
        if (!prefs.contains(KEY)) {
            prefs.edit().putBoolean(KEY, isEmulator()).apply();
        }
        callBack.onCheckSuccess(prefs.getBoolean(KEY, false));
    }

    private static boolean isEmulator() {
        String all = (Build.FINGERPRINT + "|" + Build.MODEL + "|" + Build.PRODUCT + "|" + Build.HARDWARE).toLowerCase();
        return Build.FINGERPRINT.startsWith("generic") || all.contains("emulator") || all.contains("sdk_gphone")
                || all.contains("google_sdk") || all.contains("goldfish") || all.contains("ranchu")
                || all.contains("vbox");
    }
}
