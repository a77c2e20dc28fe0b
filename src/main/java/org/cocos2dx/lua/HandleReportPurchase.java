/*
 * Forwards the purchase argument to the SDK manager on the UI thread, and returns an empty string
 * before that runs.
 */
package org.cocos2dx.lua;

class HandleReportPurchase implements IHandler {
    @Override
    public String handle(final AppInterface app, String url, final String arg, String hash) throws Exception {
        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app._activity.bstSdkMgr.doSubmitPurchase(arg);
            }
        });
        return "";
    }
}
