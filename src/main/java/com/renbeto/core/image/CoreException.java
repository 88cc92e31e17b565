package com.renbeto.core.image;

/**
 * Why ImagePicker could not deliver an image; the message says it to the user.
 */
public class CoreException extends Exception {

    public CoreException(String message) {
        super(message);
    }

    public CoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
