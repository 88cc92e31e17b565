package com.welmerex.gaea.client.util;

import android.content.Context;
import android.content.res.Resources;

import com.renbeto.core.CoreApplication;

import java.io.File;

public class Utils {

    /**
     * The id of a resource named as in code, e.g. "R.layout.main" or "R.id.ok"; 0 when there is
     * none.
     */
    public static int getResourcesIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    public static int changeDipToPx(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The path of the client's folder of that name, e.g. "tmp", under the app's files; it is made
     * when missing.
     */
    public static String getSysDirectory(String name) {
        File dir = new File(CoreApplication.getInstance().getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
