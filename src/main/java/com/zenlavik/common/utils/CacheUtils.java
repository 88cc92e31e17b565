/*
 * Measures and deletes two cache locations: the directory from AppConfig.getAppDir() and the
 * context cache directory. getTotalCacheSize sums both trees through the recursive getFolderSize
 * and turns the byte count into a unit string with formatFileSize. clearCache walks both trees
 * through deleteRecursively, which also attempts to delete the two top directories themselves.
 */
package com.zenlavik.common.utils;

import android.content.Context;

import com.renbeto.core.screen.AppConfig;

import java.io.File;
import java.math.BigDecimal;

/**
 * Description : 清除缓存
 */
public class CacheUtils {

    /**
     * 获取缓存大小
     *
     * @param context 上下文
     * @return 缓存的大小
     * @throws Exception 异常
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(AppConfig.getInstance().getAppDir());
        cacheSize += getFolderSize(context.getCacheDir());
        return formatFileSize(cacheSize);
    }

    /**
     * 清除缓存
     *
     * @param context 上下文
     */
    public static void clearCache(Context context) {
        deleteRecursively(AppConfig.getInstance().getAppDir());
        deleteRecursively(context.getCacheDir());
    }

    /**
     * 删除指定目录下文件及目录
     *
     * @param file 需要处理的文件
     * @return 是否删除成功
     */
    private static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    File childFile = new File(file, children[i]);
                    if (childFile.isFile()) {
                        // Each file is first renamed to a millisecond timestamp in the parent of
                        // the directory being walked, then deleted under that new name; the
                        // boolean results of both calls are ignored.
                        File newName = new File(file.getParent(), String.valueOf(System.currentTimeMillis()));
                        childFile.renameTo(newName);
                        newName.delete();
                    } else {
                        deleteRecursively(childFile);
                    }
                }
            }
        }

        // After its children are handled, the directory or file itself is renamed the same way and
        // deleted, and the result of that final delete is what the method returns; a null argument
        // returns false.
        if (file != null) {
            File newName = new File(file.getParent(), String.valueOf(System.currentTimeMillis()));
            file.renameTo(newName);
            return newName.delete();
        } else {
            return false;
        }
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // A null argument throws inside the try and is caught, so it yields 0, just as an empty or
        // unlistable directory does.
        try {
            File[] fileList = file.listFiles();
            if (fileList == null || fileList.length == 0) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param fileSize 大小
     * @return KB/MB/GB/TB
     */
    public static String formatFileSize(double fileSize) {
        // Divides by 1024 per step and stops at the first unit below 1024, rounding half up to two
        // places: 1536 bytes gives 1.5 KB, shown as "1.50KB", and anything under 1024 bytes gives
        // "0KB".
        double d = fileSize / 1024.00;
        if (d < 1.00) {
            return "0KB";
        }

        double e = d / 1024.00;
        if (e < 1.00) {
            BigDecimal bi1 = new BigDecimal(Double.toString(d));
            return bi1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double f = e / 1024.00;
        if (f < 1.00) {
            BigDecimal bi1 = new BigDecimal(Double.toString(e));
            return bi1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double g = f / 1024.00;
        if (g < 1.00) {
            BigDecimal bi1 = new BigDecimal(Double.toString(f));
            return bi1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        BigDecimal bi1 = new BigDecimal(g);
        return bi1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
