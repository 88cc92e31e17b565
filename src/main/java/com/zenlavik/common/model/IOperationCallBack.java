/*
 * Base callback that every model operation reports to, with one success path and one failure path
 * carrying a code and message.
 */
package com.zenlavik.common.model;

public abstract class IOperationCallBack {

    public abstract void getDataSuccess(Object object);

    public abstract void getDataFail(int code, String message);

    /**
     * Optional failure variant that also carries a request id. It does nothing unless overridden,
     * and LoginModel and ProductSaleModel only ever call the two-argument form.
     */
    public void getDataFail(int code, String message,String requestId){
    }

}
