/*
 * Holds per-kind material counts for articles, pictures, videos and music plus a favorite count;
 * each is 0 until assigned.
 */
package com.zenlavik.material.model.bean;

/**
 * <pre>
 *     desc   : 获取当前素材相关数
 * </pre>
 */

public class MaterialListSizeBean {

    public int materialArticleNum;
    public int materialPictureNum;
    public int materialVideoNum;
    public int materialMusicNum;
    public int favoriteNum;
}
