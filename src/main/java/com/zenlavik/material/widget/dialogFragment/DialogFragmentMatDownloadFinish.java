/*
 * Shows the result of a finished material download and lets the user share it. The caller must set
 * the content through setMaterialContent before the view is created, because bindViews reads it to
 * pick the texts and layouts. Video content (type 3) and multi-image content get the manual-share
 * layout, while a single image also gets the moments button. Each share button and the dismiss
 * path call reportAction, whose flag lets only the first call per content report, so a share click
 * is recorded instead of the close that the following dismiss triggers.
 */
package com.zenlavik.material.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.utils.WeChatUtils;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.material.R;
import com.zenlavik.material.util.MaterialActions;
import com.renbeto.core.util.DensityUtils;

import java.util.List;

/**
 * 下载完成之后显示*dialogFragment*：支持图片、视频
 */
public class DialogFragmentMatDownloadFinish extends DialogFragment {
    private LinearLayout singleOperationRoot;
    private LinearLayout multiOperationRoot;
    private TextView saveText;
    private TextView copyText;
    private TextView shareWeChatDesc;
    private TextView shareFriendButton;
    private TextView shareFriendButton2;
    private TextView shareMomentButton;
    private ImageView closeButton;

    /**
     * Set by setMaterialContent before the dialog is shown; when null, bindViews leaves the
     * inflated layout unchanged and reportAction sends nothing.
     */
    private MaterialContentBean materialContent;
    /**
     * Guards reportAction so that, of the close and share events for one content, only the first
     * is reported; it is reset whenever new content is set.
     */
    private boolean callbackReported = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom style is applied in onCreate because setStyle has no effect once the dialog
        // has been created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_fragment_dialog_mat_download_finish, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The window gets a fixed width of 280dp, converted to pixels for the current density, and
        // is only as tall as its content; onStart runs after the dialog window exists, so its
        // attributes can be changed here.
        wlp.width = DensityUtils.dp2px(getContext(), 280f);
        wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    private void bindViews(View view) {
        singleOperationRoot = view.findViewById(R.id.ll_operation_root_single_set);
        multiOperationRoot = view.findViewById(R.id.ll_operation_root_multi_set);
        closeButton = view.findViewById(R.id.iv_close_click);
        saveText = view.findViewById(R.id.tv_material_save_set);
        copyText = view.findViewById(R.id.tv_content_copy_set);
        shareWeChatDesc = view.findViewById(R.id.tv_desc_open_wechat_to_share_set);
        shareFriendButton = view.findViewById(R.id.tv_share_friend_click);
        shareFriendButton2 = view.findViewById(R.id.tv_share_friend_click_2);
        shareMomentButton = view.findViewById(R.id.tv_share_wemoment_click);

        // Without content or resources the method returns here, so the texts keep their layout
        // defaults and none of the click listeners below, close included, are attached.
        if (materialContent == null) return;
        List<MaterialContentBean.ResourceBean> resources = materialContent.matMaterialResourceList;
        if (resources == null || resources.isEmpty()) return;
        // The same count fills both sides of the saved label, so 3 resources show (3/3).
        int count = resources.size();
        // Type 3 marks video; every other type takes the image branch.
        boolean isVideo = materialContent.materialType == 3;
        if (!isVideo) {
            saveText.setText("图片已保存到手机相册" + "(" + count + "/" + count + ")");
            copyText.setText("文案已自动复制");
            // A single image can be shared straight to moments, so the moments button and the
            // single-operation row are shown; with several images the user is told to post them
            // manually and the multi-operation row is used.
            if (count == 1) {
                shareWeChatDesc.setVisibility(View.GONE);
                shareMomentButton.setVisibility(View.VISIBLE);
                singleOperationRoot.setVisibility(View.VISIBLE);
                multiOperationRoot.setVisibility(View.GONE);
            } else {
                shareWeChatDesc.setVisibility(View.VISIBLE);
                shareWeChatDesc.setText("多图需要手动发圈");
                shareMomentButton.setVisibility(View.GONE);
                singleOperationRoot.setVisibility(View.GONE);
                multiOperationRoot.setVisibility(View.VISIBLE);
            }

        } else {
            shareWeChatDesc.setVisibility(View.VISIBLE);
            shareMomentButton.setVisibility(View.GONE);
            saveText.setText("视频已保存到手机相册");
            copyText.setText("文案已自动复制，可直接粘贴");
            shareWeChatDesc.setText("视频需要手动发圈");
            singleOperationRoot.setVisibility(View.GONE);
            multiOperationRoot.setVisibility(View.VISIBLE);
        }

        shareFriendButton.setOnClickListener(v -> {
            // dismiss() runs onDismiss at once, which reports type 2. Because reportAction lets only
            // its first call through, the share is reported before dismiss so the close report is
            // the one dropped.
            reportAction(3);
            dismiss();
            //分享好友的文案
            ClipboardUtils.getInstance(getContext()).copyText("material_content_friend", materialContent.content);
            //按钮只分享资源
            shareFriendResource(resources.get(0));
        });

        // Reports and copies the text like the first friend button, but only opens WeChat instead
        // of sharing the first resource.
        shareFriendButton2.setOnClickListener(v -> {
            reportAction(3);
            dismiss();
            //分享好友的文案
            ClipboardUtils.getInstance(getContext()).copyText("material_content_friend", materialContent.content);
            WeChatUtils.openWeChat(getActivity());
        });
        // Reports type 4 before dismissing, for the same reason as the friend button, then copies
        // the text under the moments label and shares the first resource.
        shareMomentButton.setOnClickListener(v -> {
            reportAction(4);
            dismiss();
            //分享朋友圈文案
            ClipboardUtils.getInstance(getContext()).copyText("material_content_moment", materialContent.content);
            //按钮只分享资源
            shareMomentResource(resources.get(0));
        });
        closeButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Only types 0 and 3 act: type 0 passes the content text as title and description, plus the
     * first resource's URL, to ShareHelper, and type 3 just opens WeChat; other types, or a null
     * content or resource, share nothing.
     */
    private void shareFriendResource(MaterialContentBean.ResourceBean resourceBean) {
        if (materialContent == null || resourceBean == null) return;
        if (materialContent.materialType == 0) {
            ShareHelper.getInstance().shareToFriends(materialContent.content, materialContent.content, resourceBean.resourceUrl);
        } else if (materialContent.materialType == 3) {
            WeChatUtils.openWeChat(getActivity());
        }
    }

    private void shareMomentResource(MaterialContentBean.ResourceBean resourceBean) {
        if (materialContent == null || resourceBean == null) return;
        if (materialContent.materialType == 0) {
            ShareHelper.getInstance().shareToMoments(materialContent.content, materialContent.content, resourceBean.resourceUrl);
        } else if (materialContent.materialType == 3) {
            WeChatUtils.openWeChat(getActivity());
        }
    }

    /**
     * Runs on every dismissal, whether from close, a share button or cancelling, so type 2 is
     * reported whenever no share was reported first.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //2为关闭、3为分享朋友、4为分享朋友圈
        reportAction(2);
    }

    /**
     * Reports the material id with the action type, then the share record, at most once per
     * content; with no content set nothing is sent and the flag stays unset, so a later call can
     * still report.
     */
    private void reportAction(int type) {
        if (callbackReported) {
            return;
        }
        if (materialContent == null) {
            return;
        }
        //多个入口，只上报一次
        callbackReported = true;
        MaterialActions.reportMaterial(materialContent.id, type);
        MaterialActions.reportShare(materialContent);
    }

    /**
     * Resetting the flag lets the same instance report again for new content.
     */
    public void setMaterialContent(MaterialContentBean materialContent) {
        this.materialContent = materialContent;
        this.callbackReported = false;
    }

    FinishCallback callback = null;

    public void setCallback(FinishCallback callback) {
        this.callback = callback;
    }

    public interface FinishCallback {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
