/*
 * Shows the platform protocols from ProtocolManager in a vertical list. Tapping one opens its url
 * in WebViewLinkWebActivity under the protocol's title. Nothing is loaded over the network, so the
 * page has no presenter.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.provider.AboutUsProvider;
import com.zenlavik.common.utils.ProtocolManager;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

/**
 * 关于我们：列出平台协议，点击打开协议页面
 */
public class AboutUsActivity extends BaseMVPActivity {

    /**
     * Static entry point; the page needs no extras, since its list comes from ProtocolManager.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means the base activity gets no presenter to attach; nothing here calls
        // one.
        return null;
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = findViewById(R.id.rv_about_us_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseRecyclerAdapter<GetSingleProtocolBean> adapter = new BaseRecyclerAdapter<>();
        AboutUsProvider provider = new AboutUsProvider();
        // Each row's tap hands its own bean to the web page, so protTitle and protUrl must be set
        // on every protocol.
        provider.setListener(new AboutUsProvider.ProtocolClickListener() {
            @Override
            public void onProtocolClick(GetSingleProtocolBean singleProtocolBean) {
                WebViewLinkWebActivity.startActivity(AboutUsActivity.this, singleProtocolBean.protTitle,
                        singleProtocolBean.protUrl);
            }
        });
        // One default provider draws every row, since the list holds only GetSingleProtocolBean
        // items.
        adapter.setDefaultProvider(provider);
        recyclerView.setAdapter(adapter);
        // The list is read once when the page opens; an empty list leaves only the title.
        adapter.replaceItems(ProtocolManager.getProtocolList());
    }

    @Override
    protected String getTitleText() {
        return "关于我们";
    }
}
