package com.zenlavik.common.baseCallBean;

/**
 * The envelope of every API response: a business code (0 = success), a message, the server's
 * clock in milliseconds, and the payload.
 */
public class BaseCallBeanTrgf<T> {

    public int code;

    public String msg;

    public long timestamp;

    public T data;
}
