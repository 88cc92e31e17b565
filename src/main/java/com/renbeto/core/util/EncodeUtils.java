/*
 * URL-encodes and decodes text as UTF-8. A null input becomes "", and an encoding failure returns
 * the input unchanged. encode has several alias names, and formatForLog is an alias of decode.
 * formatUrl is a separate pass over a whole address that percent-encodes only spaces and non-ASCII
 * characters, so the scheme, slashes and any existing query stay intact.
 */
package com.renbeto.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL 编码（UTF-8）。请求参数、分享链接里的值经 encode 后可直接放进 URL。
 */
public class EncodeUtils {

    /**
     * This charset name is passed to both URLEncoder and URLDecoder.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * URL 编码，例如 "{}" 编码为 "%7B%7D"，空格编码为 "+"。null 为 ""。
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String urlEncode(String value) {
        return encode(value);
    }

    public static String encodeJson(String json) {
        return encode(json);
    }

    public static String encodeParams(String params) {
        return encode(params);
    }

    /**
     * URL 解码；不是合法编码时原样返回。
     */
    public static String decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, CHARSET);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * 把含有编码参数的文本解码后用于日志。
     */
    public static String formatForLog(String text) {
        return decode(text);
    }

    /**
     * 地址里的空格和非 ASCII 字符（如中文文件名）按 UTF-8 百分号编码，其余字符保持不变，
     * 之后可以直接拼接查询参数。
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        StringBuilder builder = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == ' ') {
                // Inside a path a space becomes "%20", unlike encode, which turns it into "+".
                builder.append("%20");
            } else if (c > 0x7F) {
                // A high surrogate followed by another character is encoded together with it as
                // one code point, so a supplementary character gives four UTF-8 bytes rather than
                // two broken halves. For example, "é" gives the bytes C3 A9 and becomes "%C3%A9".
                int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
                try {
                    for (byte b : url.substring(i, end).getBytes(CHARSET)) {
                        // The mask & 0xFF turns the signed byte into 0–255, so 0xC3 prints as "C3"
                        // and not as a negative value.
                        builder.append('%').append(String.format("%02X", b & 0xFF));
                    }
                } catch (UnsupportedEncodingException e) {
                    builder.append(url, i, end);
                }
                // This skips the characters already encoded; the loop's own i++ then moves on to
                // the next unhandled character.
                i = end - 1;
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
