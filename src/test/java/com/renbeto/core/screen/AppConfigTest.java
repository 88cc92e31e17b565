/*
 * Checks that AppConfig leaves sizes unscaled when the manifest meta-data gives only a design
 * width and height.
 */
package com.renbeto.core.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /** A manifest giving the design width and height but not the other six sizing keys keeps sizes unscaled. */
    @Test
    public void designSizeWithoutTheOtherKeysLeavesSizesUnscaled() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes straight into the package's application meta-data so that init reads these keys.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putInt("width", 750);
        metaData.putInt("height", 1334);
        AppConfig.getInstance().init(app, "test", false);

        // 40 in gives exactly 40 out (delta 0), and 60 gives 60, so both axes scale by 1.
        assertEquals(40f, AppConfig.getInstance().scaleWidth(40), 0f);
        assertEquals(60f, AppConfig.getInstance().scaleHeight(60), 0f);
    }
}
