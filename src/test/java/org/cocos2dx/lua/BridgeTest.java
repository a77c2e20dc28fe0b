/*
 * Drives the Lua bridge through AppInterface.call against a started GameActivity and the BstSdk
 * stub, checking replies and what gets logged. It covers the SetData rules, unknown names and bad
 * input, and the SDK-backed handlers.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Joins every message logged under the tag, one per line, so tests can search them; other test
     * classes reuse it.
     */
    static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Before
    public void start() {
        // Building the activity creates the AppInterface whose static instance the handlers
        // receive.
        Robolectric.buildActivity(GameActivity.class).setup();
    }

    @Test
    public void setData() {
        assertEquals("OK", AppInterface.call("SetData",
                "{\"ctype\":\"url\",\"update_url\":\"u\",\"php_api_url\":\"p\",\"server_info_url\":\"s\"}", ""));
        assertEquals("u|p|s", AppConfig.update_url + "|" + AppConfig.php_api_url + "|" + AppConfig.server_info_url);
        // A ctype other than url is answered OK but leaves the urls alone, so update_url stays u.
        assertEquals("OK", AppInterface.call("SetData", "{\"ctype\":\"other\",\"update_url\":\"x\"}", ""));
        assertEquals("u", AppConfig.update_url);
        // Malformed JSON and an unknown name both come back as an empty reply.
        assertEquals("", AppInterface.call("SetData", "{bad", ""));
        assertEquals("", AppInterface.call("NoSuchHandler", "{}", ""));
    }

    @Test
    public void loadOAID() {
        assertEquals("OK", AppInterface.call("LoadOAID", "", ""));
    }

    @Test
    public void callAgentLogin() {
        assertEquals("", AppInterface.call("CallAgentLogin", "", ""));
        // The reply is empty; the stub's fixed login answer shows only in BstSdkMgr's log.
        assertTrue(logs(BstSdkMgr.TAG).contains("login answered: {\"code\":-1,\"msg\":\"nobody signed in\"}"));
    }

    @Test
    public void openPay() {
        assertEquals("OK", AppInterface.call("OpenPay", "{\"order_id\":\"A1\"}", ""));
        assertTrue(logs("BstSdk").contains("pay asked: {\"order_id\":\"A1\"}"));
        assertTrue(logs(GameActivity.TAG).contains("pay answered: {\"code\":-1,\"msg\":\"unpaid\"}"));
    }

    @Test
    public void reportPurchase() {
        assertEquals("", AppInterface.call("ReportPurchase", "{\"order_id\":\"A1\"}", ""));
        assertTrue(logs("BstSdk").contains("purchase reported: {\"order_id\":\"A1\"}"));
    }

    @Test
    public void sendUserInfo() {
        assertEquals("", AppInterface.call("SendUserInfo", "{\"role_id\":\"7\"}", ""));
        assertTrue(logs("BstSdk").contains("role info submitted: {\"role_id\":\"7\"}"));
    }
}
