/*
 * Shows one of three share panels for a group-buy or product share, picked by the "PAGE" argument:
 * 1 saves a QR-code poster, 2 shares a web link or mini program to a WeChat friend, and 3 shows
 * material text with an image grid to post to WeChat moments. newInstance packs the arguments, and
 * initData reads them into the shareBean, groupId, page and isGroupShare fields, derives
 * isMiniShare, then fills the chosen panel and sets its click listeners. The listeners build a
 * detail URL, copy text to the clipboard, share through the share helpers, or ask for storage
 * permission and download images into the app image directory and the gallery. Most handlers
 * report through trackBtnClick when the share is not a group share, and several report through
 * buildHeader when it is.
 */
package com.zenlavik.common.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GroupShareBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.model.bean.ShareBeanMiniPre;
import com.zenlavik.common.model.bean.ShareParamBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.provider.SharePictureNProvider;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.WeChatUtils;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.dialogFragment.DialogGroupDetailFragmentForShare;
import com.zenlavik.common.widget.dialogFragment.DialogOneKeyFragmentForShare;
import com.zenlavik.common.widget.dialogFragment.OneKeyShareDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no presenter: createPresenter returns null and the MVP callbacks are empty, so all work
 * starts from the listeners set up in initData.
 */
public class GroupShareFragment extends BaseMVPFragment {
    @BindView(R2.id.iv_image)
    SimpleDraweeView ivImage;
    @BindView(R2.id.tv_text)
    TextView tvText;
    @BindView(R2.id.recycler_view_pic)
    BKRecyclerView recyclerViewPic;
    @BindView(R2.id.bottom_pic)
    LinearLayout bottomPic;
    Unbinder unbinder;
    @BindView(R2.id.tv_to_moment_share_click)
    TextView tvToMomentShareClick;
    @BindView(R2.id.ll_to_moment_share_click)
    LinearLayout llToMomentShareClick;
    @BindView(R2.id.tv_copy_share)
    TextView tvCopyShare;

    @BindView(R2.id.fragment_save_pic)
    RelativeLayout fragmentSavePic;

    @BindView(R2.id.download_img)
    TextView downloadImg;

    @BindView(R2.id.fragment_share_friends)
    RelativeLayout fragmentShareFriends;

    @BindView(R2.id.save_image_1)
    SimpleDraweeView saveImage1;

    @BindView(R2.id.ll_sharePic)
    LinearLayout llSharePic;

    @BindView(R2.id.iv_head_imageview)
    ImageView ivHeadImageview;

    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;

    @BindView(R2.id.iv_share_mini)
    SimpleDraweeView ivShareMini;

    @BindView(R2.id.copy_url)
    TextView copyUrl;

    @BindView(R2.id.tv_1_share)
    TextView tv1Share;

    @BindView(R2.id.tv_2_share)
    TextView tv2Share;

    @BindView(R2.id.fragment_share_botton)
    LinearLayout fragmentShareBotton;

    @BindView(R2.id.fragment_materia)
    RelativeLayout fragmentMateria;

    @BindView(R2.id.ll_share_mini_pro_set)
    LinearLayout llShareMiniProSet;

    @BindView(R2.id.ll_share_h5_set)
    LinearLayout llShareH5Set;

    @BindView(R2.id.tv_content_share_mini_set)
    TextView tvContentShareMiniSet;

    /**
     * True when the "IS_GROUP_SHARE" argument is set; group shares link to the group details page
     * and report through buildHeader instead of trackBtnClick.
     */
    private boolean isGroupShare = false;
    /**
     * True only when the bean exists and its shareType equals "xcx"; it picks the mini-program
     * panel and share route on page 2.
     */
    private boolean isMiniShare = false;
    /**
     * Null unless the direct parent fragment is a DialogGroupDetailFragmentForShare;
     * saveMaterialImages dismisses it once every image is saved.
     */
    private DialogGroupDetailFragmentForShare parentDialog;


