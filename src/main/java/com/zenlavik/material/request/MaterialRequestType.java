/*
 * Lists the kinds of request the material module can make: banners, categories, lists,
 * collections, favorites, upvotes, search tags and searches, heat, counts and audio lists.
 */
package com.zenlavik.material.request;

/**
 * Constants hold no fields or methods, so each is only a tag.
 */
public enum MaterialRequestType {
    //获取banner
    GET_BANNER_DATA,
    /*
     * 获取列表数据
     * */
    GET_MATERIAL_CATEGORY,

    /*
     * 根据资料分类id查询资料列表
     * */
    GET_MATERIAL_CATEGORY_DETAIL,

    /**
     * 获取资料列表信息
     */
    GET_MATERIAL_LIST,

    /**
     * 获取列表上方的数据
     */
    GET_MATERIAL_COLLECTION_LIST,

    /*
     * 收藏
     * */
    PUT_FAVORITE,
    /*
     * 点赞
     * */
    PUT_UPVOTE,
    /*
     * 获取搜索标签
     * */
    GET_SEARCH_TAG_RECOMMEND,
    /**
     * 根据标签、分类、口令搜索
     */
    SEARCH_MATERIAL_BY_INPUT,

    /**
     * 资料热度接口
     */
    MATERIAL_HEAT_PUT,
    /**
     * 获取收藏列表个数
     */
    GET_FAVORITE_LIST_SIZE,
    /**
     * 获取搜索列表个数
     */
    GET_SEARCH_LIST_SIZE,

    /**
     * 获取音频列表
     */
    GET_AUDIO_CATEGORY_LIST_,

    /**
     * 根据分类id获取音频列表
     */
    GET_AUDIO_LIST_BY_CATE,
}
