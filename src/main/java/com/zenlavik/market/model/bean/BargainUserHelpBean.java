/*
 * Holds the reward data for a bargain help, which is a coupon, help amount, points and two int
 * codes, and implements Parcelable so it can pass through an Android Parcel. The Parcel
 * constructor must read fields in the same order and types that writeToParcel writes them, so a
 * new or moved field has to change both together.
 */
package com.zenlavik.market.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are parceled in this order: couponName, couponValue, helpAmount, pointsReward,
 * rewardType, validityEndTime, linkType.
 */
public class BargainUserHelpBean implements Parcelable {
    public String couponName;
    public String couponValue;
    public String helpAmount;
    public String pointsReward;
    public int rewardType;
    public String validityEndTime;
    public int linkType;

    public BargainUserHelpBean(Parcel in) {
        couponName = in.readString();
        couponValue = in.readString();
        helpAmount = in.readString();
        pointsReward = in.readString();
        rewardType = in.readInt();
        validityEndTime = in.readString();
        linkType = in.readInt();
    }

    /**
     * Android locates this static CREATOR by name when unparceling; createFromParcel delegates to
     * the Parcel constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<BargainUserHelpBean> CREATOR = new Creator<BargainUserHelpBean>() {
        @Override
        public BargainUserHelpBean createFromParcel(Parcel in) {
            return new BargainUserHelpBean(in);
        }

        @Override
        public BargainUserHelpBean[] newArray(int size) {
            return new BargainUserHelpBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponName);
        dest.writeString(couponValue);
        dest.writeString(helpAmount);
        dest.writeString(pointsReward);
        dest.writeInt(rewardType);
        dest.writeString(validityEndTime);
        dest.writeInt(linkType);
    }
}
