/*
 * Builds per-app folder paths of the form dirName/uniqueName and passes them to FileUtils. dirName
 * defaults to "app", and AppConfig.init replaces it.
 */
package com.renbeto.core.screen;

import android.content.Context;

import com.renbeto.core.util.FileUtils;

import java.io.File;

/**
 * 文件夹工具类
 */
public class AppDirectory {

    private Context context;

    private String dirName = "app";

    public AppDirectory(Context context) {
        this.context = context;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }

    /**
     * @param uniqueName 文件名称
     */
    public File getInternalDir(String uniqueName) {
        // getInternalDir delegates to FileUtils.getDiskCacheDir and getExternalDir delegates to
        // FileUtils.getInternalDir. A null dirName makes concat throw NullPointerException.
        return FileUtils.getDiskCacheDir(context, dirName.concat(File.separator).concat(uniqueName));
    }

    public File getExternalDir(String uniqueName) {
        return FileUtils.getInternalDir(context, dirName.concat(File.separator).concat(uniqueName));
    }

}
