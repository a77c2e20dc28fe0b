/*
 * Starts the Java side of the app: creating the activity builds the Lua bridge, the SDK wrapper
 * and the permission manager, then checks permission state. It also serves two bridge actions,
 * payment and copying a picture into the public gallery, and forwards the system's permission
 * results to the permission manager.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.bstsdk.usrcck.BstSdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The launcher activity; the engine's own view is not part of this project. */
public class GameActivity extends Activity {
    public static final String TAG = "GameActivity";
    public BstSdkMgr bstSdkMgr;
    public PermissionManage permissionManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built first so that AppInterface's static instance points at this activity before any
        // bridge call can arrive.
        new AppInterface(this);
        bstSdkMgr = new BstSdkMgr(this);
        permissionManage = new PermissionManage(this);
        permissionManage.getPermissionsState();
    }

    public void openPay(String arg) {
        Log.i(TAG, "pay answered: " + BstSdk.pay(this, arg));
    }

    /** Copies the image at AppConfig.XCImagePath into the public Pictures folder. */
    public void saveImgToSystemGallery() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dest = new File(dir, AppConfig.XCImageFileName);
        try {
            dir.mkdirs();
            // A missing source or a folder that cannot be made surfaces here as IOException, which
            // is logged and ends the save; an existing file of the same name is overwritten.
            Files.copy(new File(AppConfig.XCImagePath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e(TAG, "image not saved: " + AppConfig.XCImagePath, e);
            return;
        }
        // Scans only after a successful copy.
        MediaScannerConnection.scanFile(this, new String[]{dest.getPath()}, null, null);
        Log.i(TAG, "image saved to " + dest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManage.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
