/*
 * Shows the list of winning users in a vertical list inside a bottom-anchored dialog that fills
 * the screen below the status bar. A single prized flag decides whether the footer shows one prize
 * link or the continue and exchange-points buttons. The host supplies data through setWinUsers,
 * setPrized and setListener, before or after the view exists. The setters store their values and
 * update the views only when they have been built, and initViews applies the stored state on
 * inflation. Each click calls the LotteryWinUserActionListener and then dismisses the dialog, but
 * only when a listener is present.
 */
package com.zenlavik.market.ui.fragment;

import android.content.DialogInterface;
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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.model.bean.LotteryWinUserBean;
import com.zenlavik.market.provider.LotteryFragmentWinUserProvider;
import com.zenlavik.market.ui.helper.ImmersionBarHelper;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;
import java.util.Objects;

public class LotteryWinUserFragment extends DialogFragment {
  BaseMVPActivity activity;
  private boolean prized = false;
  private List<LotteryWinUserBean> winUsers;
  private BaseRecyclerAdapter<LotteryWinUserBean> adapter;
  private TextView continueButton;
  private TextView jfButton;
  private TextView prizeText;
  private RelativeLayout rootTouchLayout;
  private LotteryWinUserActionListener listener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity is cast to BaseMVPActivity and used as the context for the list's layout
    // manager.
    activity = (BaseMVPActivity) getActivity();
    // 采用自定义的样式
    setStyle(DialogFragment.STYLE_NORMAL, R.style.live_goods_dialog_fragment_style);
  }

  @Override
  public void onStart() {
    super.onStart();
    // 设置宽高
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
    // The helper is created once and then reused across resumes, and onDestroy releases that same
    // instance.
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lottery_win_user, container, false);
    // View lookup must come before binding, since the listeners are attached to the fields that
    // initViews fills in.
    initViews(view);
    bindClickListeners();
    return view;
  }

  private void initViews(View view) {
    rootTouchLayout = view.findViewById(R.id.mRlRootTouch);
    continueButton = view.findViewById(R.id.continueBtn);
    jfButton = view.findViewById(R.id.getJfBtn);
    prizeText = view.findViewById(R.id.getPrizeTxt);
    BKRecyclerView recyclerView = view.findViewById(R.id.mLotteryWinListRv);
    LinearLayoutManager gridLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(gridLayoutManager);

    adapter = new BaseRecyclerAdapter<>();
    LotteryFragmentWinUserProvider luckDrawLotteryListProvider = new LotteryFragmentWinUserProvider();
    adapter.setDefaultProvider(luckDrawLotteryListProvider);
    recyclerView.setAdapter(adapter);
    recyclerView.setLoadingMoreEnabled(false);
    recyclerView.setPullRefreshEnabled(false);
    // Nested scrolling is turned off, and paging and pull-to-refresh above are disabled because
    // the full list is supplied at once.
    recyclerView.setNestedScrollingEnabled(false);
    // Shows whatever setWinUsers stored before inflation; if it was never called, the field is
    // still null at this point.
    adapter.replaceItems(winUsers);

    // Applies a flag from a setPrized call made before the view existed. This repeats the same
    // either-or choice that setPrized makes when the views are already there.
    if (prized) {
      prizeText.setVisibility(View.VISIBLE);
      continueButton.setVisibility(View.GONE);
      jfButton.setVisibility(View.GONE);
    } else {
      prizeText.setVisibility(View.GONE);
      continueButton.setVisibility(View.VISIBLE);
      jfButton.setVisibility(View.VISIBLE);
    }
  }

  private void bindClickListeners() {
    // A tap anywhere on the root layout closes the dialog without calling the listener.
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
        // Throttled clicks are still counted by analytics but do nothing else; unlike in the
        // lottery code dialog, each button here always calls the same callback.
        if (ThrottleUtils.isRecentCall()) {
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        if (listener != null) {
          listener.onContinueLottery();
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
          listener.onExchangePoints();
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
        // The dialog is dismissed only after the listener has been told, and it stays open when no
        // listener is set.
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

  /**
   * Replaces the list immediately if the adapter exists; otherwise the list is kept for initViews
   * to show.
   */
  public void setWinUsers(List<LotteryWinUserBean> winUsers) {
    this.winUsers = winUsers;
    if (adapter != null) {
      adapter.replaceItems(winUsers);
    }
  }

  /**
   * The flag is stored first so a later initViews sees it. The views are changed only when all
   * three exist, which is after onCreateView.
   */
  public void setPrized(boolean prized) {
    this.prized = prized;
    if (prized) {
      if (prizeText != null && continueButton != null && jfButton != null) {
        prizeText.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.GONE);
        jfButton.setVisibility(View.GONE);
      }
    } else {
      if (prizeText != null && continueButton != null && jfButton != null) {
        prizeText.setVisibility(View.GONE);
        continueButton.setVisibility(View.VISIBLE);
        jfButton.setVisibility(View.VISIBLE);
      }
    }
  }

  public void setListener(LotteryWinUserActionListener listener) {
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
   * Has one callback for each footer view: continue, exchange points and view prize.
   */
  public interface LotteryWinUserActionListener {
    void onContinueLottery();

    void onExchangePoints();

    void onViewPrize();
  }
}
