/*
 * Unchecked exception that pairs an integer code with a detail string; the detail serves both as
 * the exception message and as a field readable on its own.
 */
package com.renbeto.core.exception;

/**
 * 异常code反馈机制
 */
public class CodeRuntimeException extends java.lang.RuntimeException {


    private int code = 0;
    private String detail = null;

    public CodeRuntimeException(int code, String detail) {
        super(detail);
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
