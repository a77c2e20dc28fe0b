/*
 * Checks the SaveImageToSystemGallery bridge call end to end. With storage permissions held it
 * copies at once; otherwise it shows a tip dialog, asks for READ and WRITE after the player
 * agrees, and saves only once they are granted. Each test starts from a fresh three-byte temp
 * image and expects it as x.png in the public Pictures folder.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTest {
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private GameActivity activity;
    private File image;
    private File saved;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "x.png");
    }

    /**
     * Makes the call without permissions, presses the tip dialog's positive button, runs posted
     * work and returns the permission request the activity then made.
     */
    private PermissionsRequest saveAndAgree() {
        AppInterface.call("SaveImageToSystemGallery", "{\"path\":\"" + image + "\",\"filename\":\"x.png\"}", "");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void heldPermissionSavesAtOnce() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(READ, WRITE);
        AppInterface.call("SaveImageToSystemGallery", "{\"path\":\"" + image + "\",\"filename\":\"x.png\"}", "");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));
        // The saved path reaching the media scanner shows the gallery was told about the new file.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
    }

    @Test
    public void agreeingAndGrantingSaves() {
        PermissionsRequest request = saveAndAgree();
        assertArrayEquals(new String[]{READ, WRITE}, request.requestedPermissions);
        assertFalse(saved.exists());
        shadowOf(activity.getApplication()).grantPermissions(READ, WRITE);
        // Grant results of 0 mean PERMISSION_GRANTED; the permissions are also granted in the
        // shadow first so any later check passes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertTrue(saved.exists());
    }

    @Test
    public void refusingSavesNothing() {
        PermissionsRequest request = saveAndAgree();
        // Only WRITE gets a rationale, so READ's refusal counts as forbidden and WRITE's as
        // denied; -1 is PERMISSION_DENIED. The two log lines checked are the forbidden tip and the
        // denied tip, each with its list.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        String tips = BridgeTest.logs(GameActivity.TAG);
        assertTrue(tips, tips.contains("以下权限被禁止：[" + READ + "]"));
        assertTrue(tips, tips.contains("以下权限被拒绝授权：[" + WRITE + "]"));
        assertFalse(saved.exists());
    }

    @Test
    public void emptyFilenameDoesNothing() {
        AppInterface.call("SaveImageToSystemGallery", "{\"path\":\"" + image + "\",\"filename\":\"\"}", "");
        // An empty filename is expected to stop before any permission dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
