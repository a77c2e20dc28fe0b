/*
 * Checks what app start records: the emulator flag in AppConfig and the permission list logged
 * when GameActivity starts.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOnADeviceLogsThePermissionList() {
        assertEquals("0", AppConfig.emulator_type);
        Robolectric.buildActivity(GameActivity.class).setup();
        // The first message under GameActivity's tag is expected to list each permission with its
        // held state.
        String list = ShadowLog.getLogsForTag(GameActivity.TAG).get(0).msg;
        assertTrue(list, list.contains("android.permission.WRITE_EXTERNAL_STORAGE : false"));
        assertTrue(list, list.contains("android.permission.READ_EXTERNAL_STORAGE : false"));
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void startOnAnEmulator() {
        // With the application loaded lazily, the hardware is set before getApplication creates
        // it, so its start sees ranchu and is expected to set the flag to 1.
        ShadowBuild.setHardware("ranchu");
        RuntimeEnvironment.getApplication();
        assertEquals("1", AppConfig.emulator_type);
    }
}
