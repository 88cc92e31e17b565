/*
 * Unchecked exception with three parts: an integer code, the message passed to RuntimeException,
 * and a separate detail string that getMessage does not include.
 */
package com.renbeto.core.exception;

/**
 * 抛出异常有code和detail
 */
public class DetailedRuntimeException extends RuntimeException {


    private int code = 0;
    private String detail = null;

    public DetailedRuntimeException(int code, String message, String detail) {
        super(message);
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
