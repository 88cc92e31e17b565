/*
 * Single-goods variant of the goods dialog. It has its own layout with a cancel icon that reports
 * onCancel, a shorter content area, and a horizontal snapping list whose rows come from
 * LiveGoodIndexProvider built with displayType. Data binding, the cart and outside-tap listeners,
 * and the dismiss reporting come from the parent.
 */
package com.raltetor.live.ui.widget.dialogFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.R;
import com.raltetor.live.provider.LiveGoodIndexProvider;
import com.zenlavik.common.widget.SnapHelper.PageSnapHelperAlignLeft;
import com.zenlavik.common.widget.layoutManager.ScrollLinearLayoutManager;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;

public class DialogFragmentSingleGoods extends DialogFragmentLiveGoods {


    private ImageView cancelImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.layout_fragment_dialog_live_single_goods, container, false);
        bindViews(dialog);
        return dialog;
    }


    /**
     * The layout must contain cancelImg, because the listener is set without a null check. Tapping
     * it only tells the host, which decides whether to close the dialog.
     */
    @Override
    public void bindViews(View view) {
        cancelImage = view.findViewById(R.id.cancelImg);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        super.bindViews(view);
    }

    /**
     * Only the content height is set, to max(300dp, 940px); the empty layout keeps its size from
     * the XML.
     */
    @Override
    public void adjustLayoutSize() {

        if (contentLayout != null) {
            int desiredContentHeight = Math.max(DensityUtils.dp2px(300.0F), 940);
            LogUtils2.logError("onStart: = " + desiredContentHeight);

            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = desiredContentHeight;
                contentLayout.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (guideView != null){
            guideView.clearMaskLayout();
        }
    }

    /**
     * displayType is read when the provider is built, so setDisplayType must be called before the
     * view is created. The data is bound through the parent's setupGoodsList at the end.
     */
    @Override
    public void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new ScrollLinearLayoutManager(getActivity());
        layoutManager.setOrientation(ScrollLinearLayoutManager.HORIZONTAL);

        adapter.setDefaultProvider(new LiveGoodIndexProvider(displayType));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        PageSnapHelperAlignLeft snapHelper = new PageSnapHelperAlignLeft();
        snapHelper.attachToRecyclerView(recyclerView);
        setupGoodsList();
    }


}
