/*
 * Reads and writes plain text on the system clipboard through a lazily created single instance
 * that holds the ClipboardManager. getText2 uses hasContent as its first check and reads only the
 * first item of a plain-text clip. copyText replaces the primary clip with a new labelled
 * plain-text clip.
 */
package com.zenlavik.common.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Description : 剪切板辅助类
 */
public class ClipboardUtils {

    public static final String TAG = "j";
    private static volatile ClipboardUtils instance;
    private ClipboardManager clipboardManager;
    private Context context;

    private ClipboardUtils(Context context) {
        this.context = context;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardUtils.class) {
                if (instance == null) {
                    // The application context is stored, not the caller's, and the context passed
                    // on the first call is the one used; later calls ignore their argument.
                    instance = new ClipboardUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 是否有剪切板内容
     *
     * @return true or false
     */
    public boolean hasContent() {
        return clipboardManager.hasPrimaryClip();
    }

    /**
     * 获取剪切板内容
     *
     * @return 剪切板文本内容
     */
    public String getText2() {
        // Returns null when there is no clip at all, but an empty string when the clip is not
        // plain text, has no items, holds empty text or reading it throws.
        if (!hasContent()) return null;
        //获取剪贴板的剪贴数据集
        ClipData clipData = clipboardManager.getPrimaryClip();
        String clipboardContent = "";
        if (clipData != null) {
            try {
                if (clipboardManager.getPrimaryClipDescription() != null
                        && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    // 如果是文本信息
                    if (clipData.getItemCount() > 0) {
                        // 获取数据集中的剪贴数据
                        ClipData.Item item = clipData.getItemAt(0);
                        CharSequence text = item.getText();
                        if (!org.apache.commons.lang3.StringUtils.isEmpty(text)) {
                            clipboardContent = text.toString();
                        }
                    }
                }
            } catch (Exception e) {
                // 读取失败时返回空字符串
            }
        }
        return clipboardContent;
    }

    /**
     * 复制到剪切板
     *
     * @param label   剪切板内容的标签
     * @param content 复制的文字内容
     */
    public void copyText(String label, String content) {
        // Null or empty content returns early, so the existing clipboard contents stay in place.
        if (org.apache.commons.lang3.StringUtils.isEmpty(content)) return;
        ClipData clipData = ClipData.newPlainText(label, content);
        clipboardManager.setPrimaryClip(clipData);
    }
}
