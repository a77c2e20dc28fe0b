/*
 * Opens the payment page with the raw argument on the UI thread. It returns "OK" at once, without
 * waiting for the page to open.
 */
package org.cocos2dx.lua;

import android.util.Log;

class HandleOpenPay implements IHandler {
    @Override
    public String handle(final AppInterface app, String url, final String arg, String hash) throws Exception {
        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("pay","打开支付页面="+arg);
                AppInterface.getActivity().openPay(arg);
            }
        });
        return "OK";
    }
}
