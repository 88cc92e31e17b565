/*
 * Base for list screens built on BaseMVPFragment. It holds the RecyclerView, the pull-to-refresh
 * frames and the empty-state views that ButterKnife binds from the subclass layout, plus paging
 * and loading state. The presenter type is fixed to BasePresenter and the result type to Object.
 * The nested layout manager catches IndexOutOfBoundsException during child layout, so such an
 * error is printed rather than thrown out of the layout pass.
 */
package com.renbeto.core.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.renbeto.core.R2;
import com.renbeto.core.adapter.BaseRecyclerViewAdapter;
import com.renbeto.core.bean.BaseRefreshBean;
import com.renbeto.core.mvp.BasePresenter;

public abstract class BaseRefreshFragment<T extends BaseRecyclerViewAdapter,M,A> extends BaseMVPFragment<BasePresenter, Object> {


    @BindView(R2.id.core_refresh_fragment_view)
    RecyclerView mRecycleView;

    @BindView(R2.id.core_recycler_view_frame)
    PtrClassicFrameLayout core_recycler_view_frame;

    @BindView(R2.id.user_evaluation_list_header)
    RelativeLayout user_evaluation_list_header;

    @BindView(R2.id.core_refresh_fragment_nodata)
    PtrClassicFrameLayout core_refresh_fragment_nodata;

    @BindView(R2.id.core_list_nodata_imag)
    ImageView coreListNodataImag;

    @BindView(R2.id.core_list_nodata_text)
    TextView coreListNodataText;

    /**
     * Created with the fragment, so it is non-null before any view exists.
     */
    protected BaseRefreshBean<M> refreshBean= new BaseRefreshBean<>();



    private int pageSize = 20;

    /**
     * 第一页默认是1
     */
    private int pageIndex = 1;

    protected boolean loading = false;

    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        protected WrapContentLinearLayoutManager() {
            // Passes a null context to LinearLayoutManager. Because this is an inner class, an
            // enclosing fragment instance is needed to construct it.
            super(null);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }
}
