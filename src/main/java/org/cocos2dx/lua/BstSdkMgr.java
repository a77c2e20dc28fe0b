/*
 * Forwards login, purchase reports and role info to the static BstSdk calls, passing the owning
 * activity where the SDK takes one; the SDK's answers are only logged, never returned to the
 * caller.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.bstsdk.usrcck.BstSdk;

/** Hands the Lua side's account and purchase calls to the BST channel SDK. */
public class BstSdkMgr {
    public static final String TAG = "BstSdkMgr";
    private final GameActivity activity;

    public BstSdkMgr(GameActivity activity) {
        this.activity = activity;
    }

    public void doLogin() {
        Log.i(TAG, "login answered: " + BstSdk.login(activity));
    }

    public void doSubmitPurchase(String arg) {
        BstSdk.submitPurchase(arg);
        Log.i(TAG, "purchase handed to the SDK");
    }

    public void doSubmitinfo(String arg) {
        BstSdk.submitRoleInfo(arg);
        Log.i(TAG, "role info handed to the SDK");
    }
}
