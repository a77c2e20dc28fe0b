/*
 * Routes a Lua bridge call to the handler registered under its url name and returns that handler's
 * string reply. The handler table is filled once, when the class loads. GameActivity builds an
 * AppInterface in onCreate, and the static instance this leaves behind is what every handler
 * receives, so calls must come after that.
 */
package org.cocos2dx.lua;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The bridge that the Lua scripts call: each url names a handler. */
public class AppInterface {
    private static final String TAG = "AppInterface";
    private static final Map<String, IHandler> handlers = new HashMap<>();
    static {
        handlers.put("SetData", new HandleSetData());
        handlers.put("CallAgentLogin", new HandleCallAgentLogin());
        handlers.put("LoadOAID", new HandleLoadOAID());
        handlers.put("OpenPay", new HandleOpenPay());
        handlers.put("ReportPurchase", new HandleReportPurchase());
        handlers.put("SaveImageToSystemGallery", new HandleSaveImageToSystemGallery());
        handlers.put("SendUserInfo", new HandleSendUserInfo());
    }
    private static AppInterface instance;

    public GameActivity _activity;

    public AppInterface(GameActivity activity) {
        _activity = activity;
        instance = this;
    }

    public static GameActivity getActivity() {
        // Throws NullPointerException if no AppInterface has been built yet; the most recently
        // built one wins.
        return instance._activity;
    }

    public static String call(String url, String parameter, String hash) {
        IHandler handler = handlers.get(url);
        // An unknown url and a handler that throws both answer "", so the caller cannot tell a
        // failure from an empty reply.
        if (handler == null) {
            Log.e(TAG, "no handler for " + url);
            return "";
        }
        try {
            return handler.handle(instance, url, parameter, hash);
        } catch (Exception e) {
            Log.e(TAG, url + " failed", e);
            return "";
        }
    }
}
