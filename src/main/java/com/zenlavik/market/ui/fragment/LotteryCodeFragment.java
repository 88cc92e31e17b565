/*
 * Shows the user's lottery codes in a three-column grid inside a bottom-anchored dialog that fills
 * the screen below the status bar, with action buttons whose labels, visibility and click targets
 * depend on a LuckIndexBean. The host passes data through setCodes, setLuckIndex and setListener,
 * either before or after the view exists. Each setter stores its value and updates any views
 * already built, and initViews applies the stored values when the view is inflated. Button clicks
 * go through the LotteryCodeActionListener and then dismiss the dialog, but only when a listener
 * has been set.
 */
package com.zenlavik.market.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.provider.LuckDrawLotteryListProvider;
import com.zenlavik.market.ui.helper.ImmersionBarHelper;
import com.zenlavik.market.widget.SpaceItemDecoration;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LotteryCodeFragment extends DialogFragment {
  BaseMVPActivity activity;
  private List<String> codes = new ArrayList<>();
  private BaseRecyclerAdapter<String> adapter;
  private TextView continueButton;
  private TextView jfButton;
  private TextView prizeText;
  private RelativeLayout rootTouchLayout;
  private LotteryCodeActionListener listener;
  private LuckIndexBean luckIndex;
  private TextView titleText;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity is cast to BaseMVPActivity here and kept for building the grid layout
    // manager in initViews.
    activity = (BaseMVPActivity) getActivity();
    // 采用自定义的样式
    setStyle(DialogFragment.STYLE_NORMAL, R.style.live_goods_dialog_fragment_style);
  }

  @Override
  public void onStart() {
    super.onStart();
    // 设置宽度为屏宽, 靠近屏幕底部。
    Window window = Objects.requireNonNull(getDialog()).getWindow();
    assert window != null;
    WindowManager.LayoutParams wlp = window.getAttributes();
    window.setDimAmount(0.8f);
    wlp.gravity = Gravity.BOTTOM;
    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
    wlp.height = DisplayUtils.getScreenHeight()
        - ImmersionBar.getStatusBarHeight(Objects.requireNonNull(getActivity()));
    window.setAttributes(wlp);
  }

  ImmersionBarHelper presenter;

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    // The helper is created on the first resume and reused afterwards, so each later resume
    // reapplies the immersion bar through the same instance that onDestroy releases.
    if (presenter == null) {
      presenter = new ImmersionBarHelper(this);
    }
    presenter.initImmersionBar();
    SensorsDataAutoTrackHelper.trackFragmentResume(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.destroyImmersionBar();
  }

  @Nullable
  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lottery_code_list, container, false);
    // initViews must run first because bindClickListeners attaches handlers to the views it looks
    // up.
    initViews(view);
    bindClickListeners();
    return view;
  }

  @SuppressLint("SetTextI18n")
  private void initViews(View view) {
    rootTouchLayout = view.findViewById(R.id.mRlRootTouch);
    continueButton = view.findViewById(R.id.continueBtn);
    jfButton = view.findViewById(R.id.getJfBtn);
    prizeText = view.findViewById(R.id.getPrizeTxt);
    titleText = view.findViewById(R.id.title);
    BKRecyclerView recyclerView = view.findViewById(R.id.mLotteryListRv);
    // Codes are laid out three per row, and the same column count of 3 is passed to the spacing
    // decoration below so the gaps line up with the grid.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
    recyclerView.setLayoutManager(gridLayoutManager);

    adapter = new BaseRecyclerAdapter<>();
    LuckDrawLotteryListProvider luckDrawLotteryListProvider = new LuckDrawLotteryListProvider();
    adapter.setDefaultProvider(luckDrawLotteryListProvider);
    recyclerView.setAdapter(adapter);
    // Paging and pull-to-refresh are turned off because the whole list arrives at once through
    // setCodes.
    recyclerView.setLoadingMoreEnabled(false);
    recyclerView.setPullRefreshEnabled(false);
    recyclerView.addItemDecoration(
        new SpaceItemDecoration(
            DensityUtils.dpToPx(9.0F),
            DensityUtils.dpToPx(12.0F),
            3));
    // Restores an empty list if codes was replaced with null before the view was built, so the
    // size call in the title cannot fail; with five codes the title reads 我的抽奖码(5).
    if (codes == null) {
      codes = new ArrayList<>();
    }
    adapter.replaceItems(codes);
    titleText.setText("我的抽奖码(" + codes.size() + ")");
    // Applies a LuckIndexBean set before the view existed, since setLuckIndex could not reach any
    // buttons at that time.
    refreshButtons();

  }

  private void bindClickListeners() {
    // Tapping the full-screen root layout closes the dialog.
    rootTouchLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // A click that comes too soon after a previous call is still reported to analytics but
        // triggers no action.
        if (ThrottleUtils.isRecentCall()) {
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        if (listener != null) {

          // For status 2 or 3 this button is labelled as sharing by refreshButtons, so it calls
          // onShareActivity; for other statuses it is labelled as continuing the lottery. The
          // dialog stays open if no listener has been set.
          if (luckIndex.status == 2 || luckIndex.status == 3) {
            listener.onShareActivity();
          } else {
            listener.onContinueLottery();
          }

          dismiss();
        }
        ViewTrackHelper.trackViewClick(continueButton);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    jfButton.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (ThrottleUtils.isRecentCall()) {
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        if (listener != null) {

          // Mirrors the continue button: for status 2 or 3 this button is labelled 继续抽奖 and
          // continues the lottery, otherwise it is the points-exchange button.
          if (luckIndex.status == 2 || luckIndex.status == 3) {
            listener.onContinueLottery();
          } else {
            listener.onExchangePoints();
          }

          dismiss();
        }
        ViewTrackHelper.trackViewClick(jfButton);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

      }
    });
    prizeText.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (ThrottleUtils.isRecentCall()) {
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        if (listener != null) {
          listener.onViewPrize();
          dismiss();
        }
        ViewTrackHelper.trackViewClick(prizeText);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @SuppressLint("SetTextI18n")
  public void setCodes(List<String> codes) {
    this.codes = codes;
    if (adapter != null) {
      adapter.replaceItems(codes);
    }
    if (titleText != null) {
      titleText.setText("我的抽奖码(" + codes.size() + ")");
    }
  }

  public void setLuckIndex(LuckIndexBean luckIndex) {
    this.luckIndex = luckIndex;
    // Does nothing visible until the view exists, because refreshButtons checks prizeText first;
    // initViews calls it again after inflation.
    refreshButtons();
  }

  /**
   * Maps the lottery state onto the three actions. Status 2 shows share plus continue; status 3
   * hides both buttons with INVISIBLE, which keeps their space in the layout. Status 4 shows only
   * the prize link when statusLucky is 1 and isPrize is not 1, and continue plus exchange
   * otherwise. Any other status leaves the views unchanged.
   */
  private void refreshButtons() {
    if (luckIndex != null && prizeText != null) {
      if (luckIndex.status == 2) {
        prizeText.setVisibility(View.GONE);
        continueButton.setVisibility(View.VISIBLE);
        jfButton.setVisibility(View.VISIBLE);
        continueButton.setBackgroundResource(R.drawable.bg_lottery__continue_btn_fragment);
        continueButton.setText("分享活动");
        continueButton.setTextColor(getResources().getColor(R.color.luck_draw_blur));
        jfButton.setBackgroundResource(R.drawable.bg_luck_draw_lottery_btn);
        jfButton.setText("继续抽奖");
        jfButton.setTextColor(getResources().getColor(R.color.white));
      } else if (luckIndex.status == 3) {
        prizeText.setVisibility(View.GONE);
        // Status 3 leaves the buttons with their status-2 labels, so the click handlers still
        // treat it like status 2.
        continueButton.setVisibility(View.INVISIBLE);
        jfButton.setVisibility(View.INVISIBLE);
      } else if (luckIndex.status == 4) {
        if (luckIndex.statusLucky == 1) {
          if (luckIndex.isPrize == 1) {
            prizeText.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            jfButton.setVisibility(View.VISIBLE);
            continueButton.setBackgroundResource(R.drawable.bg_luck_draw_lottery_btn);
            continueButton.setText("继续抽奖");
            continueButton.setTextColor(getResources().getColor(R.color.white));
            jfButton.setBackgroundResource(R.drawable.bg_luck_draw_jf_btn);
            jfButton.setText("去兑积分");
            jfButton.setTextColor(getResources().getColor(R.color.white));
          } else {
            prizeText.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            jfButton.setVisibility(View.GONE);
          }
        } else {
          prizeText.setVisibility(View.GONE);
          continueButton.setVisibility(View.VISIBLE);
          jfButton.setVisibility(View.VISIBLE);
          continueButton.setBackgroundResource(R.drawable.bg_luck_draw_lottery_btn);
          continueButton.setText("继续抽奖");
          continueButton.setTextColor(getResources().getColor(R.color.white));
          jfButton.setBackgroundResource(R.drawable.bg_luck_draw_jf_btn);
          jfButton.setText("去兑积分");
          jfButton.setTextColor(getResources().getColor(R.color.white));
        }
      }
    }
  }

  public void setListener(LotteryCodeActionListener listener) {
    this.listener = listener;
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  /**
   * The four callbacks are chosen in bindClickListeners by which view was tapped and by the
   * current status.
   */
  public interface LotteryCodeActionListener {
    void onContinueLottery();

    void onExchangePoints();

    void onViewPrize();

    void onShareActivity();
  }
}
