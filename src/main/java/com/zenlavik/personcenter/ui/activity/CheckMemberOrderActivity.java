/*
 * Shows the commission order screen as three tabs, each backed by a CheckMemberOrderFragment for
 * the same customer number with status "0", "1" or "2". The tab strip and the ViewPager are kept
 * in step in both directions. Local broadcasts link the screen to other components: it listens for
 * "unread" and "index", and sends "SHOW_MODE_OFF", "SHOW_MODE_OPEN" and "more". The receiver is
 * registered in initData and unregistered in onDestroy. The switch icon and the static modeOpen
 * flag together hold the current mode.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.TabEntity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.widget.guideview.GuideHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.ui.fragment.CheckMemberOrderFragment;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CheckMemberOrderActivity extends BaseMVPActivity<PersonCenterPresenter>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

  @BindView(R2.id.iv_red_dot_set)
  ImageView mIvRedDotIV;
  @BindView(R2.id.iv_action_click)
  ImageView mIvSwitchModeClick;
  @BindView(R2.id.tab_layout_set)
  CommonTabLayout mTabLayoutSet;
  @BindView(R2.id.tv_title_set)
  TextView mTvTitleSet;
  @BindView(R2.id.view_pager)
  ViewPager mViewPager;
  
  /**
   * Filled in the same order as tabEntities, so tab index i and page index i show the same status.
   */
  private List<BaseMVPFragment> fragments;
  /**
   * Static, so it is shared by all instances. onDestroy resets it to true so that the next screen
   * matches the "open" icon set in initData.
   */
  public static boolean modeOpen = true;

  private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

  /**
   * Read from the "CON_NO_STR" extra, so it is null if the extra is missing, and passed as is to
   * every fragment.
   */
  private String conNo = "";

  @Override
  protected boolean useCustomHeader() {
    return true;
  }

  @Override
  protected PersonCenterPresenter createPresenter() {
    return new PersonCenterPresenter(new ContextHolder(this), this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_my_order_push;
  }

  @Override
  protected void initData() {
    conNo = getIntent().getStringExtra("CON_NO_STR");
    // Runs after binding, so the red dot reflects the stored unread count as the screen opens.
    applyTitle();
    mIvSwitchModeClick.setImageResource(R.mipmap.open);

    mTvTitleSet.setText(getString(R.string.s_my_order_push));

    fragments = new ArrayList<>();
    tabEntities.add(new TabEntity("未确认(0)"));
    tabEntities.add(new TabEntity("已确认"));
    tabEntities.add(new TabEntity("已退款"));

    mTabLayoutSet.setTabData(tabEntities);
    fragments.add(CheckMemberOrderFragment.newInstance(conNo, "0"));
    fragments.add(CheckMemberOrderFragment.newInstance(conNo, "1"));
    fragments.add(CheckMemberOrderFragment.newInstance(conNo, "2"));
    ViewPagerFragmentAdapter viewPagerFragmentAdapter =
            new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
    mViewPager.setAdapter(viewPagerFragmentAdapter);
    // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
    // recreate them.
    mViewPager.setOffscreenPageLimit(3);

    mTabLayoutSet.setCurrentTab(0);
    mTabLayoutSet.notifyDataSetChanged();
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        if (position >= 0 && position < mTabLayoutSet.getTabCount()) {
          mTabLayoutSet.setCurrentTab(position);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    mTabLayoutSet.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int position) {
      }
    });

    IntentFilter filter = new IntentFilter();
    filter.addAction("unread");
    filter.addAction("index");
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(unreadReceiver, filter);
    
    //显示引导
    boolean firstEnter = (boolean) SpUtils.get("Trgf_sp_file", this, "IS_FIRST_ENTER_PUSH_ORDER", true);
    // The guide shows only while the stored flag is true, which is its default when unset. The
    // flag is set to false right after showing, so the guide appears on the first visit only.
    if (firstEnter) {
      // Posting runs the guide after the current layout pass, once the icon has been measured.
      mIvSwitchModeClick.post(new Runnable() {
        @Override
        public void run() {
          GuideHelper.showForImage(CheckMemberOrderActivity.this, mIvSwitchModeClick, null);
          SpUtils.put("Trgf_sp_file", CheckMemberOrderActivity.this, "IS_FIRST_ENTER_PUSH_ORDER", false);
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    modeOpen = true;
    // Matches the registration in initData; without it the receiver would keep the finished
    // activity alive.
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(unreadReceiver);
  }

  @Override
  protected String getTitleText() {
    return "提成订单";
  }

  @Override
  public void attachPresenter(PersonCenterPresenter presenter) {
  }

  @Override
  public void onRequestFinished(PersonCenterRequest request) {
  }

  @Override
  public void onLoadSuccess(PersonCenterRequest request) {
  }

  @Override
  public void onDataReceived(PersonCenterRequest request, Object response) {
  }

  @Override
  public void onLoadError(PersonCenterRequest request, int errorCode, String message) {
    // Falls back to the generic service error string when the message is empty or null.
    if (!StringUtils.isEmpty(message)) {
      ToastUtils.cancel(getBaseContext(), message, true);
    } else {
      ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
    }
  }


  /**
   * iv_action_click toggles the mode and logs an analytics event. rl_more_click only broadcasts
   * "more" for listeners elsewhere to handle.
   */
  @OnClick({R2.id.iv_header_back, R2.id.iv_action_click, R2.id.rl_more_click})
  public void action(View view) {
    int id = view.getId();
    if (id == R.id.iv_header_back) {
      finish();
    } else if (id == R.id.iv_action_click) {
      updateUnreadBadge();
      UmengAnalytics.onEventWithMap(this, "commission_direct",
              ParamsBuilder.build(new String[]{"source"}, new String[]{"commission_direct"}));
    } else if (id == R.id.rl_more_click) {
      LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("more"));
    }
  }

  /**
   * Flips modeOpen, swaps the icon and broadcasts the new mode. For example, starting from open,
   * one tap sets modeOpen to false, shows the "off" icon and sends "SHOW_MODE_OFF", and a second
   * tap reverses all three.
   */
  public void updateUnreadBadge() {
    if (modeOpen) {
      modeOpen = false;
      mIvSwitchModeClick.setImageResource(R.mipmap.off);
      LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("SHOW_MODE_OFF"));
    } else {
      modeOpen = true;
      mIvSwitchModeClick.setImageResource(R.mipmap.open);
      LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("SHOW_MODE_OPEN"));
    }
  }

  /**
   * A null activity is ignored. conNo goes into "CON_NO_STR", where initData reads it.
   */
  public static void startActivity(Activity activity, String conNo) {
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, CheckMemberOrderActivity.class);
    intent.putExtra("CON_NO_STR", conNo);
    activity.startActivity(intent);
  }


  //角标未读广播
  BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // "unread" refreshes the red dot from the stored count, and "index" closes this screen.
      String action = intent.getAction();
      if (TextUtils.equals(action, "unread")) {
        applyTitle();
      } else if (TextUtils.equals(action, "index")) {
        finish();
      }
    }
  };

  private void applyTitle() {
    if (mIvRedDotIV == null) {
      return;
    }
    // A stored count of 0 or less, including the default of 0 when the key is unset, hides the
    // dot; any positive count shows it.
    int unreadCount = (int) SpUtils.get("Trgf_sp_file", getApplicationContext(), "unread_count", 0);
    if (unreadCount <= 0) {
      mIvRedDotIV.setVisibility(View.GONE);
    } else {
      mIvRedDotIV.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Rewrites only the first tab's title, so a count of 5 makes it "未确认(5)". Does nothing before
   * the tabs are set up.
   */
  public void updateUnconfirmedTab(int count) {
    if (mTabLayoutSet != null && mTabLayoutSet.getTabCount() > 0) {
      //修改未确定tab
      mTabLayoutSet.getTitleView(0).setText("未确认(" + count + ")");
    }
  }
  
}
