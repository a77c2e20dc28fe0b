/*
 * Checks and requests Android runtime permissions and sorts the results for a listener. A request
 * names permission groups and is narrowed to declared permissions not yet held. It then either
 * reports that nothing was needed or asks the system, whose answer must be passed to
 * onRequestPermissionsResult to split refusals into forbidden and denied lists. QXTipDialog shows
 * a two-button explanation whose buttons call back a QXClickListener.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/** Runtime permission helpers: checks, requests by group, the result split and the tip dialog. */
public class PermissionUtil {
    /**
     * Succeed fires only when every asked permission came back granted, and Owned when nothing had
     * to be asked; Forbidden and Denied may both fire for one result, forbidden first.
     */
    public interface OnPermissionsListener {
        void onPermissionsSucceed(int requestCode);

        void onPermissionsOwned(int requestCode);

        void onPermissionsForbidden(int requestCode, String[] permissions, int[] grantResults, ArrayList<String> forbidden);

        void onPermissionsDenied(int requestCode, String[] permissions, int[] grantResults, ArrayList<String> denied);
    }

    public interface QXClickListener {
        void onClickExit();

        void onClickEnter();
    }

    private static final String[] STORAGE_GROUP = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };

    public static boolean checkPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the declared, not yet held permissions of the groups; only the storage group is known. */
    public static void requestByGroupName(Activity activity, String[] groups, int requestCode, OnPermissionsListener listener) {
        // Only permissions the manifest declares are asked for; an undeclared one is skipped even
        // when not held.
        List<String> declared = Arrays.asList(getAppPermissionsList(activity));
        ArrayList<String> wanted = new ArrayList<>();
        for (String group : groups) {
            // Any other group name adds nothing, so groups made only of unknown names end in
            // onPermissionsOwned.
            if (group.equals("android.permission-group.STORAGE")) {
                for (String permission : STORAGE_GROUP) {
                    if (declared.contains(permission) && !checkPermission(activity, permission)) {
                        wanted.add(permission);
                    }
                }
            }
        }
        // Example: READ held and WRITE not gives a request for WRITE alone, whose answer arrives
        // later through the activity's onRequestPermissionsResult, whereas Owned is called at
        // once.
        if (wanted.isEmpty()) {
            listener.onPermissionsOwned(requestCode);
        } else {
            activity.requestPermissions(wanted.toArray(new String[0]), requestCode);
        }
    }

    /** Refused permissions with no rationale left to show are forbidden when forbiddenApart is set. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                                  OnPermissionsListener listener, boolean forbiddenApart) {
        ArrayList<String> forbidden = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // With forbiddenApart false every refusal counts as denied. Otherwise a refusal
                // with no rationale to show is forbidden: if READ has none and WRITE has one, READ
                // is forbidden and WRITE denied.
                if (forbiddenApart && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    forbidden.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
        }
        // The length check keeps an empty result, as after a cancelled request, from counting as
        // success; then no callback fires at all.
        if (permissions.length > 0 && forbidden.isEmpty() && denied.isEmpty()) {
            listener.onPermissionsSucceed(requestCode);
        }
        if (!forbidden.isEmpty()) {
            listener.onPermissionsForbidden(requestCode, permissions, grantResults, forbidden);
        }
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(requestCode, permissions, grantResults, denied);
        }
    }

    /** The permissions that the manifest declares, or null when it declares none. */
    public static String[] getAppPermissionsList(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void QXTipDialog(Context context, Activity activity, JSONObject data, ArrayList<String> msgs,
                                   final QXClickListener listener) {
        // optString gives an empty string for a missing key, so absent texts leave blank labels.
        // The message is the message text followed by each of msgs on its own line, and the dialog
        // cannot be cancelled, so only a button closes it.
        new AlertDialog.Builder(context)
                .setTitle(data.optString("title_name"))
                .setMessage(data.optString("message") + "\n" + TextUtils.join("\n", msgs))
                .setCancelable(false)
                .setNegativeButton(data.optString("exit_name"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickExit();
                    }
                })
                .setPositiveButton(data.optString("enter_name"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickEnter();
                    }
                })
                .show();
    }
}
