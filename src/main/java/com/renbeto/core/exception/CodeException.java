/*
 * Checked exception that carries an integer code alongside its message, which is the detail text
 * passed in.
 */
package com.renbeto.core.exception;

/**
 * 抛出异常有code和detail
 */
public class CodeException extends java.lang.Exception {


    private int code;

    public CodeException(int code, String detail) {
        super(detail);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
