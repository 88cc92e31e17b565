/*
 * Fills the route map with nineteen ACTIVITY routes under "personcenter", taking classes from the
 * agency, gift, points and pullNewer subpackages as well as the top-level activity package. Each
 * RouteMeta stores the class, the lowercased path, the "personcenter" group, a null parameter map
 * and the ints -1 and Integer.MIN_VALUE. Several keys differ from their class names, so callers
 * must use the key strings exactly as written below rather than derive them from a class. The map
 * is only written, and any equal key already present is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlavik.personcenter.ui.activity.BankCardAddActivity;
import com.zenlavik.personcenter.ui.activity.CouponActivity;
import com.zenlavik.personcenter.ui.activity.CouponToUseActivity;
import com.zenlavik.personcenter.ui.activity.OrderListActivity;
import com.zenlavik.personcenter.ui.activity.PerfectInfoActivity;
import com.zenlavik.personcenter.ui.activity.PersonInfoActivity;
import com.zenlavik.personcenter.ui.activity.RealNameAuthActivity;
import com.zenlavik.personcenter.ui.activity.RealNameResultActivity;
import com.zenlavik.personcenter.ui.activity.WithdrawRecordActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyNoticeActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyOperatorActivityNew;
import com.zenlavik.personcenter.ui.activity.agency.AgencyResultActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyWithdrawActivity;
import com.zenlavik.personcenter.ui.activity.gift.GiftTakeActivity;
import com.zenlavik.personcenter.ui.activity.gift.GiftTakeSuccessActivity;
import com.zenlavik.personcenter.ui.activity.gift.MyGiftHomeActivity;
import com.zenlavik.personcenter.ui.activity.points.PointsActivity;
import com.zenlavik.personcenter.ui.activity.pullNewer.MyInviteTaskActivity;
import com.zenlavik.personcenter.ui.activity.pullNewer.PullNewerActivity;

import java.util.Map;

/**
 * Registers nineteen ACTIVITY routes under "personcenter". ARouter$$Root$$personcenter maps that
 * group name to this class.
 */
public class ARouter$$Group$$personcenter implements IRouteGroup {
  /**
   * Writes the nineteen entries in ordinal key order, so the uppercase-leading keys come before
   * the single lowercase-leading key, and returns nothing.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says AddBankCartActivity while the class is BankCardAddActivity. The stored path
    // "/personcenter/addbankcartactivity" comes from the key lowercased, not from the class name.
    atlas.put("/personcenter/AddBankCartActivity", RouteMeta.build(RouteType.ACTIVITY, BankCardAddActivity.class, "/personcenter/addbankcartactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/AgencyNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, AgencyNoticeActivity.class, "/personcenter/agencynoticeactivity", "personcenter", null, -1, -2147483648));
    // The New suffix belongs to both the key and the class name, so the path lowercases to
    // "/personcenter/agencyoperatoractivitynew".
    atlas.put("/personcenter/AgencyOperatorActivityNew", RouteMeta.build(RouteType.ACTIVITY, AgencyOperatorActivityNew.class, "/personcenter/agencyoperatoractivitynew", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/AgencyResultActivity", RouteMeta.build(RouteType.ACTIVITY, AgencyResultActivity.class, "/personcenter/agencyresultactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/AgencyWithdrawActivity", RouteMeta.build(RouteType.ACTIVITY, AgencyWithdrawActivity.class, "/personcenter/agencywithdrawactivity", "personcenter", null, -1, -2147483648));
    // CouponActivity and CouponToUseActivity are two separate routes; the second key is a longer
    // name, not a sub-path of the first.
    atlas.put("/personcenter/CouponActivity", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/personcenter/couponactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/CouponToUseActivity", RouteMeta.build(RouteType.ACTIVITY, CouponToUseActivity.class, "/personcenter/coupontouseactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/GiftTakeActivity", RouteMeta.build(RouteType.ACTIVITY, GiftTakeActivity.class, "/personcenter/gifttakeactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/GiftTakeSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, GiftTakeSuccessActivity.class, "/personcenter/gifttakesuccessactivity", "personcenter", null, -1, -2147483648));
    // The key InviteTaskActivity maps to MyInviteTaskActivity from the pullNewer subpackage, and
    // the key drops the My prefix.
    atlas.put("/personcenter/InviteTaskActivity", RouteMeta.build(RouteType.ACTIVITY, MyInviteTaskActivity.class, "/personcenter/invitetaskactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/OrderListActivity", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/personcenter/orderlistactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/PerfectInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PerfectInfoActivity.class, "/personcenter/perfectinfoactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/PersonInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonInfoActivity.class, "/personcenter/personinfoactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/PointsActivity", RouteMeta.build(RouteType.ACTIVITY, PointsActivity.class, "/personcenter/pointsactivity", "personcenter", null, -1, -2147483648));
    // This entry's key and class name match, unlike the InviteTaskActivity entry from the same
    // pullNewer subpackage.
    atlas.put("/personcenter/PullNewerActivity", RouteMeta.build(RouteType.ACTIVITY, PullNewerActivity.class, "/personcenter/pullneweractivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/RealNameAuthActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthActivity.class, "/personcenter/realnameauthactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/RealNameResultActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameResultActivity.class, "/personcenter/realnameresultactivity", "personcenter", null, -1, -2147483648));
    atlas.put("/personcenter/WithdrawRecordActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawRecordActivity.class, "/personcenter/withdrawrecordactivity", "personcenter", null, -1, -2147483648));
    // The key starts with a lowercase g and drops the My prefix of MyGiftHomeActivity. A lookup
    // for "/personcenter/GiftHomeActivity" would not find this entry, because String keys compare
    // case-sensitively.
    atlas.put("/personcenter/giftHomeActivity", RouteMeta.build(RouteType.ACTIVITY, MyGiftHomeActivity.class, "/personcenter/gifthomeactivity", "personcenter", null, -1, -2147483648));
  }
}
