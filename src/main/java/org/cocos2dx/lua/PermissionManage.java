/*
 * Manages the storage permission flow behind saving an image to the gallery. checkStorage saves at
 * once when both read and write storage permissions are held. Otherwise it shows an explanation
 * dialog, and only the agree button calls applyStorage, which requests the storage group with code
 * 10001. The shared storageListener handles outcomes both from that request and from results
 * forwarded by onRequestPermissionsResult. It calls the activity's save on success or when the
 * permission is already owned, and only logs denied or forbidden outcomes.
 */
package org.cocos2dx.lua;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** 权限管理
 */
public class PermissionManage {
    /**
     * Serves both as the context for permission requests and as the target of
     * saveImgToSystemGallery.
     */
    public GameActivity activity; //Activity 请求权限使用
    /** onRequestPermissionsResult drops any other code. */
    public final int storageRequestCode = 10001; //存储读写权限请求码
    public PermissionManage(GameActivity activity) {
        this.activity = activity;
    }

    //==请求码1==
    public void applyStorage() {
        // Requests by permission group name rather than by single permissions. Outcomes come back
        // to storageListener tagged with storageRequestCode.
        String[] permissionGroupList = new String[]{ "android.permission-group.STORAGE" };
        showTip("进行[存储]权限申请...");
        PermissionUtil.requestByGroupName(activity,permissionGroupList,storageRequestCode, storageListener);
    }
    // 存储权限
    public void checkStorage(int requestCode) throws JSONException {
        if (PermissionUtil.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                PermissionUtil.checkPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            // Any other code is accepted but does nothing, even when the permission is already
            // held.
            if(requestCode==storageRequestCode){
                activity.saveImgToSystemGallery();
            }
        } else {
            /* 无权限时先弹出权限说明对话框，同意后再申请 */
            JSONObject data = new JSONObject();
            data.put("title_name", "权限说明");
            data.put("exit_name", "拒绝");
            data.put("enter_name", "同意");
            data.put("message", "我们将使用您手机存储功能,用于存储您的游戏账号信息,防止您的游戏账号丢失。是否同意？");
            ArrayList<String> msgs = new ArrayList<>();
            msgs.add("存储");
            msgs.add("存储您的游戏账号信息");

            // 申请权限
            PermissionUtil.QXTipDialog(AppInterface.getActivity(), AppInterface.getActivity(),
                    data,msgs, new PermissionUtil.QXClickListener() {
                        // Does nothing, so refusing makes no request and saves nothing.
                        @Override
                        public void onClickExit() {
                        }

                        @Override
                        public void onClickEnter() {
                            applyStorage();
                        }
                    });
        }
    }
    //请求码1 end

    //权限申请回调
    private PermissionUtil.OnPermissionsListener storageListener = new PermissionUtil.OnPermissionsListener() {
        @Override
        public void onPermissionsSucceed(int requestCode) {
            showTip("[存储]权限申请成功");
            // Saves only for the storage code, the same rule checkStorage applies.
            if(storageRequestCode==requestCode){
                activity.saveImgToSystemGallery();
            }
        }
        @Override
        public void onPermissionsOwned(int requestCode) {
            showTip("[存储]权限申请,该权限已拥有");
            if(storageRequestCode==requestCode){
                activity.saveImgToSystemGallery();
            }
        }

        @Override
        public void onPermissionsForbidden(int requestCode, String[] permissions, int[] grantResults, ArrayList<String> forbidden) {
            // Neither the forbidden nor the denied path saves. Each only logs the list it
            // receives.
            showTip("[存储]权限申请,以下权限被禁止：" + forbidden.toString());
        }

        @Override
        public void onPermissionsDenied(int requestCode, String[] permissions, int[] grantResults, ArrayList<String> denied) {
            showTip("[存储]权限申请,以下权限被拒绝授权：" + denied.toString());
        }
    };
    //权限部分代码End

    /* 获取应用权限列表,并判断相关权限状态 */
    public void getPermissionsState() {
        // For example, two permissions give the header plus two "name : true" or "name : false"
        // lines. An empty array gives the header alone, and a null list gives the single
        // empty-list message.
        String msg;
        String[] permList = PermissionUtil.getAppPermissionsList(activity);
        if(permList!=null){
            msg = "应用权限列表如下：\n" ;
            for(int i=0; i<permList.length; i++){
                boolean state = PermissionUtil.checkPermission(activity, permList[i]);
                msg += permList[i] + " : " +state + "\n";
            }
        }else{
            msg = "获取应用权限列表为空";
        }
        showTip(msg) ;
    }

    // 显示信息
    public void showTip(String msg) {
        // Tips go only to the debug log, under GameActivity's tag, and are never shown on screen.
        Log.d(GameActivity.TAG, msg);
    }

    //请求码,权限列表,授权结果
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if( requestCode == storageRequestCode ){
            // Forwards the grant results to PermissionUtil together with storageListener, so they
            // reach the same callbacks as the request made in applyStorage.
            PermissionUtil.onRequestPermissionsResult(activity, requestCode, permissions, grantResults, storageListener, true);
        }
    }
}
