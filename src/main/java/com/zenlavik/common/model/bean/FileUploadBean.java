/*
 * Holds a single url String and has no logic.
 */
package com.zenlavik.common.model.bean;

public class FileUploadBean {

    public String url;

}
