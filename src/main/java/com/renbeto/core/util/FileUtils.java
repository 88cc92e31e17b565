/*
 * Collects file-system and media-store helpers used across the app. Gallery publishing depends on
 * the SDK level: before Android Q it broadcasts a media scan for the file, and from Q on it
 * inserts into MediaStore, copying videos through a pending row built by buildVideoValues and
 * handing images to insertImage. Directory helpers prefer external storage and fall back to the
 * internal cache, size helpers walk directories recursively and format byte counts in steps of
 * 1024, and getFileUri picks a FileProvider or file URI for other apps. The only state is the two
 * constant suffix arrays.
 */
package com.renbeto.core.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.renbeto.core.CoreApplication;

import org.apache.commons.lang3.StringUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.UUID;

/**
 * 文件相关工具类。
 */
public class FileUtils {

    /**
     * Suffixes are compared case-sensitively, so each one is listed in lower and upper case, and a
     * mixed case such as Mp4 matches none of them.
     */
    private static final String[] VIDEO_SUFFIXES = {"mp4", "3gp", "avi", "flv", "MP4", "3GP", "AVI", "FLV", "mov", "MOV"};
    private static final String[] IMAGE_SUFFIXES = {"jpg", "jpeg", "png", "JPG", "JPEG", "PNG"};

