/*
 * Computes an MD5 digest of bytes, or of a string's UTF-8 bytes, and returns it as lowercase hex.
 */
package com.renbeto.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制。
 */
public class Md5Utils {

    public static String md5Bytes(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The %02x format keeps leading zeros, so byte 0x0A gives "0a" and the 16-byte
                // digest always gives 32 characters.
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this exception is turned into an
            // unchecked error instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 字符串按 UTF-8 取字节后求 MD5。
     */
    public static String md5(String text) {
        // A null text throws NullPointerException at getBytes.
        return md5Bytes(text.getBytes(StandardCharsets.UTF_8));
    }
}
