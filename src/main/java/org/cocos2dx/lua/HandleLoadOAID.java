/*
 * Answers every call with "OK" and does nothing else.
 */
package org.cocos2dx.lua;

class HandleLoadOAID implements IHandler {
    @Override
    public String handle(final AppInterface app, String url, final String parameter, String hash) throws Exception {
        return "OK";
    }
}
