/*
 * Gets the file name part of a path by delegating to FileUtils.getFileNameFromPath.
 */
package com.renbeto.core.file;

import com.renbeto.core.util.FileUtils;

/**
 * 路径中的文件名。
 */
public class FileNameUtils {

    public static String getFileName(String path) {
        return FileUtils.getFileNameFromPath(path);
    }
}
