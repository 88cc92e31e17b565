/*
 * Link and share details for a task's action, including jump link, page path and card image. Being
 * Serializable, it can be written by Java serialization. It declares no serialVersionUID, so
 * changing its fields changes the default one.
 */
package com.zenlavik.common.model.bean;

import java.io.Serializable;

public class TaskParamBean implements Serializable {
    public String linkValue;
    public String linkType;
    public String jumpLink;
    public String title;
    public String cardURL;
    public String path;
    public String appletOriId;
    public String linkHeadTitle;
}
