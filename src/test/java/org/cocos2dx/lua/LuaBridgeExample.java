/*
 * Runs one bridge call chosen from system properties against a real GameActivity under
 * Robolectric. It then acts as the player by pressing the positive button of any dialog shown and
 * granting any permissions requested, feeding the grant back through onRequestPermissionsResult.
 * Logs go to standard output, so each step of the flow can be followed.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the engine (one bridge call, -Durl and -Darg) and the player (answers yes to
 * what the app asks). Run as: mvn -q test -Dtest=LuaBridgeExample -Durl=NAME -Darg='JSON'
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LuaBridgeExample {
    @Test
    public void run() {
        // Prints every Android log line, so the app's own logging shows alongside the >>> lines.
        ShadowLog.stream = System.out;
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        String url = System.getProperty("url", "LoadOAID");
        String arg = System.getProperty("arg", "{}");
        System.out.println(">>> AppInterface.call(" + url + ", " + arg + ") answered: \"" + AppInterface.call(url, arg, "") + "\"");
        // Idling the main looper runs work posted by the call, such as showing a dialog, before
        // the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            ShadowAlertDialog shown = shadowOf(dialog);
            System.out.println(">>> the app asks: " + shown.getTitle() + " / " + shown.getMessage() + " ; the player answers "
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println(">>> the app asks for " + Arrays.toString(request.requestedPermissions) + " ; the player grants them");
            // Grants in the shadow application first so that later permission checks see the
            // permissions as held, then reports all as granted, since the system never answers on
            // its own here.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
