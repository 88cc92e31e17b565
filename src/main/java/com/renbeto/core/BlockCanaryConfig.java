/*
 * Supplies BlockCanary with the directory for its block logs, taken from AppConfig's block
 * directory as an absolute path.
 */
package com.renbeto.core;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.renbeto.core.screen.AppConfig;

public class BlockCanaryConfig extends BlockCanaryContext{

    private Context context;

    public BlockCanaryConfig(Context context) {
        this.context = context;
    }

    @Override
    public String providePath() {
        return AppConfig.getInstance().getBlockDir().getAbsolutePath();
    }

}
