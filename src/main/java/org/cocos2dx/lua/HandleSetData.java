/*
 * Parses the JSON argument on the calling thread. Only ctype "url" overwrites the three AppConfig
 * URLs; other values change nothing, and every value returns "OK".
 */
package org.cocos2dx.lua;

import org.json.JSONObject;

class HandleSetData implements IHandler {
	@Override
	public String handle(final AppInterface app, String url, final String arg, String hash) throws Exception {
	    JSONObject data = new JSONObject(arg);
		String ctype = data.getString("ctype");
        if(ctype.equals("url")){
            AppConfig.update_url = data.getString("update_url");
            AppConfig.php_api_url = data.getString("php_api_url");
            AppConfig.server_info_url = data.getString("server_info_url");
        }
		return "OK";
	}
}
