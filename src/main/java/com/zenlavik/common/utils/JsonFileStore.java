/*
 * Reads and writes one fixed JSON file in the app's private storage, and reads text files from the
 * APK assets. A single shared instance holds no state beyond the file name. An IOException is only
 * printed: a write then fails silently, and a read returns whatever it collected so far, which is
 * "" when the file is missing.
 */
package com.zenlavik.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class JsonFileStore {

    private final String fileName = "province_data_file.json";
    private static JsonFileStore instance;

    private JsonFileStore() {
    }

    /**
     * Double-checked locking creates the single instance on the first call.
     */
    public static JsonFileStore getInstance() {
        if (instance == null) {
            synchronized (JsonFileStore.class) {
                if (instance == null) {
                    instance = new JsonFileStore();
                }
            }
        }
        return instance;
    }

    public void writeProvinceData(Context context, String json) {
        BufferedWriter writer = null;
        try {
            // 第一个参数是文件的名字，第二个参数是文件打开模式
            // MODE_PRIVATE仅允许被本应用程序读写
            FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // MODE_PRIVATE replaces any existing contents, so the file only holds the latest JSON.
            // The writer uses the platform default charset.
            writer = new BufferedWriter(new OutputStreamWriter(outputStream));
            writer.write(json);
        } catch (IOException e) {
            // The caller gets no signal of failure, and the file may be left partly written.
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    // Closing flushes the buffer; without it the JSON might never reach the file.
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String readProvinceData(Context context) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            // A missing file throws FileNotFoundException, which is an IOException caught below,
            // so the method returns "" instead of failing.
            FileInputStream inputStream = context.openFileInput(fileName);
            // 使用字符流读取文件
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so lines are joined without them. For example, two
                // lines "{" and "}" become "{}", which is harmless for JSON but changes text whose
                // newlines matter.
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content.toString();
    }

    /**
     * Same reading steps as readProvinceData, but from the assets. The parameter shadows the fixed
     * file name, and a missing asset yields "".
     */
    public String readAssetFile(Context context, String fileName) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            // 使用字符流读取文件
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content.toString();
    }
}