    /**
     * The argument keys here must match those read in initData. flag picks the panel (1, 2 or 3),
     * and any other value leaves the layout's default visibility. data is stored with
     * putSerializable, so GroupShareBean must be Serializable.
     */
    public static GroupShareFragment newInstance(GroupShareBean data, String id, boolean isGroupDetail, int flag) {
        GroupShareFragment fragment = new GroupShareFragment();
        Bundle args = new Bundle();
        args.putSerializable("GROUP_SHARE", data);
        args.putInt("PAGE", flag);
        args.putString("ID", id);
        args.putBoolean("IS_GROUP_SHARE", isGroupDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class returns.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_share_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Looked up first so saveMaterialImages can dismiss the dialog later.
        parentDialog =  findParentDialog();
        // A missing "PAGE" argument gives 0, which falls to the default branch and sets up no
        // panel.
        page = getArguments().getInt("PAGE", 0);
        shareBean = (GroupShareBean) getArguments().getSerializable("GROUP_SHARE");
        groupId = getArguments().getString("ID");
        isGroupShare = getArguments().getBoolean("IS_GROUP_SHARE");
        // Computed before the null check, so it is false when no bean was passed.
        isMiniShare = shareBean != null && "xcx".equals(shareBean.shareType);
        // With no bean, no panel is toggled and no click listener is set.
        if (shareBean == null) {
            return;
        }
        switch (page) {
            case 1:
                fragmentSavePic.setVisibility(View.VISIBLE);
                fragmentShareFriends.setVisibility(View.GONE);
                fragmentMateria.setVisibility(View.GONE);
                initShade();
                break;
            case 2:
                fragmentSavePic.setVisibility(View.GONE);
                fragmentShareFriends.setVisibility(View.VISIBLE);
                fragmentMateria.setVisibility(View.GONE);
                // Only one of the H5 and mini-program sets is shown, yet bindShareView fills both.
                if (isMiniShare) {
                    llShareH5Set.setVisibility(View.GONE);
                    llShareMiniProSet.setVisibility(View.VISIBLE);
                } else {
                    llShareH5Set.setVisibility(View.VISIBLE);
                    llShareMiniProSet.setVisibility(View.GONE);
                }
                bindShareView();
                break;
            case 3:
                fragmentSavePic.setVisibility(View.GONE);
                fragmentShareFriends.setVisibility(View.GONE);
                fragmentMateria.setVisibility(View.VISIBLE);
                setupMaterialView();
                break;
            default:
                break;
        }

    }

    private void initShade() {
        // Kept in a field because downloadQrCode later passes this query-free URL to
        // shareToFriends.
        qrPicturePath = ImageUrlUtils.stripQuery(shareBean.qrCodePicture);
        String coverUrl = shareBean.qrCodePicture;
        // Width is the screen width less 20 dp; on a 1080 px wide screen at density 3 that is 1080
        // - 60 = 1020 px, used both to request a compressed image and to size the view.
        int coverWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 20f);
        coverUrl = ImageUrlUtils.compressImage(coverUrl, coverWidth);
        LogUtils2.logDebug("renderBarView: coverUrl = " + coverUrl);
        FrescoImageUtils.loadImageByWidth(saveImage1, coverUrl, coverWidth);

        downloadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防多次点击
                if (ThrottleUtils.isRecentCall())
                    return;
                // false saves the poster to the gallery only; the tv1Share button passes true to
                // share it after the save.
                requestSaveQrCode(false);
                if (!isGroupShare){
                    trackBtnClick(downloadImg.getText().toString(), "保存图片");
                }
            }
        });

        tv1Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防多次点击
                if (ThrottleUtils.isRecentCall())
                    return;
                requestSaveQrCode(true);

                if (!isGroupShare){
                    trackBtnClick(tv1Share.getText().toString(), "保存图片");
                }
            }
        });
    }

    /**
     * Fills the shared title, subtitle and image into both the H5 and the mini-program views, so
     * switching sets needs no further binding.
     */
    private void bindShareView() {
        tvTitle.setText(shareBean.shareTitle);
        tvSubTitle.setText(shareBean.shareSubtitle);
        tvContentShareMiniSet.setText(shareBean.shareTitle);
        FrescoImageUtils.setImageUri(ivImage, shareBean.images);
        FrescoImageUtils.setImageUri(ivShareMini, shareBean.images);

        copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same URL rule as the tv2Share and moments listeners: group shares use the group
                // details page, and otherwise a seckillId is appended when StringUtils.isNotEmpty accepts
                // it. Keep the four copies in step.
                String h5ProductDetailURL = ShareUrls.productDetailUrl(groupId);
                if (isGroupShare) {
                    h5ProductDetailURL = ShareUrls.groupDetailsUrl(groupId);
                } else if (StringUtils.isNotEmpty(shareBean.seckillId)) {
                    // Example: seckillId "7" adds the text "&seckillId=7" to the end of the URL as
                    // it stands.
                    h5ProductDetailURL = h5ProductDetailURL.concat("&seckillId=" + shareBean.seckillId);
                }
                LogUtils2.logError("shareCheckRefCode: h5ProductDetailURL = " + h5ProductDetailURL);
                // The clip is stored under the label "copyUrl"; the copy success toast follows.
                ClipboardUtils.getInstance(CoreApplication.getInstance()).copyText("copyUrl", h5ProductDetailURL);
                ToastFacade.show(getString(R.string.string_copy_success));

                if (!isGroupShare){
                    trackBtnClick(copyUrl.getText().toString(), "分享好友");
                }
            }
        });
        // 去分享
        tv2Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three routes. A group mini program is shared straight from the group path. A
                // product mini program goes through shareWithParam, which needs a share code.
                // Otherwise a web link goes to a WeChat friend, but only when the stored con_no
                // passes the StringUtils.isEmpty check.
                if (isMiniShare) {
                    if (isGroupShare) {
                        // The debug flag from ServerConfig is passed into the share bean along
                        // with the mini path and the group details page URL.
                        boolean isDebug = ServerConfig.getInstance().isDebug();
                        String miniPathProductDetailUrl = ShareUrls.miniGroupPath(groupId);
                        LogUtils2.logError("shareCheckConId: miniPathProductDetailURL = " + miniPathProductDetailUrl);
                        ShareBeanMiniPre shareBeanMiniPre = new ShareBeanMiniPre(shareBean.shareTitle,
                                shareBean.shareSubtitle, miniPathProductDetailUrl,
                                shareBean.images, ShareUrls.groupDetailsUrl(groupId), isDebug);
                        MiniProgramShare.getInstance().shareMiniProgramPre(shareBeanMiniPre);
                    } else {
                        // Shows the loading shade, which shareWithParam or its callbacks hide
                        // again.
                        shareWithParam(shareBean);
                    }
                } else {
                    // Reads "con_no" from the "Trgf_sp_file" store with an empty default; when it
                    // is empty nothing is shared, though trackBtnClick below still runs for
                    // non-group shares.
                    String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
                    if (!StringUtils.isEmpty(conNo)) {
                        String productDetailUrl = ShareUrls.productDetailUrl(groupId);
                        if (isGroupShare) {
                            productDetailUrl = ShareUrls.groupDetailsUrl(groupId);
                        } else if (StringUtils.isNotEmpty(shareBean.seckillId)) {
                            productDetailUrl = productDetailUrl.concat("&seckillId=" + shareBean.seckillId);
                        }
                        ShareBean shareBean1 = new ShareBean(shareBean.shareTitle,
                                shareBean.shareSubtitle,
                                shareBean.images, productDetailUrl);
                        LogUtils2.logError("shareCheckRefCode: " + productDetailUrl);
                        ShareHelper.getInstance().shareToPlatform(Wechat.NAME, shareBean1);
                        // Group shares report the friend platform through buildHeader, while
                        // non-group shares are reported by trackBtnClick below.
                        if (isGroupShare) {
                            buildHeader(Wechat.NAME);
                        }
                    }
                }

                if (!isGroupShare){
                    trackBtnClick(tv2Share.getText().toString(), "分享好友");
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. The shade is shown first and hidden on
     * failed validation, on a failed request, or at the end of shareMiniProgram.
     */
    private void shareWithParam(GroupShareBean shareBean) {
        setShadeVisible(true);
        // A share code already held by ShareUrls skips the network request; an empty one triggers
        // getShareParams.
        String paramPath = ShareUrls.encodedShareCode();
        // A missing bean, image or title ends here before any request is made.
        if (shareBean == null || StringUtils.isEmpty(shareBean.images) || StringUtils.isEmpty(shareBean.shareTitle)) {
            setShadeVisible(false);
            return;
        }
        if (StringUtils.isEmpty(paramPath)) {
            //请求生成
            ApiManager.getInstance().getShareParams(new ApiCallback() {
                @Override
                protected void onCallSuccess(Object data) {
                    // The success data is cast to ShareParamBean, whose q field becomes the share
                    // parameter.
                    handleShareParam((ShareParamBean) data);
                }

                @Override
                protected void onCallFail(int errCode, String msg) {
                    setShadeVisible(false);
                    if (!StringUtils.isEmpty(msg)) {
                        ToastFacade.show(msg);
                    }
                }

                // Returns without sharing when the response has no bean or StringUtils.isEmpty rejects
                // q.
                protected void handleShareParam(ShareParamBean shareParamBean) {
                    if (shareParamBean == null || StringUtils.isEmpty(shareParamBean.q)) {
                        return;
                    }
                    shareMiniProgram(shareBean.shareTitle, shareBean.images, shareParamBean.q);
                }
            });
        } else {
            // With a code already at hand the share happens at once.
            shareMiniProgram(shareBean.shareTitle, shareBean.images, paramPath);
        }
    }

    /**
     * Unlike the group route in tv2Share, the title is a fixed string resource and the bean's
     * shareTitle goes in as the subtitle. The mini path joins the share code, groupId and
     * seckillId, and the product details page URL is passed alongside it.
     */
    private void shareMiniProgram(String shareTitle, String images, String paramPath) {
        boolean isDebug = ServerConfig.getInstance().isDebug();

        String miniPathProductDetailURL = ShareUrls.miniProductDetailPath(paramPath, groupId, shareBean.seckillId);
        LogUtils2.logError("shareCheckConId: miniPathProductDetailURL = " + miniPathProductDetailURL);

        ShareBeanMiniPre shareBeanMiniPre = new ShareBeanMiniPre(getString(R.string.string_share_mini_program_title),
                shareTitle,
                miniPathProductDetailURL, images, ShareUrls.productDetailUrl(groupId), isDebug);
        MiniProgramShare.getInstance().shareMiniProgramPre(shareBeanMiniPre);
        setShadeVisible(false);
    }


    /**
     * Parsed in setupMaterialView and read again by saveMaterialImages, so it is only set on page
     * 3.
     */
    private GroupShareBean.MaterialContentBean materialContent;
    private String qrPicturePath;

    /**
     * Parses the JSON string in shareBean.materialContent, shows its text, and lists its img
     * entries in a three-column grid with paging and pull-to-refresh turned off.
     */
    private void setupMaterialView() {
        materialContent = (GroupShareBean.MaterialContentBean) GsonUtils.fromJson(shareBean.materialContent,
                GroupShareBean.MaterialContentBean.class);
        tvText.setText(materialContent.text);
        adapter = new BaseRecyclerAdapter();

        recyclerViewPic.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter.setDefaultProvider(new SharePictureNProvider());
        // Nine cached item views cover three full rows of the three-column grid.
        recyclerViewPic.setItemViewCacheSize(9);
        recyclerViewPic.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPic.setAdapter(adapter);
        recyclerViewPic.setLoadingMoreEnabled(false);
        recyclerViewPic.setPullRefreshEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        recyclerViewPic.setFocusable(false);
        recyclerViewPic.setNestedScrollingEnabled(false);
        // The same img list is later walked by saveMaterialImages, so the grid and the saved files
        // match.
        adapter.replaceItems(materialContent.img);

        // Shares the detail link to WeChat moments under the same con_no check and URL rule as the
        // friend share.
        llToMomentShareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
                if (!StringUtils.isEmpty(conNo)) {
                    String productDetailUrl = ShareUrls.productDetailUrl(groupId);
                    if (isGroupShare) {
                        productDetailUrl = ShareUrls.groupDetailsUrl(groupId);
                    } else if (StringUtils.isNotEmpty(shareBean.seckillId)) {
                        productDetailUrl = productDetailUrl.concat("&seckillId=" + shareBean.seckillId);
                    }
                    ShareBean shareBean1 = new ShareBean(shareBean.shareTitle,
                            shareBean.shareSubtitle,
                            shareBean.images, productDetailUrl);
                    LogUtils2.logError("onClick: shareBean = " + GsonUtils.toJson(shareBean1));
                    LogUtils2.logError("shareCheckRefCode: " + productDetailUrl);
                    ShareHelper.getInstance().shareToPlatform(WechatMoments.NAME, shareBean1);
                    // Non-group shares log the button, and group shares report the moments
                    // platform through buildHeader.
                    if (!isGroupShare){
                        trackBtnClick(tvToMomentShareClick.getText().toString(), "一键发圈");
                    }else {
                        buildHeader(WechatMoments.NAME);
                    }
                }
            }
        });

        tvCopyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String h5ProductDetailURL = ShareUrls.productDetailUrl(groupId);
                if (isGroupShare) {
                    h5ProductDetailURL = ShareUrls.groupDetailsUrl(groupId);
                } else if (StringUtils.isNotEmpty(shareBean.seckillId)) {
                    h5ProductDetailURL = h5ProductDetailURL.concat("&seckillId=" + shareBean.seckillId);
                }

                // The clip is the material text, a newline, a fixed label, then the URL; for text
                // "Hi" and URL u it reads "Hi\n" followed by the label and u.
                ClipboardUtils.getInstance(CoreApplication.getInstance()).copyText("copyUrl",
                        tvText.getText().toString() +
                                "\n" + "点击链接查看:" + h5ProductDetailURL);

                // Asks for storage permission, then downloads every material image.
                requestSaveImages();

                if (!isGroupShare){
                    trackBtnClick(tvCopyShare.getText().toString(), "一键发圈");
                }else {
                    buildHeader(WechatMoments.NAME);
                }
            }
        });

    }

    /**
     * These three are set from the arguments in initData and read by every listener.
     */
    private GroupShareBean shareBean;
    private String groupId;
    private int page;

    /**
     * The views are unbound here, after the base class's onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The MVP callbacks below are left empty because no presenter is created.
     */
    @Override
    public void onLoadSuccess(Object data) {

    }

    @Override
    public void onRequestFinished(Object data) {

    }

    @Override
    public void onLoadError(Object data, int errCode, String msg) {

    }

    @Override
    public void attachPresenter(Object data) {

    }

    @Override
    public void onDataReceived(Object data, Object callbackReply) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * No header title is supplied.
     */
    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /**
     * Created in setupMaterialView, so it stays null on pages 1 and 2.
     */
    BaseRecyclerAdapter adapter;

    /**
     * Checks the QR URL before asking for permission and shows a toast if it is empty. A refused
     * permission does nothing, since onFailed is empty.
     */
    private void requestSaveQrCode(final boolean isNeedShare) {
        if (shareBean == null || StringUtils.isEmpty(shareBean.qrCodePicture)) {
            ToastFacade.show("二维码数据失效，请刷新后重试");
            return;
        }

        //申请动态权限
        PermissionRequest permissionRequest = new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                downloadQrCode(shareBean.qrCodePicture, isNeedShare);
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {

            }
        });
        // Request code 101 is shared with requestSaveImages.
        permissionRequest.request(getActivity(), 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * The file name is built from the query-free URL, and the file is saved under the app image
     * directory. Only the completed callback acts; the others are empty.
     */
    private void downloadQrCode(String qrCodePicture, boolean isNeedShare) {
        String imageUrl = ImageUrlUtils.stripQuery(qrCodePicture);
        String imageName = FileUtils.generateUniqueFileName(imageUrl);
        final String savePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + imageName;

        BitmapDownloader.download(imageUrl, savePath, new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask downloadTask) {
                LogUtils2.logError("completed: task.getFilename = " + downloadTask.getFilename() + "----" + downloadTask.getPath());
                // Adds the saved file to the gallery before the success toast.
                FileUtils.insertToGallery(savePath);
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.save_image_success));

                if (isNeedShare) {
                    // Shares qrPicturePath, the query-free URL set in initShade, with empty title
                    // and text, then reports it through buildHeader with a fixed poster label.
                    ShareHelper.getInstance().shareToFriends("", "", qrPicturePath);
                    buildHeader("二维码海报");
                }

            }

            @Override
            protected void warn(BaseDownloadTask downloadTask) {

            }

            @Override
            protected void error(BaseDownloadTask downloadTask, Throwable e) {

            }
        });

    }

    /**
     * Same permission and request code as requestSaveQrCode; on success every material image is
     * downloaded.
     */
    private void requestSaveImages() {
        //申请动态权限
        PermissionRequest permissionRequest = new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                saveMaterialImages();
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {

            }
        });
        permissionRequest.request(getActivity(), 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Counts finished downloads in the current batch; reset at the start of each
     * saveMaterialImages call.
     */
    int savedImageCount = 0;

    /**
     * Starts one download per img entry, each listener holding its own savePath. Only the
     * completed callback counts, so with three images the third completion brings the count to 3
     * and runs the final step once. An empty list starts nothing and shows no toast.
     */
    private void saveMaterialImages() {
        savedImageCount = 0;
        for (int i = 0; i < materialContent.img.size(); i++) {
            String imageUrl = ImageUrlUtils.stripQuery(materialContent.img.get(i).attachUrl);
            String imageName = FileUtils.generateUniqueFileName(imageUrl);
            final String savePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + imageName;
            BitmapDownloader.download(imageUrl, savePath, new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void paused(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask downloadTask) {
                    LogUtils2.logError("completed: task.getFilename = " + downloadTask.getFilename() + "----" + downloadTask.getPath());
                    FileUtils.insertToGallery(savePath);

                    // act only once every image has been saved
                    ++savedImageCount;
                    // Runs only when the count equals the list size, so the dismiss, toast and
                    // dialog happen once per batch.
                    if (savedImageCount == materialContent.img.size()) {
                        if (parentDialog != null) {
                            parentDialog.dismiss();
                        }
                        ToastFacade.show(CoreApplication.getInstance().getString(R.string.save_image_success));
                        // The flag defaults to false, so the one-key dialog appears until the user
                        // ticks its check box.
                        boolean showDialog = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "group_share_isclick", false);
                        if (!showDialog) {
                            OneKeyShareDialogHelper.show(getActivity(), "onkey_share", new DialogOneKeyFragmentForShare.OneKeyShareListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming opens WeChat from the host activity.
                                    WeChatUtils.openWeChat(getHostActivity());
                                }

                                @Override
                                public void onCheckChanged(boolean isCheck) {
                                    // Stores the check box state as it is, so unticking sets the
                                    // flag back to false and the dialog shows again next time.
                                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "group_share_isclick", Boolean.valueOf(isCheck));
                                }
                            });
                        }
                    }

                }

                @Override
                protected void warn(BaseDownloadTask downloadTask) {

                }

                @Override
                protected void error(BaseDownloadTask downloadTask, Throwable e) {

                }
            });
        }
    }

    /**
     * Returns the parent only when it is a DialogGroupDetailFragmentForShare; no parent or any
     * other type gives null.
     */
    private DialogGroupDetailFragmentForShare findParentDialog(){
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null){
            return null;
        }
        if (parentFragment instanceof DialogGroupDetailFragmentForShare){
            return ((DialogGroupDetailFragmentForShare) parentFragment);
        }
        return null;
    }

    /**
     * Sends the "shareClick" event. Platform names checked with StringUtils.equals get fixed Chinese
     * labels, and any other value is stored as passed. A JSONException is reported to Umeng, and
     * the event is not sent.
     */
    public void buildHeader(String shareType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("commodityID", shareBean.spuId);
            properties.put("commodityName", shareBean.commodityName);
            // Brand is sent empty here, while trackBtnClick reads it from the bean.
            properties.put("brand", "");
            if (StringUtils.equals(Wechat.NAME, shareType)) {
                properties.put("shareType", "微信好友");
            } else if (StringUtils.equals(WechatMoments.NAME, shareType)) {
                properties.put("shareType", "微信朋友圈");
            } else if (StringUtils.equals(WechatFavorite.NAME, shareType)) {
                properties.put("shareType", "微信收藏");
            } else {
                properties.put("shareType", shareType);
            }
            properties.put("triggerPage", shareBean.currentStr);
            // The join and share flags are fixed true and the activity type is a fixed label, not
            // read from the bean.
            properties.put("ifJoinActive", true);
            properties.put("activeName", shareBean.activeName);

            properties.put("activeShare", true);
            properties.put("activeType", "团购专栏");

            // Only statuses 3, 4 and 5 add an activeStatus entry; any other value leaves the key
            // out.
            switch (shareBean.activeStatus) {
                case 3:
                    properties.put("activeStatus", "未开始");
                    break;
                case 4:
                    properties.put("activeStatus", "进行中");
                    break;
                case 5:
                    properties.put("activeStatus", "已结束");
                    break;
            }
            // The activity id comes from groupBuySpuId, whereas trackBtnClick uses activeId.
            properties.put("activeId", shareBean.groupBuySpuId);
            SensorsTracker.trackEventWithJson("shareClick", properties);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

    }

    /**
     * Sends two events: "BtnClick" with the button's label and trigger page, then "Share" with the
     * commodity and activity fields and the given shareType label. Each has its own try block, so
     * a JSONException while building the first still lets the second be sent.
     */
    public void trackBtnClick(String btnClick,String shareType){

        try {
            JSONObject btnProperties = new JSONObject();
            btnProperties.put("BtnName", btnClick);
            btnProperties.put("triggerPage", shareBean.currentStr);
            LogUtils2.logError("sensorTrackForProductShare: properties = " + GsonUtils.toJson(btnProperties));
            SensorsTracker.trackEventWithJson("BtnClick", btnProperties);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        // Activity fields here are read from the bean, unlike buildHeader's fixed values.
        try {
            JSONObject properties = new JSONObject();
            properties.put("commodityID", shareBean.spuId);
            properties.put("commodityName", shareBean.commodityName);
            properties.put("brand", shareBean.brand);
            properties.put("shareType", shareType);

            properties.put("triggerPage", shareBean.currentStr);
            properties.put("ifJoinActive", shareBean.ifJoinActive);
            properties.put("activeId", shareBean.activeId);
            properties.put("activeType", shareBean.activeType);
            LogUtils2.logError("sensorTrackForProductShare: properties = " + GsonUtils.toJson(properties));
            SensorsTracker.trackEventWithJson("Share", properties);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

    }


}
