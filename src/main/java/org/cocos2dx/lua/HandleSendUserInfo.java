/*
 * Forwards the user-info argument to the SDK manager's submit on the UI thread, and returns an
 * empty string at once.
 */
package org.cocos2dx.lua;

class HandleSendUserInfo implements IHandler {
    @Override
    public String handle(final AppInterface app, String url, final String arg, String hash) throws Exception {
        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app._activity.bstSdkMgr.doSubmitinfo(arg);
            }
        });
        return "";
    }
}
