/*
 * Handlers return the reply string; AppInterface.call catches their exceptions.
 */
package org.cocos2dx.lua;

/** One bridge call from Lua, named by its url. */
interface IHandler {
    String handle(AppInterface app, String url, String parameter, String hash) throws Exception;
}
