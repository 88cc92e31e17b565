/*
 * Describes one coupon, with local-only selection flags on top, and can be written to an Android
 * Parcel. writeToParcel and the Parcel constructor move a fixed subset of fields in one shared
 * order, so the two must always change together. Two static helpers turn the received count,
 * member limit and release totals into a display state code. equals and hashCode compare field
 * values, so separately built beans with the same data count as one in sets and maps.
 */
package com.zenlavik.common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class CouponCommonBean implements Parcelable {

    /**
     * id : 254680db17be47a4945ce0db67b91499
     * couponName : 3月新店铺优惠券测试
     * couponCode : GS119082300094
     * couponType : 2
     * couponValue : 90
     * conditionValue : 100
     * conditionType : 1
     * validityStartTimeStr : 2019-08-25
     * validityEndTimeStr : 2019-08-25
     * couponDesc : 3月新店铺优惠券满100-10
     * couponCategory : 1
     * status : 4
     * conditionStub : 满100减10
     * conditionDesc :
     * detailStatus : 1
     * detailCode : 3W3D082301809
     * amountCouponTotal : 0.00
     * validityStartTime : 2019-08-25 00:00:00
     * validityEndTime : 2019-08-25 00:00:00
     * releaseStartTime : 2019-08-23 00:00:00
     * releaseEndTime : 2019-08-25 00:00:00
     * scopeStartTime : 2019-08-23 00:00:00
     * scopeEndTime : 2019-08-25 00:00:00
     * scopeType : 1
     * scopeProduct :
     * lapseNotifySecond : 1
     * couponClient : 1
     * msgTemplateId : 23564
     * version : 0
     * enabled : 0
     * createTime : 2019-08-23 18:09:40
     * updateTime : 2019-08-23 18:09:40
     * remark :
     * createBy : 31ab6efad3d24cc39b3f7f314ca6ce60
     * updateBy :
     * alreadyReleaseTotal : 0
     * haveReceivedNum : 0
     * memberLimit : 1
     * memberType : 0
     */

    public String msgTemplateId;
    public String version;
    public int enabled;
    public String createTime;
    public String updateTime;
    public String remark;
    public String createBy;
    public String updateBy;
    public String id;
    public String couponCode;
    public String couponName;
    public int couponType;
    /**
     * couponValue and conditionValue are Strings; the sample pairs conditionValue "100" with
     * couponValue "90", so any threshold check must parse both first.
     */
    public String couponValue; // couponValue	优惠券价格	是
    public String conditionValue;
    public int conditionType; //conditionType	使用条件类型1：金额2：折扣	是
    public String validityStartTimeStr;
    public String validityEndTimeStr;
    public String couponDesc;
    public int couponCategory; //couponCategory	优惠券的类别1:通用券2:品类券3:商品券	是
    /**
     * Parcelled and compared in equals, but neither state helper reads it; they derive their codes
     * from counts instead.
     */
    public int status; //status	查询优惠券是否可以使用时-1表示已领取过，0表示未领取过，其他值是已过期或者已领取完	是
    public String conditionStub; // conditionStub	使用金额小计（用于显示）	是
    public String conditionDesc; //conditionDesc	使用时间小计（用于跳转）	否
    public int detailStatus; //detailStatus	状态 1 可以使用 2用户已使用 3表示已失效或者已过期	否
    /**
     * The initializer gives 1, but in the Parcel constructor readInt then replaces it, because
     * field initializers run before the constructor body.
     */
    public int statusLocalHomePage = 1; //statusLocalHomePage	状态 1 可以领取 2 已领取 3已过期（limitNum减去userReceiveAmount&gt;0即可以领取优惠券）	是
    public String detailCode; //detailCode	优惠券的详情code用户领取的时候提交用户id领取优惠券时使用	否
    public String amountCouponTotal; //amountCouponTotal	金额优惠券共使用多少	是
    public String validityStartTime; //validityStartTime	用户有效使用期	是
    public String validityEndTime; //validityEndTime	用户有效使用期	是
    public String releaseStartTime;
    public String releaseEndTime;
    public String scopeStartTime; //scopeStartTime	不使用	是
    public String scopeEndTime; //scopeEndTime	不使用	是
    public String couponCategoryName;
    /**
     * scopeType	限制使用范围1：品类 2：单品 3：全部	是
     * 查询品类优惠券 1 查询商品券优惠券
     */
    public int scopeType;
    public String scopeProduct; //scopeProduct	限制使用范围商品id查询品类优惠券时提交品类id或品类code 品类code多个,分割查询单品券或者商品券提交商品id或者商品code多个,分割	是

    public int lapseNotifySecond;
    public String couponClient;

    /**
     * 优惠券的会员限制
     */
    public int memberLimit; //memberLimit	会员优惠券数量限制（3：前3个会员才能领取该优惠券-1：该优惠券不限会员数量能领取)	是  自定义弹窗使用的数量 -1 位无限购买
    /**
     * memberType	用户类型1:会员2:准会员	是
     */
    public int memberType;

    /**
     * Main input to both state helpers: 0 takes the first branch, a positive count goes on to
     * memberLimit, and a negative count yields -1.
     */
    public int haveReceivedNum; //haveReceivedNum	已领取该优惠券的用户数表示已经多少会员领取了该优惠券	是
    /**
     * Only getCouponStates compares this with releaseTotal; alreadyReleaseTotal < releaseTotal
     * counts as stock remaining there.
     */
    public int alreadyReleaseTotal;
    public int releaseTotal; //releaseTotal	总共发行量	是
    public int releaseNum; //releaseNum	每人领取数量限制发布总数量（领取后如果100名会员则为100）	是
    public String imageOverUrl; //领取完毕图片	是
    public String imageContReceiveUrl; //继续领取图片	是
    public String imageUnReceiveUrl; //未领取图片	是
    public String imageReceivedUrl;//已领取图片	是
    /**
     * linkInfo, whetherItCanBeJumped, couponDescription, couponId and validityExpiresTime are left
     * out of equals and hashCode, so two beans differing only in these are equal.
     */
    public String linkInfo; //linkInfo	中间商品id可为空注意包邮券和优惠券中间不做商品跳转	是
    public String whetherItCanBeJumped; //whetherItCanBeJumped	0可以跳转1不跳转	是
    public String couponDescription;
    public String couponId;
    public String validityExpiresTime;

    /**
     * Not parcelled, but it is compared in equals and hashed.
     */
    public String notText; // notText	显示文字	是

    /**
     * Not parcelled, so a copy rebuilt from a Parcel has false; equals compares it but hashCode
     * does not.
     */
    public boolean isCanBeUsedLocal; //是否可以使用 ,用来核对是否是可用的优惠券,,true 可用
    /**
     * Parcelled as one byte each; like isCanBeUsedLocal, these two count in equals but not in
     * hashCode.
     */
    public boolean isCanBeSelectedLocal; //是否可以选择
    public boolean isSelectedLocal; //是否选中

    /**
     * 选择优惠券的类型, 不是互斥关系, 需要变量占用大小,自定义
     */
    public int pitchOn;

    /**
     * 算法逻辑类型, 用于隐藏 "不使用" ${验证类判断}
     * <p>
     * 满减 --90减10  此类型满足条件算法时隐藏 “不使用” 图标 ${满减}
     * 满折 --9折券   此类型满足条件算法时隐藏 “不使用“ 图标 ${满折}
     * 无门槛 --10元无门槛 默认显示 “不使用” 图标 ${无门槛}
     */
    public int calculateRule;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or moving a read on one side alone shifts every later value, for
     * example reading an int where a String was written. As the only declared constructor, it also
     * removes the implicit no-argument constructor.
     */
    protected CouponCommonBean(Parcel in) {
        id = in.readString();
        couponName = in.readString();
        couponCode = in.readString();
        couponType = in.readInt();
        couponValue = in.readString();
        conditionValue = in.readString();
        conditionType = in.readInt();
        validityStartTimeStr = in.readString();
        validityEndTimeStr = in.readString();
        couponDesc = in.readString();
        couponCategory = in.readInt();
        couponCategoryName = in.readString();
        status = in.readInt();
        conditionStub = in.readString();
        conditionDesc = in.readString();
        detailStatus = in.readInt();
        statusLocalHomePage = in.readInt();
        detailCode = in.readString();
        amountCouponTotal = in.readString();
        validityStartTime = in.readString();
        validityEndTime = in.readString();
        releaseStartTime = in.readString();
        releaseEndTime = in.readString();
        scopeStartTime = in.readString();
        scopeEndTime = in.readString();
        scopeType = in.readInt();
        scopeProduct = in.readString();
        lapseNotifySecond = in.readInt();
        couponClient = in.readString();
        msgTemplateId = in.readString();
        version = in.readString();
        enabled = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
        remark = in.readString();
        createBy = in.readString();
        updateBy = in.readString();
        alreadyReleaseTotal = in.readInt();
        haveReceivedNum = in.readInt();
        releaseTotal = in.readInt();
        releaseNum = in.readInt();
        imageUnReceiveUrl = in.readString();
        imageReceivedUrl = in.readString();
        imageContReceiveUrl = in.readString();
        imageOverUrl = in.readString();
        memberLimit = in.readInt();
        memberType = in.readInt();
        // Any nonzero byte reads back as true.
        isSelectedLocal = in.readByte() != 0;
        isCanBeSelectedLocal = in.readByte() != 0;
        // Read last to match the last write; the STATE_DEFAULT initializer is replaced by whatever
        // was written, including null.
        stateDialogCouponGet = in.readString();
    }

    @Override
    public String toString() {
        // Prints only detailCode, conditionStub, the count fields and the local selection fields,
        // not the whole object.
        return "CouponCommonBean{" +
                "couponCode='" + detailCode + '\'' +
                ", conditionStub='" + conditionStub + '\'' +
                ", haveReceivedNum='" + haveReceivedNum + '\'' +
                ", memberLimit='" + memberLimit + '\'' +
                ", isCanBeUsedLocal=" + isCanBeUsedLocal +
                ", isCanBeSelectedLocal=" + isCanBeSelectedLocal +
                ", isSelectedLocal=" + isSelectedLocal +
                ", pitchOn=" + pitchOn +
                ", calculateRule=" + calculateRule +
                '}';
    }


    /**
     * 优惠券的展示统一规范
     *
     * @param couponCommonBean 优惠券的实体
     * @return 1 : 领取, 0 : 领取过了, 2 : 领取完毕, 3 : 已领取, -1 : 无效数据
     */
    public static int getCouponStates(@NonNull CouponCommonBean couponCommonBean) {
        // @NonNull is not checked at runtime, so a null argument still reaches this test and
        // yields -1.
        if (couponCommonBean == null) return -1;
        // These locals fix the returned codes; 0 is reached only by falling out of the branches to
        // the final return.
        final int Receive = 1;
        final int Receive_Over = 0;
        final int Received_Over = 2;
        final int Received = 3;

        // With no receipts, the result is 1 while stock remains, e.g. 5 < 10; at 10 of 10 it falls
        // through to 0.
        if (couponCommonBean.haveReceivedNum == 0) {
            if (couponCommonBean.alreadyReleaseTotal < couponCommonBean.releaseTotal) {
                return Receive;
            }
        } else if (couponCommonBean.haveReceivedNum > 0) {
            // With memberLimit -1 only stock matters: haveReceivedNum 4, alreadyReleaseTotal 3 and
            // releaseTotal 10 give 3, while 10 of 10 falls through to 0.
            if (couponCommonBean.memberLimit == -1) {
                if (couponCommonBean.alreadyReleaseTotal < couponCommonBean.releaseTotal) {
                    return Received;
                }
            } else {
                // The member limit is checked before stock, so 3 received with memberLimit 3 gives
                // 2 even if stock remains; with memberLimit 0, any positive count also gives 2.
                if (couponCommonBean.haveReceivedNum >= couponCommonBean.memberLimit) {
                    return Received_Over;
                }
                else if (couponCommonBean.alreadyReleaseTotal < couponCommonBean.releaseTotal) {
                    return Received;
                }
            }
        } else {
            // Only a negative haveReceivedNum reaches this.
            return -1;
        }
        return Receive_Over;
    }

    /**
     * 优惠券的展示统一规范: 不判断发行总量
     *
     * @param couponCommonBean 优惠券的实体
     * @return 1 : 领取, 2 : 领取完毕, 3 : 已领取, -1 : 无效数据
     */
    public static int getCouponStatesNew(@NonNull CouponCommonBean couponCommonBean) {
        // The same null guard as getCouponStates, since @NonNull is not enforced at runtime.
        if (couponCommonBean == null) return -1;
        final int Receive = 1;
        final int Received_Over = 2;
        final int Received = 3;

        // Release totals are ignored here, so 0 received gives 1 even when alreadyReleaseTotal
        // equals releaseTotal.
        if (couponCommonBean.haveReceivedNum == 0) {
                return Receive;
        } else if (couponCommonBean.haveReceivedNum > 0) {
            // An unlimited coupon with any positive count gives 3.
            if (couponCommonBean.memberLimit == -1) {
                    return Received;
            } else {
                // 3 received with memberLimit 3 gives 2; 2 of 3 falls to the next line and gives
                // 3.
                if (couponCommonBean.haveReceivedNum >= couponCommonBean.memberLimit) {
                    return Received_Over;
                }
                return Received;
            }
        }
        // Only a negative haveReceivedNum reaches this; unlike getCouponStates, this method never
        // returns 0.
        return -1;
    }

    /**
     * Values for stateDialogCouponGet. Compare them with equals rather than ==, since a string
     * read back from a Parcel need not be the same object.
     */
    public static final String STATE_DEFAULT = "STATE_DEFAULT";
    public static final String STATE_LINGQU = "STATE_LINGQU";
    public static final String STATE_QIANGGUANG = "STATE_QIANGGUANG";
    public static final String STATE_CHEHUI = "STATE_CHEHUI";

    public String stateDialogCouponGet = STATE_DEFAULT; //按开展示如下: 灰色待领取 ,领取, 已抢光, 已失效

    /**
     * Android calls this CREATOR to rebuild beans through the protected Parcel constructor;
     * newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<CouponCommonBean> CREATOR = new Parcelable.Creator<CouponCommonBean>() {
        @Override
        public CouponCommonBean createFromParcel(Parcel in) {
            return new CouponCommonBean(in);
        }

        @Override
        public CouponCommonBean[] newArray(int size) {
            return new CouponCommonBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parcelled subset in the same order the constructor reads it. linkInfo,
     * whetherItCanBeJumped, couponDescription, couponId, validityExpiresTime, notText,
     * isCanBeUsedLocal, pitchOn and calculateRule are not written, so a rebuilt copy has them
     * null, false or 0.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(couponName);
        dest.writeString(couponCode);
        dest.writeInt(couponType);
        dest.writeString(couponValue);
        dest.writeString(conditionValue);
        dest.writeInt(conditionType);
        dest.writeString(validityStartTimeStr);
        dest.writeString(validityEndTimeStr);
        dest.writeString(couponDesc);
        dest.writeInt(couponCategory);
        dest.writeString(couponCategoryName);
        dest.writeInt(status);
        dest.writeString(conditionStub);
        dest.writeString(conditionDesc);
        dest.writeInt(detailStatus);
        dest.writeInt(statusLocalHomePage);
        dest.writeString(detailCode);
        dest.writeString(amountCouponTotal);
        dest.writeString(validityStartTime);
        dest.writeString(validityEndTime);
        dest.writeString(releaseStartTime);
        dest.writeString(releaseEndTime);
        dest.writeString(scopeStartTime);
        dest.writeString(scopeEndTime);
        dest.writeInt(scopeType);
        dest.writeString(scopeProduct);
        dest.writeInt(lapseNotifySecond);
        dest.writeString(couponClient);
        dest.writeString(msgTemplateId);
        dest.writeString(version);
        dest.writeInt(enabled);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(remark);
        dest.writeString(createBy);
        dest.writeString(updateBy);
        dest.writeInt(alreadyReleaseTotal);
        dest.writeInt(haveReceivedNum);
        dest.writeInt(releaseTotal);
        dest.writeInt(releaseNum);
        dest.writeString(imageUnReceiveUrl);
        dest.writeString(imageReceivedUrl);
        dest.writeString(imageContReceiveUrl);
        dest.writeString(imageOverUrl);
        dest.writeInt(memberLimit);
        dest.writeInt(memberType);
        // Each boolean goes as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSelectedLocal ? 1 : 0));
        dest.writeByte((byte) (isCanBeSelectedLocal ? 1 : 0));
        dest.writeString(stateDialogCouponGet);
    }

    /**
     * Two beans are equal when every listed field matches, including the local flags, pitchOn,
     * calculateRule and notText; Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CouponCommonBean that = (CouponCommonBean) o;
        return couponType == that.couponType && conditionType == that.conditionType && couponCategory == that.couponCategory && status == that.status && detailStatus == that.detailStatus && statusLocalHomePage == that.statusLocalHomePage && scopeType == that.scopeType && lapseNotifySecond == that.lapseNotifySecond && enabled == that.enabled && alreadyReleaseTotal == that.alreadyReleaseTotal && haveReceivedNum == that.haveReceivedNum && releaseTotal == that.releaseTotal && releaseNum == that.releaseNum && memberLimit == that.memberLimit && memberType == that.memberType && isCanBeUsedLocal == that.isCanBeUsedLocal && isCanBeSelectedLocal == that.isCanBeSelectedLocal && isSelectedLocal == that.isSelectedLocal && pitchOn == that.pitchOn && calculateRule == that.calculateRule && Objects.equals(id, that.id) && Objects.equals(couponName, that.couponName) && Objects.equals(couponCode, that.couponCode) && Objects.equals(couponValue, that.couponValue) && Objects.equals(conditionValue, that.conditionValue) && Objects.equals(validityStartTimeStr, that.validityStartTimeStr) && Objects.equals(validityEndTimeStr, that.validityEndTimeStr) && Objects.equals(couponDesc, that.couponDesc) && Objects.equals(couponCategoryName, that.couponCategoryName) && Objects.equals(conditionStub, that.conditionStub) && Objects.equals(conditionDesc, that.conditionDesc) && Objects.equals(detailCode, that.detailCode) && Objects.equals(amountCouponTotal, that.amountCouponTotal) && Objects.equals(validityStartTime, that.validityStartTime) && Objects.equals(validityEndTime, that.validityEndTime) && Objects.equals(releaseStartTime, that.releaseStartTime) && Objects.equals(releaseEndTime, that.releaseEndTime) && Objects.equals(scopeStartTime, that.scopeStartTime) && Objects.equals(scopeEndTime, that.scopeEndTime) && Objects.equals(scopeProduct, that.scopeProduct) && Objects.equals(couponClient, that.couponClient) && Objects.equals(msgTemplateId, that.msgTemplateId) && Objects.equals(version, that.version) && Objects.equals(createTime, that.createTime) && Objects.equals(updateTime, that.updateTime) && Objects.equals(remark, that.remark) && Objects.equals(createBy, that.createBy) && Objects.equals(updateBy, that.updateBy) && Objects.equals(imageUnReceiveUrl, that.imageUnReceiveUrl) && Objects.equals(imageReceivedUrl, that.imageReceivedUrl) && Objects.equals(imageContReceiveUrl, that.imageContReceiveUrl) && Objects.equals(imageOverUrl, that.imageOverUrl) && Objects.equals(stateDialogCouponGet, that.stateDialogCouponGet) && Objects.equals(notText, that.notText);
    }

    /**
     * Hashes a subset of what equals compares, leaving out the three boolean flags, so equal beans
     * still hash alike. Changing a hashed field such as pitchOn while the bean is a HashMap key or
     * sits in a HashSet leaves it unfindable there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, couponName, couponCode, couponType, couponValue, conditionValue, conditionType, validityStartTimeStr, validityEndTimeStr, couponDesc, couponCategory, couponCategoryName, status, conditionStub, conditionDesc, detailStatus, statusLocalHomePage, detailCode, amountCouponTotal, validityStartTime, validityEndTime, releaseStartTime, releaseEndTime, scopeStartTime, scopeEndTime, scopeType, scopeProduct, lapseNotifySecond, couponClient, msgTemplateId, version, enabled, createTime, updateTime, remark, createBy, updateBy, alreadyReleaseTotal, haveReceivedNum, releaseTotal, releaseNum, imageUnReceiveUrl, imageReceivedUrl, imageContReceiveUrl, imageOverUrl, memberLimit, memberType, stateDialogCouponGet, notText, pitchOn, calculateRule);
    }
}
