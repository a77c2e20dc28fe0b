/*
 * Loads native libraries when the class loads, then on creation sets up crash reporting and starts
 * an emulator check whose result lands in AppConfig.emulator_type. Activity lifecycle logging is
 * registered in attachBaseContext, which runs before onCreate, so activities are logged from
 * launch on. InitSDK catches any exception. initBugly catches only a failed package lookup, so
 * other errors there propagate out of onCreate.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.bstsdk.usrcck.BstApp;
import com.snail.antifake.deviceid.emulator.EmuCheckUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.alrezo.zkfscq.bst.R;

public class MyApplication  extends  BstApp{
    static {
        System.loadLibrary("agora-core");
        System.loadLibrary("agora-rtc-sdk");
        System.loadLibrary("agora-fdkaac");
        System.loadLibrary("agora-mpg123");
        System.loadLibrary("agora-soundtouch");

        System.loadLibrary("msaoaidsec");
    }
    public static String TAG="MyApplication";
    @Override
    public void onCreate(){
        super.onCreate();
        initBugly();
        InitSDK();
    }

    public void InitSDK(){
        try {
            Log.i(TAG, "获取设备是否为模拟器");
            // The result arrives through the callback, possibly after onCreate returns. Until
            // then, and after onCheckFaild, AppConfig.emulator_type keeps whatever value it held
            // before. A success stores "1" for an emulator and "0" otherwise.
            EmuCheckUtil.checkEmulatorFromCache(getApplicationContext(), new EmuCheckUtil.CheckEmulatorCallBack() {
                @Override
                public void onCheckSuccess(boolean isEmulator) {
                    if(isEmulator)
                        AppConfig.emulator_type="1";
                    else
                        AppConfig.emulator_type="0";

                    Log.i(TAG, "emulator_type " +  AppConfig.emulator_type);
                }
                @Override
                public void onCheckFaild() {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initBugly(){
        try {
            // The app id comes from a string resource. Only NameNotFoundException from the package
            // lookup below is caught here.
            String bugly_appid=getResources().getString(R.string.BUGLY_APPID);
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version code is handed to the crash reporter as a decimal string; for example, 3
            // becomes "3".
            int version = packageInfo.versionCode;
            Log.i(TAG, "bugly init = " + version);
            // The strategy tags each report with this package name and version code.
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
            strategy.setAppPackageName(getPackageName());
            strategy.setAppVersion(String.valueOf(version));
            //正式版本false
            CrashReport.initCrashReport(getApplicationContext(), bugly_appid, false, strategy);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Registering here, right after the base context is attached, puts the callbacks in place
        // before onCreate and before the first activity is created.
        super.attachBaseContext(base);
        RegisterActivity();
    }

    private void RegisterActivity() {
        // Each callback only logs the activity's class name with its lifecycle event. None of them
        // changes any state.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                Log.d(TAG, "onActivityCreated -> " + activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(final Activity activity) {
                Log.d(TAG, "onActivityStarted -> " + activity.getClass().getName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d(TAG, "onActivityResumed -> " + activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d(TAG, "onActivityPaused -> " + activity.getClass().getName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d(TAG, "onActivityStopped -> " + activity.getClass().getName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.d(TAG, "onActivitySaveInstanceState -> " + activity.getClass().getName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d(TAG, "onActivityDestroyed -> " + activity.getClass().getName());

            }
        });
    }
}
