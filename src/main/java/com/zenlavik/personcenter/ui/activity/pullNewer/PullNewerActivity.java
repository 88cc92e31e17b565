/*
 * Shows the mission list for an id passed in the launching intent. initData reads the id, sets up
 * the title view and the list, then asks PersonCenterPresenter for the missions. Results come back
 * through onDataReceived and onLoadError, keyed by PersonCenterRequest. These fill the header
 * image and the list, or swap the list for a failure panel. Taking a mission goes through a
 * confirm dialog to takeMissionReceive, and a success, or error 603015, requests the list again.
 * The adapter and its PullNewerProvider are created in applyTitle and shared by the response
 * handlers and the provider's listener callbacks.
 */
package com.zenlavik.personcenter.ui.activity.pullNewer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.GetMissionListByAssIdBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.MissionListCommonBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.share.MiniProgramShareHelper;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.pullNewer.PullNewerProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The route path lets this screen be opened by path as well as through startActivity.
 */
@Route(path = "/personcenter/PullNewerActivity")
public class PullNewerActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter>{

  @BindView(R.id.title_view_set)
  MyTitleView mTitleViewSet;
  @BindView(R.id.iv_pull_newer_set)
  SimpleDraweeView mIvPullNewerSet;
  @BindView(R.id.cv_count_time_set)
  CountdownView mCvCountTimeSet;
  @BindView(R.id.recycler_view)
  BKRecyclerView mRecyclerView;
  @BindView(R.id.rl_header_bottom_root)
  RelativeLayout mRlHeaderBottomRoot;
  @BindView(R.id.pay_result_icon_iv)
  ImageView mPayResultIconIv;
  @BindView(R.id.tv_warm_prompt_set)
  TextView mTvWarmProptSet;
  @BindView(R.id.tv_go_around_click)
  TextView mTvGoAroundClick;
  @BindView(R.id.tv_check_my_invite_click)
  TextView mTvCheckMyInviteClick;
  @BindView(R.id.ll_fail_root_set)
  LinearLayout mLlFailRootSet;

  /**
   * Id read from the launching intent. Every request, share and invite-list launch on this screen
   * uses it, and "" means nothing is loaded.
   */
  private String mAafId = "";
  /**
   * Created only in applyTitle, so it exists only when mAafId was non-empty. onDataReceived uses
   * it without a null check.
   */
  BaseRecyclerAdapter<MissionListCommonBean> mAdapter;
  private LinearLayoutManager mLayoutManager;

  @Override
  protected PersonCenterPresenter createPresenter() {
    return updateUnreadBadge();
  }

