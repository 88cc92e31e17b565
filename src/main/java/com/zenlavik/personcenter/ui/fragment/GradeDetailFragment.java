/*
 * Shows one equity entry that arrives as JSON in the fragment arguments. newInstance serialises
 * the bean under GRADE_DATA_BEAN, and initData parses it back. initData then sizes the image view
 * to the screen width at a fixed 326:392 ratio, loads the image from interestsContent, and fills
 * the description and grade text views. A presenter is created, but the data and error callbacks
 * act on no request type. The remaining callbacks only toggle the base class shade.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.PersonalEquityBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import org.apache.commons.lang3.StringUtils;

public class GradeDetailFragment extends BaseMVPFragment<PersonCenterPresenter, PersonCenterRequest> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    /**
     * 权益数据
     */
    private PersonalEquityBean.EquityInfoVOListBean equityInfo;

    @BindView(R.id.iv_image_set)
    RoundGifImageView mGifImageView;

    @BindView(R.id.tv_gradle_desc_set)
    TextView mTvGradeDescSet;

    @BindView(R.id.tv_grade_set)
    TextView mTvGradeSet;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grade_detail;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    /**
     * getArguments() is dereferenced without a null check, so the fragment needs arguments, which
     * newInstance always sets.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取列表数据点击item的实体数据
        if (getArguments().containsKey("GRADE_DATA_BEAN")) {
            String detailStr = getArguments().getString("GRADE_DATA_BEAN");
            if (StringUtils.isNotEmpty(detailStr)) {
                equityInfo = GsonUtils.fromJson(detailStr, PersonalEquityBean.EquityInfoVOListBean.class);
            }
        }

        // A missing key or an empty string leaves equityInfo null, and then no view is touched.
        if (equityInfo == null) {
            return;
        }
        //图片格式gif适配
        LinearLayout.LayoutParams gifLayoutParams = (LinearLayout.LayoutParams) mGifImageView.getLayoutParams();
        // These 326x392 dp values only fix the aspect ratio; the actual size comes from the screen
        // width.
        int gifWidth = DensityUtils.dp2px(326);
        int gifHeight = DensityUtils.dp2px(392);
        // Width is the screen width minus 24dp and 27dp, and height keeps the ratio. At 3x density
        // on a 1080px screen this gives 1080 - 72 - 81 = 927px wide and 927 * 1176 / 978 = 1114px
        // high. Multiplying before dividing keeps the integer result close.
        gifLayoutParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(24) - DensityUtils.dp2px(27);
        gifLayoutParams.height = gifLayoutParams.width * gifHeight / gifWidth;
        mGifImageView.setLayoutParams(gifLayoutParams);
        // Corners are rounded to 10dp only when an image is loaded. Without content the drawable
        // is cleared, so no earlier image stays visible.
        if (StringUtils.isNotEmpty(equityInfo.interestsContent)) {
            ImageLoadUtils.loadImageInternal(mGifImageView, equityInfo.interestsContent, R.mipmap.place_holder_comment, ImageView.ScaleType.CENTER_CROP, true, false);
            mGifImageView.setRound(DensityUtils.dp2px(10));
        } else {
            mGifImageView.setImageDrawable(null);
        }

        // Hidden first and shown only when a brief exists, so an empty brief takes no space in the
        // layout.
        mTvGradeDescSet.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(equityInfo.interestsBrief)) {
            mTvGradeDescSet.setText(equityInfo.interestsBrief);
            mTvGradeDescSet.setVisibility(View.VISIBLE);
        }
        // Set unconditionally; a null whetherCopy leaves the TextView empty.
        mTvGradeSet.setText(equityInfo.whetherCopy);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter personCenterPresenter) {
    }

    /**
     * The bean is stored as a JSON string because the bundle carries it as text; initData reads it
     * back with the same key.
     */
    public static GradeDetailFragment newInstance(PersonalEquityBean.EquityInfoVOListBean equityInfoListBean) {
        GradeDetailFragment gradeDetailFragment = new GradeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GRADE_DATA_BEAN", GsonUtils.toJson(equityInfoListBean));
        gradeDetailFragment.setArguments(bundle);
        return gradeDetailFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDataReceived(PersonCenterRequest type, Object data) {
        switch (type) {
            default:
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest type, int errCode, String message) {
        switch (type) {
            default:
                break;
        }
    }

    /**
     * Paired with onLoadSuccess: the shade is shown when a request finishes and hidden when it
     * succeeds.
     */
    @Override
    public void onRequestFinished(PersonCenterRequest type) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest type) {
        setShadeVisible(false);
    }
}