    /**
     * 将图片或视频插入系统图库
     *
     * @param fileName 文件路径
     */
    public static void insertToGallery(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return;
        }
        // path holds only the name after the last slash and serves as the image title for
        // insertImage; it is "" when fileName has no slash.
        String path = getFileNameFromPath(fileName);
        // The application context comes from CoreApplication, so callers need no Context, but the
        // application instance must already exist.
        Context context = CoreApplication.getInstance().getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //将图片再次扫描进图库,保证在相册内可以找到我们保存的图片
            scanMediaFile(context, new File(fileName));
        } else {
            // Android Q适配
            try {
                // Only a lowercase .mp4 ending takes the video path; every other file, including
                // .MP4 or .mov, is passed to insertImage.
                if (StringUtils.endsWith(fileName, ".mp4")) {
                    insertVideoToGallery(context, fileName);
                } else {
                    MediaStore.Images.Media.insertImage(context.getApplicationContext().getContentResolver(), fileName, path, null);
                }
            } catch (Exception e) {
                // Exceptions from either insert are printed and swallowed, so the caller gets no
                // signal that it failed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Android Q时保存视频
     *
     * @param context  上下文
     * @param fileName 文件路径
     */
    private static void insertVideoToGallery(Context context, String fileName) {
        ContentResolver contentResolver = context.getContentResolver();
        // On Q and later buildVideoValues marks the row IS_PENDING=1, which hides it from other
        // apps while its bytes are still being written.
        ContentValues values = buildVideoValues(context, new File(fileName), System.currentTimeMillis());
        // insert returns null when the provider refuses the row, and the copy is then skipped
        // without any message.
        Uri insertUri = contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        if (insertUri != null) {
            try {
                FileInputStream inputStream = new FileInputStream(new File(fileName));
                OutputStream os = contentResolver.openOutputStream(insertUri);
                // The copy uses 1 KB chunks, and read returns -1 at end of file. Only the count
                // that read reports is written, so the last partial buffer adds no stale bytes.
                byte[] buffer = new byte[1024];
                while (true) {
                    int index = inputStream.read(buffer);
                    if (-1 == index) {
                        break;
                    }
                    os.write(buffer, 0, index);
                }
                inputStream.close();
                os.flush();
                os.close();
                LogUtils2.logError("scanFile: ===========");
                // Clearing IS_PENDING after the stream is closed publishes the finished file, and
                // doing it before the copy would show a partial video. The same values object is
                // reused, so the other columns are written again unchanged.
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                contentResolver.update(insertUri, values, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static ContentValues buildVideoValues(Context context, File videoFile, Long timestamp) {
        ContentValues values = new ContentValues();
        // Before Q the row points at the file through its absolute DATA path. From Q the provider
        // owns the file, places it under DCIM through RELATIVE_PATH and keeps it pending until the
        // copy completes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        } else {
            values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        // The MIME type is always video/mp4 whatever the file holds, and the one timestamp fills
        // the taken, added and modified dates alike.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.SIZE, videoFile.length());
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp);
        return values;
    }

    /**
     * 检测外部存储（SD卡）是否可用
     *
     * @return boolean类型
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 文件路径是否存在
     *
     * @param filePath 文件路径
     */
    public static boolean isFileExists(String filePath) {
        // Directories and empty paths both report false; only an existing regular file counts.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    public static boolean isFileExists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists() && file.isFile();
    }

    /**
     * 判断文件是否存在且是否为空文件（文件大小是否大于0byte）
     *
     * @param filePath 文件路径
     */
    public static boolean isNonEmptyFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // For example, a zero-byte file returns false and a one-byte file returns true.
        return isFileExists(filePath) && file.length() > 0;
    }

    public static boolean isNonEmptyFile(File file) {
        if (file == null) {
            return false;
        }
        return isFileExists(file) && file.length() > 0;
    }

    /**
     * 获取文件路径大小
     *
     * @param f 文件
     * @return 文件大小
     */
    public static final long getFileSize(File f) {
        if (f == null) {
            return 0;
        }
        if (!f.exists()) {
            return 0;
        }
        long size = 0;

        // A file adds its length, a directory adds the recursive sum of its entries, and a path
        // that is neither adds nothing. For example, a folder holding files of 100 and 200 bytes
        // plus a subfolder with one 50-byte file gives 350.
        if (f.isFile()) {
            size += f.length();
        } else if (f.isDirectory()) {
            File flist[] = f.listFiles();
            for (File item : flist) {
                size += getFileSize(item);
            }
        }

        return size;
    }

    /**
     * Both formatted variants measure the file with getFileSize and differ only in the formatter,
     * which picks the smallest unit.
     */
    public static final String getFormattedFileSize(File file) {
        long size = getFileSize(file);
        return formatFileSize(size);
    }

    public static final String getFormattedFileSizeMb(File file) {
        long size = getFileSize(file);
        return formatFileSizeMb(size);
    }


    /**
     * 缓存路径
     *
     * @param context  上下文
     * @param uniqueName 唯一名称
     * @return 路径文件
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Returns the external directory named uniqueName when a context is given and storage is
        // mounted, and otherwise the app's internal cache directory; a null context makes both
        // lookups yield null.
        File file = getExternalDir(context, uniqueName);
        if (file != null) {
            return file;
        }
        return getCacheDirectory(context);
    }

    /**
     * 生成随机文件
     *
     * @param dir       文件目录
     * @param extension 文件扩展名
     * @return 随机文件
     */
    public static String createRandomFile(File dir, String extension) {
        String randomName = UUID.randomUUID().toString();
        // The extension is appended as given, so callers pass the dot themselves: ".jpg" gives a
        // name of the form <uuid>.jpg.
        randomName = randomName.concat(extension);
        File file = new File(dir, randomName);
        try {
            // A failed createNewFile is only printed, and the path is returned whether or not the
            // file now exists.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils2.logDebug("getRandomFilePath:" + file.getPath());
        return file.getPath();
    }

    /**
     * 获得外部存储dir
     *
     * @param context      上下文
     * @param dirName 目录名称
     * @return 外部存储dir
     */
    public static File getExternalDir(Context context, String dirName) {
        if (context == null) {
            return null;
        }
        if (!isExternalStorageMounted()) {
            return null;
        }
        // An empty dirName falls back to the package name as the folder name.
        if (TextUtils.isEmpty(dirName)) {
            dirName = context.getPackageName();
        }
        LogUtils2.logDebug("getExternalCacheDir: " + context.getExternalFilesDir(Environment.DIRECTORY_DCIM));
        File result;
        // Below Android R the folder sits at the top of shared external storage; from R on it sits
        // inside the app-specific DCIM directory returned by getExternalFilesDir.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            result = new File(Environment.getExternalStorageDirectory(), dirName);
        }else{
            result = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), dirName);
        }

        // The folder is created on first use so callers can write into it directly.
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    /**
     * 获得缓存目录
     *
     * @param context  上下文
     * @return 路径文件
     */
    public static File getCacheDirectory(Context context) {
        if (null == context) {
            return null;
        }
        return context.getCacheDir();
    }

    /**
     * 获得内部存储dir
     *
     * @param context      上下文
     * @param dirName 目录名称
     * @return 内部存储dir
     */
    public static File getInternalDir(Context context, String dirName) {
        if (null == context) {
            return null;
        }

        // An empty dirName returns the files directory itself and creates no subfolder.
        if (TextUtils.isEmpty(dirName)) {
            return context.getFilesDir();
        }
        File result = new File(context.getFilesDir(), dirName);
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    /**
     * 递归删除文件
     *
     * @param file  文件目录（递归清除该文件夹下所有文件）
     * @param isDeleteDir 是否删除该文件夹
     * @return 文件时为是否删除成功；目录时仅在删除该文件夹失败时为true；文件为空或不存在时为true
     */
    public static boolean deleteFile(File file, boolean isDeleteDir) {
        int result = 0;
        if (file == null || !file.exists()) {
            return true;
        }

        // 指定的文件删除并返回
        if (file.isFile()) {
            // A plain file is deleted whatever isDeleteDir says, and the result of the delete is
            // returned as is.
            return file.delete();
        }

        // 判断文件夹有效
        if (!file.isDirectory() || !file.isAbsolute() || !file.exists()) {
            return false;
        }

        File[] tmpFiles = file.listFiles();
        // 删除空目录并返回
        if (tmpFiles == null || tmpFiles.length == 0) {
            // For an empty directory this is true only when isDeleteDir is set and the delete
            // fails; with isDeleteDir false it returns false and leaves the directory in place.
            return isDeleteDir && !file.delete();
        }

        // 递归清除目录下的文件
        for (File tmpFile : tmpFiles) {
            // Children are always removed with isDeleteDir true, so nested subdirectories go too;
            // their return values are ignored and do not affect the result.
            deleteFile(tmpFile, true);
        }

        if (isDeleteDir && !file.delete()) {
            result++;
        }

        // For example, deleteFile(dir, false) on a non-empty dir clears its contents, keeps dir
        // and returns false.
        return result > 0;
    }

    /**
     * 从文件读取内容并转为字符串。
     *
     * @param filePath 文件路径.
     * @return 从文件中读取的字符串.
     */
    public static String readFileToString(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        // Missing or zero-length files return "" before any stream is opened, so "" does not tell
        // an empty file apart from a failed read.
        if (!isNonEmptyFile(filePath)) {
            return "";
        }
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024 * 8];
            int length;
            outputStream = new ByteArrayOutputStream();
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            // new String(byte[]) decodes the bytes with the platform default charset.
            return new String(outputStream.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // 读取失败时返回空字符串
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 将byte数组数据写入文件
     *
     * @param filePath     文件路径
     * @param fileContents 写入数据
     */
    public static boolean writeBytesToFile(String filePath, byte[] fileContents) {
        if (fileContents == null) {
            return false;
        }
        File file = new File(filePath);
        BufferedOutputStream outputStream = null;
        try {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream replaces any existing content, so the file ends up holding exactly
            // fileContents; the buffered bytes are flushed when the stream is closed in finally.
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(fileContents);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 判断此文件是否为视频文件
     *
     * @param filePath 文件路径
     * @return true: 视频文件
     */
    public static boolean isVideoFile(String filePath) {
        // getFileExtensionFromUrl returns the text after the last dot without the dot, for example
        // mp4 for /a/b.mp4, and endsWith compares that text against each suffix.
        String ext = getFileExtension(filePath);
        for (String suffix : VIDEO_SUFFIXES) {
            if (ext != null && ext.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file name at the end of a path or URL, e.g. "http://h/a/b.jpg" gives "b.jpg".
     */
    public static String getFileName(String path) {
        return getFileNameFromPath(path);
    }

    /**
     * Uses the application context so callers need none.
     */
    public static void scanFile(String filePath) {
        scanMediaFile(CoreApplication.getInstance().getApplicationContext(), new File(filePath));
    }

    /**
     * refreshGallery goes through the same SDK-dependent path as insertToGallery.
     */
    public static void refreshGallery(String filePath) {
        insertToGallery(filePath);
    }

    public static String createFilePath(File dir, String extension) {
        return createRandomFile(dir, extension);
    }

    public static boolean writeBytes(String filePath, byte[] fileContents) {
        return writeBytesToFile(filePath, fileContents);
    }

    public static void scanFile(Context context, File file) {
        scanMediaFile(context, file);
    }

    /**
     * 获取文件的名字
     *
     * @param filePath 文件路径
     * @return 文件名
     */
    public static String getFileNameFromPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int lastIndex = filePath.lastIndexOf("/");
        // For example, a/b.jpg gives b.jpg, while a name with no slash, such as b.jpg, gives ""
        // rather than the input.
        if (lastIndex != -1) {
            return filePath.substring(lastIndex + 1);
        }
        return "";
    }

    /**
     * 删除文件全路径，生成UUID的文件名
     *
     * @param filePath 文件路径
     * @return UUID名字
     */
    public static String generateUniqueFileName(String filePath) {
        // The first 10 characters of a UUID string are 8 hex digits, a hyphen and one more hex
        // digit.
        String UUID = java.util.UUID.randomUUID().toString().substring(0, 10);
        if (TextUtils.isEmpty(filePath)) {
            return UUID;
        }
        int lastIndex = filePath.lastIndexOf("/");
        if (lastIndex != -1) {
            // The UUID prefix is joined directly to the file name, so /x/y.png gives something
            // like 1a2b3c4d-5y.png; a path without a slash returns only the prefix.
            return UUID + filePath.substring(lastIndex + 1);
        }
        return UUID;
    }

    /**
     * 将图片重新扫描进媒体库
     *
     * @param context  非NULL
     * @param filePath 文件路径
     */
    public static void scanMediaFile(Context context, File filePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(filePath);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * 获取文件的扩展名
     *
     * @param filePath 文件路径
     * @return 文件扩展名
     */
    public static String getFileExtension(String filePath) {
        return MimeTypeMap.getFileExtensionFromUrl(filePath);
    }

    /**
     * 格式化文件大小
     *
     * @param size 文件大小byte
     */
    public static String formatFileSize(long size) {
        // Units step by 1024 and are tried in order, so the first unit whose value is below 1024
        // is used.
        final double KB = 1024;

        double kb = size / KB;
        if (kb < 1) {
            return size + "Byte";
        }
        double mb = kb / KB;
        if (mb < 1) {
            // Passing through Double.toString keeps the short decimal form before rounding half-up
            // to two places. For example, 1536 bytes gives kb 1.5 and "1.50KB", while 500 bytes
            // gives "500Byte" with no decimals.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
            String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return resultSize;
        }
        double gb = mb / KB;
        if (gb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
            String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return resultSize;
        }
        double tb = gb / KB;
        if (tb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
            String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return resultSize;
        }
        BigDecimal bigDecimal = new BigDecimal(tb);
        String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return resultSize;
    }

    /**
     * 格式化文件大小，以MB、GB或TB显示
     *
     * @param size 文件大小byte
     */
    public static String formatFileSizeMb(long size) {
        // Never reports a unit below MB: 524288 bytes gives mb 0.5 and "0.50MB", and 1610612736
        // bytes gives gb 1.5 and "1.50GB".
        final double MB = 1024 * 1024;

        double mb = size / MB;
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
            String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return resultSize;
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
            String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return resultSize;
        }
        BigDecimal bigDecimal = new BigDecimal(tb);
        String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        return resultSize;
    }


    public static Uri getFileUri(Context context, File file) {
        // Returns null for null input, for a missing file and for a directory.
        if (null == file || !file.isFile()){
            return null;
        }
        Uri uri;
        boolean useProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (useProvider) {
            if(!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            // The authority is the package name, so a FileProvider with that authority must be
            // declared and must cover the file's directory; releases before N use a plain file URI
            // instead.
            uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

}
