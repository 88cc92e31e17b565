package com.zenlavik.common.model.bean;

import com.renbeto.core.recyclerview.ItemType;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Flags such as isFavorite and isStar are ints holding 1 or 0, not booleans. Equality and hashing
 * look only at id.
 */
public class MaterialContentBean {

    /**
     * 是否收藏 1是 0否
     */
    public int isFavorite;

    /**
     * 是否星标 1是 0否
     */
    public int isStar;

    public int imageW;

    public int imageH;

    public String id;

    public String materialTitle;

    public String materialDesc;

    public int resourceLength;


    public String content;

    /**
     * 原始文案
     */
    public String summaryContent;


    public String shareTitle;

    public String shareSubTitle;

    public String shareThumbnailUrl;


    /**
     * 1主题2标签3素材
     */
    public int displayModule;

    /***************************************分类相关***********************************/
    public String materialSubCategoryId;

    public String materialSubCategoryName;

    public String materialCategoryId;

    public String materialCategoryName;

    public String materialTagId;

    public String tagName;

    /***************************************分类相关***********************************/


    /**
     * 播放 动画
     */
    public boolean isPlaying = false;

    //音频需要的字段-start

    /**
     * 当前进度
     */
    public long mCurrProgress;

    public ResourceBean mAudioResource;

    //音频需要的字段-end

    /**
     * 图片路径
     */
    public String coverImage;

    /**
     * 作者
     */
    public String author;

    public String authorAvatar;

    /**
     * 展示日期
     */
    public String showTime;

    /**
     * 字体
     */
    public static final int MATERIAL_TYPE_0 = 0;

    /**
     * 视频
     */
    public static final int MATERIAL_TYPE_1 = 1;

    /**
     * 音频
     */
    public static final int MATERIAL_TYPE_2 = 2;

    /**
     * 图片
     */
    public static final int MATERIAL_TYPE_3 = 3;

    /**
     * Holds one of the MATERIAL_TYPE_ constants: 0 font, 1 video, 2 audio, 3 image.
     * ResourceBean.resourceType numbers differently (0 image, 1 video, 2 audio), so an image is 3
     * here but 0 there. Do not compare the two directly.
     */
    @ItemType
    public int materialType;

    public List<MaterialContentBean.ResourceBean> matMaterialResourceList;

    /**
     * One entry of matMaterialResourceList. Its resourceType uses its own numbering, not
     * materialType's.
     */
    public static class ResourceBean {
        /**
         * id
         */
        public String id;

        /**
         * 资源url
         */
        public String resourceUrl;

        /**
         * 资源类型:0图片 1视频 2音频
         */
        public int resourceType;

        /**
         * 资源名称
         */
        public String resourceName;

        /**
         * 资源编码
         */
        public String resourceCode;

        /**
         * 资源后缀
         */
        public String resourceSuffix;

        /**
         * 资源大小
         */
        public int resourceSize;

        /**
         * 资源宽
         */
        public int resourceW;

        /**
         * 资源高
         */
        public int resourceH;

        /**
         * 资源时长
         */
        public int resourceLength;

        /**
         * 排序
         */
        public int orderNum;

        public String remark;

        public String createBy;

        public String createTime;

        /**
         * Defaults to false, and nothing in this class sets it.
         */
        public boolean twoPicALine = false;

    }

    @Override
    public String toString() {
        return "MaterialContentBean{" +
                "materialTitle='" + materialTitle +
                "'materialDesc='" + materialDesc +
                '\'' +
                ", mCurrProgress=" + mCurrProgress +
                ", resourceLength=" + resourceLength +
                ", mAudioPlayImage=" + mAudioPlayImage +
                '}';
    }

    /**
     * 使用id进行判断
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com.zenlavik.common.model.bean.MaterialContentBean that = (com.zenlavik.common.model.bean.MaterialContentBean) o;
        // Only id decides equality, compared through StringUtils.equals. Title, type and resources are
        // ignored, so two beans with the same id count as one in sets and maps.
        return StringUtils.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // When StringUtils.isEmpty(id) holds, every such bean shares the hash of an empty string.
        // Otherwise the hash is id's hash times 11, so it follows id alone, like equals.
        if (StringUtils.isEmpty(id)) {
            return "".hashCode();
        } else {
            //使用id进行判断
            return (id.hashCode()) * 11;
        }
    }

    /**
     * 音频图标
     */
    public ResourceBean mAudioPlayImage;

}
