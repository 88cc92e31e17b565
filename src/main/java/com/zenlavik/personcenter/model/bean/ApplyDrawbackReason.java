/*
 * Wraps a single public caption string, set by the only constructor.
 */
package com.zenlavik.personcenter.model.bean;

public class ApplyDrawbackReason {
   public String CAPTIONCHN;

    public ApplyDrawbackReason(String CAPTIONCHN) {
        this.CAPTIONCHN = CAPTIONCHN;
    }
}