  /**
   * The second argument is stored under STRING_MY_AAF_ID, the key initData reads back as mAafId.
   */
  public static void startActivity(Activity activity, String fromWheret) {
    Intent intent = new Intent(activity, PullNewerActivity.class);
    intent.putExtra("STRING_MY_AAF_ID", fromWheret);
    activity.startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void initData() {
    // The base header's title bar is hidden because mTitleViewSet from the layout serves as the
    // title, with a back action and a rules link.
    getHeader().titleBar.setVisibility(View.GONE);
    if (getIntent().hasExtra("STRING_MY_AAF_ID")) {
      mAafId = getIntent().getStringExtra("STRING_MY_AAF_ID");
    }
    // When StringUtils.isEmpty holds for mAafId, setup stops here. The title, list and request are never set up,
    // so mAdapter stays null.
    if (StringUtils.isEmpty(mAafId)) {
      return;
    }

    mTitleViewSet.setTitle(PullNewerActivity.this, getString(R.string.string_pull_newer))
        .setBackClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            PullNewerActivity.super.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        })
        .setRightText("详细规则")
        .setRightTextClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            // The rules page opens in the web view screen with an empty title.
            WebViewLinkWebActivity.startActivity(PullNewerActivity.this, "", ShareUrls.activityRuleUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        })
    ;

    // applyTitle must run before setupHeaderViews, so that mAdapter and its provider exist before
    // the mission list is requested; the response handler dereferences both.
    applyTitle();

    setupHeaderViews();
  }

  private void setupHeaderViews() {
    // This repeats initData's guard because the method is called again after a mission is taken,
    // on success or on error 603015, to reload the list.
    if (StringUtils.isEmpty(mAafId)) {
      return;
    }
    // The result arrives in onDataReceived or onLoadError under GET_MISSION_LIST_BY_ASS_ID.
    presenter.getMissionListByAssId(mAafId);
  }

  private void applyTitle() {
    mAdapter = new BaseRecyclerAdapter();
    mLayoutManager = new LinearLayoutManager(PullNewerActivity.this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // Each row is drawn by this one PullNewerProvider, which also carries the mission listener set
    // below.
    mAdapter.setDefaultProvider(new PullNewerProvider());
    mRecyclerView.setAdapter(mAdapter);
    DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
    mRecyclerView.setItemAnimator(defaultItemAnimator);
    mRecyclerView.setHasFixedSize(true);
    // Paging and pull-to-refresh are off, so the list changes only when setupHeaderViews requests
    // it again.
    mRecyclerView.setLoadingMoreEnabled(false);
    mRecyclerView.setPullRefreshEnabled(false);
    mRecyclerView.setNestedScrollingEnabled(false);
    mAdapter.setErrorClickListener((View.OnClickListener) null);
    mAdapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);
    // The cast relies on provider type 0 being the PullNewerProvider set as default above;
    // onDataReceived makes the same lookup.
    PullNewerProvider pullNewerHeaderProvider = (PullNewerProvider) mAdapter.getProviderByType(0);
    pullNewerHeaderProvider.setListener(new PullNewerProvider.MissionActionListener() {
      // The countdown end is ignored; the ended state is decided only from the timestamps in
      // onDataReceived.
      @Override
      public void onCountdownEnd() {
      }

      @Override
      public void onTakeClick(final String missionId, final String assId) {
        // A tap that ThrottleUtils reports as too soon after the previous call only shows a toast
        // and opens no dialog.
        if (ThrottleUtils.isRecentCall()) {
          ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
          return;
        }

        // Both ids go to takeMissionReceive. If StringUtils.isEmpty holds for either one, nothing happens.
        if (StringUtils.isEmpty(missionId) || StringUtils.isEmpty(assId)) {
          return;
        }
        // The dialog text comes from the official doc list, not from a string resource.
        GetOfficialDocListBean officialDoc = OfficialDocUtils.getOfficialDocList();
        GetOfficialDocListBean.SharewxSubBean tempBean;
        // The dialog body stays "" unless downloadActivity_confirm exists and StringUtils.isEmpty does not hold
        // for its docContent.
        String titleStr = "";
        if (officialDoc != null && (tempBean = officialDoc.downloadActivity_confirm) != null
            && !StringUtils.isEmpty(tempBean.docContent)) {
          titleStr = tempBean.docContent;
        }
        // Only confirming the dialog sends takeMissionReceive, and its outcome comes back under
        // TAKE_MISSION_RECEIVE. Cancelling leaves everything as it was.
        DialogFragmentHelper.showAlertNew(PullNewerActivity.this, "提示",
            titleStr, "我再看看", "就选它了",
            "takeFreeMission", true,
            new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
              @Override
              public void onConfirm() {
                presenter.takeMissionReceive(missionId, assId);
              }

              @Override
              public void onCancel() {
                // cancel
              }
            });
      }

      @Override
      public void onInviteClick(final String sharePath) {
        // The share carries the path from the tapped row together with this screen's mAafId.
        MiniProgramShareHelper.shareMiniProgram(sharePath, mAafId);
      }
    });
  }

  protected PersonCenterPresenter updateUnreadBadge() {
    return new PersonCenterPresenter(new ContextHolder(PullNewerActivity.this), PullNewerActivity.this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_pull_newer;
  }

  /**
   * Left empty; this screen uses the presenter built in createPresenter.
   */
  @Override
  public void attachPresenter(PersonCenterPresenter presenter) {
  }

  @Override
  public void onDataReceived(PersonCenterRequest method, Object data) {
    switch (method) {
      case GET_MISSION_LIST_BY_ASS_ID:
        if (data == null) {
          return;
        }
        GetMissionListByAssIdBean bean = (GetMissionListByAssIdBean) data;
        if (bean == null) {
          return;
        }

        // The banner image is shown before the time check, so it stays visible even when the
        // activity turns out to have ended.
        mRlHeaderBottomRoot.setVisibility(View.VISIBLE);
        FrescoImageUtils.loadImageDefault(mIvPullNewerSet, bean.aafImgUrl);

        // Both timestamps come from the response, so the device clock plays no part. Example:
        // aafEndTimestamp 10000 and timestamp 4000 give 6000, and the list is shown; equal values
        // give 0, and the ended panel is shown.
        final long millisecond = bean.aafEndTimestamp - bean.timestamp;
        LogUtils2.logError("onSuccess: millisecond = " + millisecond);
        if (millisecond <= 0) {
          showActivityEnded();
          return;
        }

        List<MissionListCommonBean> missionsDetailVOList = bean.missionsDetailVOList;
        // On an empty list the method returns without calling replaceItems, so any rows from an
        // earlier load stay on screen.
        if (missionsDetailVOList == null || missionsDetailVOList.isEmpty()) {
          return;
        }

        MissionListCommonBean missionInfo = missionsDetailVOList.get(0);
        // Only the first mission decides whether the take button is shown. A null first entry, or
        // any status other than 0, hides it.
        boolean isVisiableButtonView = missionInfo != null && missionInfo.status == 0;

        PullNewerProvider pullNewerHeaderProvider = (PullNewerProvider) mAdapter.getProviderByType(0);
        // The provider gets the server timestamp and the response's aafId, not mAafId.
        pullNewerHeaderProvider.setMissionInfo(isVisiableButtonView, bean.timestamp, bean.aafId);

        mAdapter.replaceItems(missionsDetailVOList);
        break;
      case TAKE_MISSION_RECEIVE:
        ToastUtils.cancel(getBaseContext(), "任务已领取", true);
        // The list is reloaded so the taken mission shows its new state.
        setupHeaderViews();
        // The broadcast goes through the app-wide LocalBroadcastManager, so only receivers inside
        // this app hear "refresh_mission_state".
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_mission_state"));
        break;
      default:
        break;
    }
  }

  /**
   * Hides the list and shows the failure panel with the no-mission icon. It is used both when the
   * remaining time is zero or less and for error 603006.
   */
  private void showActivityEnded() {
    mRecyclerView.setVisibility(View.GONE);
    mLlFailRootSet.setVisibility(View.VISIBLE);
    mTvWarmProptSet.setText("活动结束啦！敬请期待下次活动哦！");
    mPayResultIconIv.setImageResource(R.mipmap.no_mission);
  }

  @Override
  public void onLoadError(PersonCenterRequest method, int errorType, final String errorMsg) {
    switch (method) {
      case GET_MISSION_LIST_BY_ASS_ID:
        // 603006: activity has ended, 603007: activity has not started yet
        if (errorType == 603006
            || errorType == 603007) {

        } else if (!StringUtils.isEmpty(errorMsg)) {
          // For other codes the server message is toasted, falling back to string_service_error
          // when StringUtils.isEmpty holds for it.
          ToastUtils.cancel(getBaseContext(), errorMsg, true);
        } else {
          ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }

        // Each error picks its own panel text. The generic branch sets no icon, so the panel keeps
        // whatever image the view already has.
        if (errorType == 603006) {
          showActivityEnded();
        } else if (errorType == 603007) {
          mRecyclerView.setVisibility(View.GONE);
          mLlFailRootSet.setVisibility(View.VISIBLE);
          mTvWarmProptSet.setText("活动即将开始...");
          mPayResultIconIv.setImageResource(R.mipmap.no_wait);
        } else {
          mRecyclerView.setVisibility(View.GONE);
          mLlFailRootSet.setVisibility(View.VISIBLE);
          mTvWarmProptSet.setText("没有找到对应的活动信息");
        }
        break;
      case TAKE_MISSION_RECEIVE:
        if (!StringUtils.isEmpty(errorMsg)) {
          ToastUtils.cancel(getBaseContext(), errorMsg, true);
        } else {
          ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        // mission state changed on the server side: reload the list
        if (errorType == 603015) {
          setupHeaderViews();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onRequestFinished(PersonCenterRequest method) {
    setShadeVisible(true);
  }

  @Override
  public void onLoadSuccess(PersonCenterRequest method) {
    setShadeVisible(false);
  }

  @OnClick({R.id.tv_go_around_click, R.id.tv_check_my_invite_click})
  @SensorsDataInstrumented
  public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.tv_go_around_click) {
      // Two local broadcasts go out, "index" and then "goHome". This screen does not close itself.
      LocalBroadcastManager.getInstance(this).sendBroadcast(
          new Intent("index")
      );
      Intent intent = new Intent("goHome");
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    } else if (viewId == R.id.tv_check_my_invite_click) {
      // The invite list opens for the same mAafId.
      MyInviteTaskActivity.startActivity(PullNewerActivity.this, mAafId, true);
    }
    // Tracking runs after either branch, and for any other view id as well.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @Override
  protected String getTitleText() {
    // Empty because the base title bar is hidden in initData.
    return "";
  }
}
