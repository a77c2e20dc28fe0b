/*
 * Process-wide mutable strings, all starting empty, that bridge calls fill and Java code such as
 * the gallery save reads.
 */
package org.cocos2dx.lua;

/** Values that Lua and the Java side share. */
public class AppConfig {
    public static String XCImagePath = "";
    public static String XCImageFileName = "";
    public static String update_url = "";
    public static String php_api_url = "";
    public static String server_info_url = "";
    public static String emulator_type = "";
}
