/*
 * Carries one banner image with its size, grouping, link target and an optional
 * MaterialContentBean preview.
 */
package com.zenlavik.material.model.bean;

import com.zenlavik.common.model.bean.MaterialContentBean;

public class MaterialBGABannerBean {

    public String client;
    public String id;
    public String imageCode;
    public String imageGroup;
    public int imageH;
    public String imageModule;
    public String imageUrl;
    public int imageW;
    public String linkDataId;
    public int linkType;
    public MaterialContentBean matMaterialPreviewVo;

    /**
     * Sets only imageModule and imageUrl; the sizes stay 0 and the preview stays null.
     */
    public MaterialBGABannerBean(String imageModule, String imageUrl) {
        this.imageModule = imageModule;
        this.imageUrl = imageUrl;
    }

}
