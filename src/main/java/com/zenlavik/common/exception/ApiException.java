/*
 * Carries a numeric code and a message through CodeException.
 */
package com.zenlavik.common.exception;

import com.renbeto.core.exception.CodeException;

public class ApiException extends CodeException {
    public ApiException(int code, String content) {
        super(code, content);
    }

}
