package com.bstsdk.usrcck;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the BST channel SDK's calls (sign-in and billing are not rebuilt here): nobody is
 * ever signed in, every order stays unpaid, and reports are only logged with what they got.
 */
public class BstSdk {
    public static final String TAG = "BstSdk";

    public static String login(Activity activity) {
        Log.i(TAG, "login asked");
        return "{\"code\":-1,\"msg\":\"nobody signed in\"}";
    }

    public static String pay(Activity activity, String order) {
        Log.i(TAG, "pay asked: " + order);
        return "{\"code\":-1,\"msg\":\"unpaid\"}";
    }

    public static void submitPurchase(String purchase) {
        Log.i(TAG, "purchase reported: " + purchase);
    }

    public static void submitRoleInfo(String info) {
        Log.i(TAG, "role info submitted: " + info);
    }
}
