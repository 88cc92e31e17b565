package com.renbeto.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * sp 存储
 */

@SuppressWarnings({"unused", "NullableProblems"})
public class SpUtils {
    /**
     * 本地存储
     *
     * @param jsonKey 键
     * @param value 值
     */
    public static void put(String sp_name, Context context, String jsonKey, Object value) {
        // Each call opens its own editor, so every put is written on its own.
        SharedPreferences.Editor editor = getPreferences(sp_name, context).edit();
        if (value instanceof String) {
            editor.putString(jsonKey, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(jsonKey, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(jsonKey, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(jsonKey, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(jsonKey, (Long) value);
        } else if (value instanceof Set<?>) {
            //noinspection unchecked
            editor.putStringSet(jsonKey, (Set<String>) value);
        } else if (value instanceof byte[]) {
            //no support
        } else if (value instanceof Double) {
            //no support
        } else {
            // Any other type is stored as its toString text and must be read back with a String
            // default. The value must not be null here, since toString is called on it.
            editor.putString(jsonKey, value.toString());
        }

        ApplyCompat.apply(editor);
    }

    /**
     * 本地获取
     *
     * @param jsonKey 键
     * @param defaultValue 默认值
     * @return 值
     */
    @SuppressWarnings("unchecked")
    public static Object get(String sp_name, Context context, String jsonKey, Object defaultValue) {
        // The type of defaultValue picks the getter, so it must match the stored type. If it
        // doesn't, SharedPreferences throws ClassCastException.
        SharedPreferences mSharedPreferences = getPreferences(sp_name, context);
        if (defaultValue instanceof String) {
            return mSharedPreferences.getString(jsonKey, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mSharedPreferences.getInt(jsonKey, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mSharedPreferences.getBoolean(jsonKey, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mSharedPreferences.getFloat(jsonKey, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mSharedPreferences.getLong(jsonKey, (Long) defaultValue);
        } else if (defaultValue instanceof Set<?>) {
            return mSharedPreferences.getStringSet(jsonKey, (Set<String>) defaultValue);
        } else if (defaultValue instanceof byte[]) {
            //no support
        } else if (defaultValue instanceof Double) {
            //no support
        }
        // Reached for a null default, byte[], Double or any other type. The stored value is then
        // never read.
        return null;
    }

    public static Object getParam(String sp_name, Context context, String jsonKey, Object defaultValue) {
        return get(sp_name, context, jsonKey, defaultValue);
    }

    /**
     * 获取Preferences
     * @return SharedPreferences
     */
    public static SharedPreferences getPreferences(String sp_name, Context context) {
        // A null or empty name falls back to "share_data", so all such callers share one file.
        String sp_name_final = TextUtils.isEmpty(sp_name) ? "share_data" : sp_name;
        return context.getSharedPreferences(sp_name_final, Context.MODE_PRIVATE);
    }

    /**
     * 移除指定的sp数据
     * @param sp_name sp仓库名
     * @param context 上下文
     * @param jsonKey 建
     */
    public static void remove(String sp_name, Context context, String jsonKey) {
        SharedPreferences.Editor editor = getPreferences(sp_name, context).edit();
        editor.remove(jsonKey);
        ApplyCompat.apply(editor);
    }

    /**
     * A reflect utils for apply method of SharedPreferences.Editor
     * It will use the apply method if it can be found, else use commit.
     */
    private static class ApplyCompat {
        /**
         * Looked up once, when ApplyCompat is first used. If it is null, every write goes through
         * commit.
         */
        private static final Method applyMethod = findApplyMethod();


        /**
         * find apply method from SharedPreferences$Editor.class
         *
         * @return the apply method, or null if it does not exist
         */
        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }

            return null;
        }

        /**
         * Commit changes asynchronously via apply if available, otherwise synchronously via commit
         *
         * @param editor the editor whose changes are written
         */
        public static void apply(SharedPreferences.Editor editor) {
            // If invoking apply throws, the method falls through to commit so the change is still
            // written.
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {

            } catch (IllegalAccessException ignored) {

            } catch (InvocationTargetException ignored) {

            }
            // fallback
            editor.commit();
        }
    }
}
