/*
 * Rewrites image URLs with OSS x-oss-process parameters for resizing and quality. For a URL with
 * no query, each helper starts a new x-oss-process parameter. For a URL that already has a query,
 * the resize helpers append another step to it, while the quality helpers drop the query first.
 * The resize helpers finally turn any literal escape sequence for "=" back into "=".
 */
package com.zenlavik.common.utils;

import com.renbeto.core.util.EncodeUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 阿里云OSS图片地址处理
 */
public class ImageUrlUtils {
    /**
     * 删除图片地址中"?"之后的参数
     */
    public static String stripQuery(String src) {
        if (StringUtils.isEmpty(src)) {
            return "";
        }
        // Example: a.jpg?x=1 becomes a.jpg, and a URL without ? is returned unchanged.
        return StringUtils.containsIgnoreCase(src, "?") ? StringUtils.substring(src, 0, StringUtils.indexOf(src, "?")) : src;
    }

    /**
     * 根据图片的宽度返回图片地址
     *
     * @param src   原始图片地址
     * @param width 宽度像素
     * @return
     */
    public static String resizeWidth(String src, int width) {
        if (StringUtils.isEmpty(src)) {
            return "";
        }
        src = EncodeUtils.formatUrl(src);
        String result;
        // With a query present only the resize step is appended, extending whatever parameter ends
        // the query; without one, p.jpg with width 300 becomes
        // p.jpg?x-oss-process=image/resize,w_300.
        if (StringUtils.containsIgnoreCase(src, "?")) {
            result = src + "/resize,w_" + width;
        } else {
            result = src + "?x-oss-process=image/resize,w_" + width;
        }
        result = fixEqualsEscape(result);
        return result;
    }

    /**
     * 根据图片的宽度和高度返回图片地址
     *
     * @param src  原始图片地址
     * @param width  宽度像素
     * @param height  高度像素
     * @return
     */
    public static String resizeFixed(String src, int width, int height) {
        if (StringUtils.isEmpty(src)) {
            return "";
        }
        src = EncodeUtils.formatUrl(src);
        String result;
        // replaceAll binds to the template literal before the concatenation, so only {w} and {h}
        // in the template are replaced and src is never scanned; 200 and 100 give
        // /resize,m_fixed,w_200,h_100.
        if (StringUtils.containsIgnoreCase(src, "?")) {
            // Both branches resize to the fixed width and height.
            result = src + "/resize,m_fixed,w_{w},h_{h}"
                    .replaceAll("\\{w\\}", "" + width)
                    .replaceAll("\\{h\\}", "" + height);
        } else {
            result = src + "?x-oss-process=image/resize,m_fixed,w_" + width + ",h_" + height;
        }
        result = fixEqualsEscape(result);
        return result;
    }

    /**
     * 默认压缩质量80，再按宽度返回图片地址
     *
     * @param src
     * @param width
     * @return
     */
    public static String compressImage(String src, int width) {
        if (StringUtils.isEmpty(src)) {
            return "";
        }
        src = EncodeUtils.formatUrl(src);
        if (StringUtils.containsIgnoreCase(src, "?")) {
            // Any existing query is replaced by quality q_80, and resizeWidth then sees the ? and
            // appends the width step: p.jpg?a=1 with 300 gives
            // p.jpg?x-oss-process=image/quality,q_80/resize,w_300.
            src = StringUtils.substring(src, 0, StringUtils.indexOf(src, "?")) + "?x-oss-process=image/quality,q_80";
        } else {
            src = src + "?x-oss-process=image/quality,q_80";
        }
        return resizeWidth(src, width);
    }

    /**
     * @param src
     * @return url 压缩质量
     */
    public static String compressQuality30(String src) {
        if (StringUtils.isEmpty(src)) {
            return "";
        }
        src = EncodeUtils.formatUrl(src);
        if (StringUtils.containsIgnoreCase(src, "?")) {
            // As in compressImage the old query is discarded, but no resize step follows and
            // fixEqualsEscape is not applied.
            src = StringUtils.substring(src, 0, StringUtils.indexOf(src, "?"));
            src += "?x-oss-process=image/quality,q_30";
        } else {
            src = src + "?x-oss-process=image/quality,q_30";
        }
        return src;
    }

    /**
     * 根据图片的高度返回图片地址
     *
     * @param src 原始图片地址
     * @param height 高度像素
     * @return 压缩宽度的Url--保证比例不变
     */
    public static String resizeHeight(String src, int height) {
        if (StringUtils.isEmpty(src)) {
            return "";
        }
        src = EncodeUtils.formatUrl(src);
        String result;
        if (StringUtils.containsIgnoreCase(src, "?")) {
            // Example: p.jpg with height 200 gives p.jpg?x-oss-process=image/resize,h_200, and a
            // URL with a query gets /resize,h_200 appended.
            result = src + "/resize,h_" + height;
        } else {
            result = src + "?x-oss-process=image/resize,h_" + height;
        }
        result = fixEqualsEscape(result);
        return result;
    }

    /**
     * 修复get参数中的“=”被转义后的字符
     *
     * @param url 原地址
     * @return 修复后的地址
     */
    private static String fixEqualsEscape(String url) {
        // Replaces the literal six-character text made of a backslash followed by u003d, not an
        // already decoded character, with "=".
        return StringUtils.replace(url, "\\u003d", "=");
    }
}
