/*
 * Holds a popup's title, image and document fields, plus a share title, description and image.
 */
package com.zenlavik.common.model.bean;

public class GetPointPopupBean {




    public String popupTitle;
    public String popupImg;
    public String popupDocType;
    public String popupDoc;
    public String popupDocValue;

    public String shareTitle;
    public String shareDesc;
    public String shareImg;
}
