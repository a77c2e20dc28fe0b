/*
 * Parses a JSON argument holding path and filename and stores both in AppConfig. It then starts
 * the storage permission check that leads to the gallery save, and returns an empty string at
 * once.
 */
package org.cocos2dx.lua;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

class HandleSaveImageToSystemGallery implements IHandler {
	@Override
	public String handle(final AppInterface app, String url, final String arg, String hash) throws Exception {
		Log.i("权限", "保存图片到相册 HandleSaveImageToSystemGallery");
		app._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject object = new JSONObject(arg);
					String path = object.getString("path");
					String filename = object.getString("filename");
					Log.d("interface-handler", "HandleSaveImageToSystemGallery-success: " + filename);
					// A missing key makes getString throw into the catch below, which only prints
					// it. An empty value skips the save.
					if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(filename)) {
						//保存内容到外部
						AppConfig.XCImagePath=path;
						AppConfig.XCImageFileName=filename;
						// 存储  10001
						AppInterface.getActivity().permissionManage.checkStorage(AppInterface.getActivity().permissionManage.storageRequestCode);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return "";
	}
}
