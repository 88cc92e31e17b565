package com.zenlavik.common.util;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a chat message into plain notification text: each HTML emoji tag
 * {@code <a data-emoji="[weixiao]" alt="[微笑]"></a>} becomes its description as
 * {@code <<<微笑>>>}.
 */
public class MessageTextConverter {

    private static final Pattern EMOJI_TAG =
            Pattern.compile("<a data-emoji=\"\\[[^\\]\"]*\\]\" alt=\"\\[([^\\]\"]*)\\]\"></a>");

    private static MessageTextConverter instance;

    public static MessageTextConverter getInstance(Context context) {
        if (instance == null) {
            instance = new MessageTextConverter();
        }
        return instance;
    }

    public String convert(String message) {
        if (message == null) {
            return "";
        }
        Matcher matcher = EMOJI_TAG.matcher(message);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, Matcher.quoteReplacement("<<<" + matcher.group(1) + ">>>"));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
