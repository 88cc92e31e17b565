/*
 * Implements SettingService by opening the system app-details settings screen for this app through
 * the Target, so the result comes back under the stored request code; cancel does nothing.
 */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.target.Target;

/**
 * <p>
 * Open setting page.
 * <p>
 */
class SettingsOpener implements SettingService {
    private Target source;
    private int requestCode;

    SettingsOpener(@NonNull Target source, int requestCode) {
        this.source = source;
        this.requestCode = requestCode;
    }

    @Override
    public void execute() {
        Context context = source.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds a package URI naming this app, which tells the details screen which
        // app to show.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        source.startActivityForResult(intent, requestCode);
    }

    @Override
    public void cancel() {
        // nothing to do.
    }
}
