/*
 * Hashes a string's UTF-8 bytes with a named MessageDigest algorithm and returns the digest as
 * lowercase hex, two characters per byte.
 */
package com.zenlavik.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * 生成hash字符串
     *
     * @param input 输入参数
     * @param type  生成hash字符串类型   如sha1、md5等
     * @return
     */
    public static String hash(String input, String type) {
        // Empty input returns "" without hashing; input must not be null.
        if (input.isEmpty()) {
            return "";
        }
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            byte[] hash = digest.digest(input.getBytes("UTF-8"));
            for (byte byteChar : hash) {
                // Masking with 0xFF stops negative bytes from being sign-extended, so byte -1
                // gives "ff" rather than "ffffffff"; a single digit such as "a" is padded to "0a".
                String string = Integer.toHexString(byteChar & 0xFF);
                if (string.length() == 1) {
                    result = result + "0" + string;
                } else {
                    result += string;
                }
            }
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }
        // An unknown algorithm name leaves result as "", so callers get an empty string rather
        // than an exception.
        return result;
    }

}
