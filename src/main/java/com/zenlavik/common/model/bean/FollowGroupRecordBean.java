/*
 * Empty class with no fields or methods, so its instances hold no data.
 */
package com.zenlavik.common.model.bean;


public class FollowGroupRecordBean {

}
