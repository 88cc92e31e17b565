/*
 * Shows a bottom dialog listing candidate gift goods and reports which one the user picked. The
 * list arrives as a Serializable argument under the key ActivityConditionGood, is read in onCreate
 * and handed to the adapter when the view is built. The close icon only dismisses, and the left
 * button dismisses and then calls onCancel. The confirm button finds the first good whose isChoose
 * is 1, passes it to onGiftChosen (or null when none is marked) and then dismisses. show drops
 * IllegalStateException, so a failed show returns quietly.
 */
package com.zenlavik.shopcart.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.zenlavik.shopcart.provider.ChoiceGiftProvider;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class GiftChoiceDialog extends DialogFragment {

    private BaseRecyclerAdapter adapter;
    /**
     * Read from the arguments in onCreate; the confirm handler scans these same objects.
     */
    private List<ShopCartBean.ActivityConditionGood> goodList;
    private OnGiftChoiceListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        Bundle args = getArguments();
        // Arguments must be set before the dialog is created, since getArguments is dereferenced
        // without a null check.
        goodList = (List<ShopCartBean.ActivityConditionGood>)
                args.getSerializable("ActivityConditionGood");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed before any content is attached, which requestFeature
        // requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_gift_choice, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View fragmentView) {
        BKRecyclerView promotionRecyclerView = fragmentView.findViewById(R.id.rv_gift_choice_set);

        //recyclerview "赠品选择" 部分
        adapter = new BaseRecyclerAdapter();
        promotionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ChoiceGiftProvider choiceGiftProvider = new ChoiceGiftProvider();
        adapter.setDefaultProvider(choiceGiftProvider);
        promotionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        promotionRecyclerView.setAdapter(adapter);
        promotionRecyclerView.setPullRefreshEnabled(false);
        promotionRecyclerView.setLoadingMoreEnabled(false);
        // The list is bound once, at view creation.
        adapter.replaceItems(goodList);

        fragmentView.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fragmentView.findViewById(R.id.tv_left_click).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Dismisses before calling onCancel, while the close icon above dismisses without
                // any callback.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fragmentView.findViewById(R.id.tv_confirm_click).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Only the first good with isChoose equal to 1 is taken: if the second and third
                // are both marked, the second is reported, and with none marked null is reported.
                ShopCartBean.ActivityConditionGood chosenGift = null;
                for(ShopCartBean.ActivityConditionGood good : goodList) {
                    if(good.isChoose == 1) {
                        chosenGift = good;
                        break;
                    }
                }
                if(listener != null) {
                    listener.onGiftChosen(chosenGift);
                }
                // Here the listener runs before dismissal, the reverse of the cancel button.
                dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division happens first: a 2400-pixel screen gives 2400 / 3 = 800, times 2.2 =
        // 1760, while 2000 gives 666 times 2.2 = 1465.2, truncated to 1465.
        params.height = (int) (DisplayUtils.getScreenHeight() / 3 * 2.2);//设置弹窗高度
        window.setAttributes(params);
        window.setWindowAnimations(R.style.popup_bottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 忽略 show 时抛出的 IllegalStateException
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager throws IllegalStateException when show commits after the host's state is
        // saved; the exception is dropped and the call returns without showing the dialog.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * Callbacks for the two footer buttons; onGiftChosen may receive null.
     */
    public interface OnGiftChoiceListener {
        void onCancel();

        void onGiftChosen(ShopCartBean.ActivityConditionGood choseGiftBean);
    }
}
