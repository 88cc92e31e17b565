/*
 * Serializable holder of two int codes, type and social, with no methods.
 */
package com.zenlavik.common.model.bean;

import java.io.Serializable;

/**
 * Description : 通知观看视频播放 - 实体数据
 */
public class NotifyViewerBean implements Serializable {
    public int type;
    public int social;
}
