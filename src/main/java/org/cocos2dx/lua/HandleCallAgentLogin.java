/*
 * Passes a script-side login call to the SDK manager's login on the UI thread. It returns an empty
 * string at once, before the login has run.
 */
package org.cocos2dx.lua;

import android.util.Log;

class HandleCallAgentLogin implements IHandler {
    @Override
    public String handle(final AppInterface app, String url, final String parameter, String hash) throws Exception {
        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (app._activity.bstSdkMgr != null) {
                    app._activity.bstSdkMgr.doLogin();
                } else {
                    Log.i(BstSdkMgr.TAG, "没有找到bstSdkMgr.doLogin类");
                }
            }
        });
        return "";
    }
}
