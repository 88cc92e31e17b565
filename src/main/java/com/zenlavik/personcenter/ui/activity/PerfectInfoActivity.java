/*
 * Lets the user set a nickname and an avatar, then saves them on the server and in local
 * preferences. initData fills both from preferences and creates the ImagePicker and a
 * LoginPresenter for uploads. The avatar flow runs from a permission request to a bottom popup,
 * then camera or gallery, a square crop and compression; results go from onActivityResult through
 * the picker back to onImageReady. On finish, a chosen avatar is uploaded first and its returned
 * URL stored before the nickname update goes through the PersonCenterPresenter, and with no avatar
 * file the update goes out directly. Data from that presenter saves the values, completes login,
 * broadcasts the change and closes the screen, while back presses ask before leaving.
 */
package com.zenlavik.personcenter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.widget.BottomPopupHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.image.CoreException;
import com.renbeto.core.image.ImagePicker;
import com.renbeto.core.image.PersonInfoView;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.BitmapUtil;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.io.File;
import java.util.List;

import timber.log.Timber;

@Route(path = "/personcenter/PerfectInfoActivity")
public class PerfectInfoActivity extends BaseMVPActivity implements PersonInfoView, ResultView {

    @BindView(R.id.perfect_avatar_iv)
    SimpleDraweeView mAvatarIV;
    @BindView(R.id.perfect_nickname_et)
    EditText mNicknameET;
    @BindView(R.id.perfect_nickname_count)
    TextView mNicknameCountTV;

    /**
     * Camera, gallery and crop helper; it calls back into onImageReady, onCancel and onError.
     */
    private ImagePicker presenter4;
    /**
     * Cropped and compressed avatar set in onImageReady; an upload only happens when this is a
     * non-empty file at finish time.
     */
    private File avatarFile;
    private LoginPresenter uploader;//upload_file 上传文件结构的 Presenter
    private String uploadedAvatarPath;//上传完返回的地址
    private String savedNickname;//初始加载昵称
    private String nickname;//输入的昵称
    private String userId;
    private String mobile;
    private String avatarUrl;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public void handlePresenter(PersonCenterPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(Object what) {
        // As with the other callbacks, the request key is cast to PersonCenterRequest, so a key of
        // another type throws ClassCastException.
        handleLoadSuccess((PersonCenterRequest) what);

    }

    @Override
    public void onLoadError(Object what, int errorCode, String message) {
        handleLoadError((PersonCenterRequest) what,errorCode,message);

    }

    @Override
    public void onDataReceived(Object what, Object result) {
        handleData((PersonCenterRequest) what,result);

    }

    @Override
    public void onRequestFinished(Object what) {
        handleRequestFinished((PersonCenterRequest) what);

    }

    @Override
    public void attachPresenter(Object hint) {
        handlePresenter((PersonCenterPresenter) hint);
    }

    /**
     * 跳转到完善个人信息页
     *
     * @param activity 源Activity
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PerfectInfoActivity.class));}

    @OnClick({R.id.perfect_avatar_iv, R.id.perfect_finish})
    public void action(View view) {
        int i = view.getId();
        // Clicks from ids other than the avatar and the finish button do nothing.
        if (i != R.id.perfect_avatar_iv) {
            if (i == R.id.perfect_finish) {
                String nick = mNicknameET.getText().toString().trim();
                // The nickname is trimmed first, so input of only spaces counts as empty and is
                // refused with a toast.
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.cancel(getApplicationContext(), "请输入昵称", true);
                    return;
                }
                nickname = nick;
                // With a non-empty avatarFile, the nickname update waits for the upload reply in
                // the uploader's handleData; otherwise it is sent at once.
                if (FileUtils.isNonEmptyFile(avatarFile)) {
                    uploader.uploadFileAvatar(avatarFile);
                } else {
                    ((PersonCenterPresenter) presenter).updateCustomerNick(nickname);
                }
            }
        } else {

            // Storage permission must be granted before the source picker popup is shown; the same
            // request code 10000 is used for the camera request and is also matched in
            // onActivityResult.
            new PermissionRequest(new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, List<String> permList) {
                    BottomPopupHelper.getInstance(getWindow()).show(createPopupView(), getContentContainer());
                }

                @Override
                public void onFailed(int requestCode, List<String> permList) {

                }
            }).request(this, 10000, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }

    }

    /**
     * 拍照
     */
    private void applyTitle() {
        // The photo is written to a new random .jpg in the app image directory, then the popup is
        // closed.
        presenter4.takePhoto(this, new File(FileUtils.createRandomFile(AppConfig.getInstance().getImageDir(), ".jpg")));
        BottomPopupHelper.getInstance(getWindow()).dismissPopup();
    }

    private View createPopupView() {
        // Inflated with a null parent, because BottomPopupHelper shows it over the content
        // container rather than inside this layout.
        final View root = LayoutInflater.from(this).inflate(R.layout.popup_user_bottom, null);
        final TextView photo = (TextView) root.findViewById(R.id.btn_photo);
        final TextView gallery = (TextView) root.findViewById(R.id.btn_gallery);
        final TextView cancel = (TextView) root.findViewById(R.id.btn_cancel);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//拍照
                // Taking a photo needs camera permission in addition to the storage permission
                // asked for before the popup.
                new PermissionRequest(new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode, List<String> permList) {
                        applyTitle();
                    }
                    @Override
                    public void onFailed(int requestCode, List<String> permList) {

                    }
                }).request(PerfectInfoActivity.this, 10000, Manifest.permission.CAMERA);
            }
        });
        /**
         * 选择相册
         */
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path asks for no extra permission; the popup closes right after the
                // picker starts.
                presenter4.pickPhoto(PerfectInfoActivity.this);
                BottomPopupHelper.getInstance(getWindow()).dismissPopup();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomPopupHelper.getInstance(getWindow()).dismissPopup();

            }
        });
        return root;
    }

    /**
     * 相机，相册回传
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10000:
                // For code 10000, the photo is taken only if both storage and camera permissions
                // are now held.
                if (PermissionRequest.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                    applyTitle();
                }
                break;
            case ImagePicker.REQUEST_CAMERA:
            case ImagePicker.REQUEST_GALLERY:
            case Crop.REQUEST_CROP:
                // Camera, gallery and crop results all go back through the picker, which ends in
                // onImageReady or onError.
                presenter4.handleActivityResult(this, requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    /**
     * Both the system back key and the title bar back button go to showExitDialog instead of
     * closing the screen.
     */
    @Override
    public void onBackPressed() {
        //点击物理返回键
        showExitDialog();
    }

    //点击标题栏返回键
    @Override
    protected void goBack() {
        showExitDialog();
    }

    private void showExitDialog() {
        final CommonDialog dialog = CommonDialog.getInstance(this).setTitle("提示")
                .setMessage("退出后，将无法保存您的昵称，确认退出吗？")
                .setCancelText("稍后完善")
                .setConfirmText("继续完善");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Checks by class name whether PersonInfoActivity is on the activity stack; if it
                // is not, login completion runs before this screen closes.
                boolean isOpen = ActivityStack.getInstance().isActivityOpen("com.zenlavik.personcenter.ui.activity.PersonInfoActivity");
                if (!isOpen){
                    LoginSessionUtils.onLoginComplete();
                }
                finish();
            }
        });
        // Confirm only closes the dialog, so the user stays on this screen to keep editing.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.perfect_info);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initData() {
        getRightTextView().setVisibility(View.GONE);
        // All four values come from the "Trgf_sp_file" preferences with "" as the default;
        // handleData writes con_name and avatar back under the same keys.
        userId = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_id", "");
        mobile = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "mobile", "");
        avatarUrl = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "avatar", "");
        savedNickname = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_name", "");
        if (!TextUtils.isEmpty(avatarUrl)) {
            // A cached avatar URL is treated as already uploaded, so handleData still saves and
            // broadcasts it when no new image is chosen.
            uploadedAvatarPath = avatarUrl;
            FrescoImageUtils.setImageUri(mAvatarIV, uploadedAvatarPath);
        }
        if (!TextUtils.isEmpty(savedNickname)) {
            nickname = savedNickname;
            mNicknameET.setText(nickname);
            mNicknameET.setSelection(mNicknameET.getText().length());
            // The counter shows the length over a fixed 10, so a 4-character nickname gives
            // "4/10"; afterTextChanged keeps it current while typing.
            mNicknameCountTV.setText(mNicknameET.getText().length() + "/" + 10);
        }
        presenter4 = ImagePicker.create((PersonInfoView) this);
        mNicknameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable etr) {
                mNicknameCountTV.setText(etr.length() + "/" + 10);
            }
        });
        // A separate presenter for the avatar upload with its own ResultView, which acts only on
        // ApiAction.UPLOAD_FILE keys.
        uploader = new LoginPresenter(new ContextHolder(this), new ResultView() {
            @Override
            public void attachPresenter(Object hint) {
                handlePresenter((LoginPresenter) hint);
            }

            @Override
            public void onLoadSuccess(Object what) {
                handleLoadSuccess((ApiAction) what);

            }

            @Override
            public void onLoadError(Object what, int errorCode, String message) {
                handleLoadError((ApiAction) what,errorCode,message);

            }

            @Override
            public void onDataReceived(Object what, Object result) {
                handleData((ApiAction) what,result);
            }
            public void handleData(ApiAction apiAction, Object result) {
                //upload_file 上传成功之后的回调接口
                if (apiAction == ApiAction.UPLOAD_FILE) {
                    setShadeVisible(false);
                    // A null upload result stops the flow here, so no nickname update is sent.
                    if (result == null) {
                        return;
                    }
                    uploadedAvatarPath = (String) result;//获取返回头像url
                    //上传文件成功就上传昵称，走下一步; update_nick
                    ((PersonCenterPresenter) presenter).updateCustomerNick(nickname);

                }
            }

            @Override
            public void onRequestFinished(Object what) {
                handleRequestFinished((ApiAction) what);

            }


            public void handleLoadError(ApiAction apiAction, int errorCode, String message) {
                if (apiAction == ApiAction.UPLOAD_FILE) {
                    setShadeVisible(false);
                    // On upload failure the returned message is shown and the nickname update is
                    // not sent.
                    ToastUtils.cancel(getApplicationContext(), message, true);
                }
            }

            public void handleRequestFinished(ApiAction apiAction) {
                if (apiAction == ApiAction.UPLOAD_FILE) {
                    setShadeVisible(true);
                }
            }

            public void handlePresenter(LoginPresenter loginPresenter) {
            }

            public void handleLoadSuccess(ApiAction apiAction) {
            }
        });
    }

    protected PersonCenterPresenter buildPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onImageReady(int action, File file) {
        switch (action) {
            case ImagePicker.REQUEST_CAMERA:
            case ImagePicker.REQUEST_GALLERY:
                // Camera and gallery images are first cropped to a square into a new random .jpg;
                // the cropped image returns here under Crop.REQUEST_CROP.
                File dstFile = new File(FileUtils.createRandomFile(AppConfig.getInstance().getImageDir(), ".jpg"));
                //裁剪图片
                Crop.of(Uri.fromFile(file), Uri.fromFile(dstFile)).asSquare().start(this);
                break;
            case Crop.REQUEST_CROP://剪切返回
                // Compresses the cropped file in place, since source and target are the same file,
                // with 500 as the argument, before it becomes the avatar to upload.
                BitmapUtil.compressFile(file, file, 500);
                avatarFile = file;//最终图片
                mAvatarIV.setImageURI("file://" + file.getAbsolutePath());//imageView 显示图片
                break;
            default://未知
                Timber.d("action unknown");
                break;
        }
    }

    @Override
    public void onError(CoreException ne) {
        ToastUtils.cancel(getApplication(), ne.getMessage(), true);
    }

    /**
     * Runs for every data callback from the PersonCenterPresenter, whatever the request, and
     * treats it as a successful profile update.
     */
    public void handleData(PersonCenterRequest what, Object result) {
        setShadeVisible(false);
        ToastUtils.cancel(getApplicationContext(), "更新个人信息成功", true);
        SpUtils.put("Trgf_sp_file", getApplicationContext(), "con_name", nickname);//本地昵称缓存
        // The avatar key is only overwritten when a URL exists, so an empty path never clears a
        // cached avatar.
        if (!TextUtils.isEmpty(uploadedAvatarPath)) {
            SpUtils.put("Trgf_sp_file", getApplicationContext(), "avatar", uploadedAvatarPath);
        }
        LoginSessionUtils.onLoginComplete();
        // Sends two local broadcasts: a refresh signal, then "update_pic_and_nick" carrying the
        // avatar URL and nickname under the preference key names.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
        Intent intent = new Intent("update_pic_and_nick");
        intent.putExtra("avatar", uploadedAvatarPath);
        intent.putExtra("con_name", nickname);
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
        finish();

    }


    public void handleLoadError(PersonCenterRequest what, int errorCode, String message) {
        // Only a failed nickname update clears the shade and shows a toast; errors from other
        // requests are ignored here.
        if (what == PersonCenterRequest.UPDATE_CUSTOMER_NICK) {
            setShadeVisible(false);
            ToastFacade.show("更新头像失败");
        }
    }

    public void handleRequestFinished(PersonCenterRequest what) {
        if (what == PersonCenterRequest.UPDATE_CUSTOMER_NICK) {
            setShadeVisible(true);
        }
    }

    public void handleLoadSuccess(PersonCenterRequest what) {
        setShadeVisible(false);
    }

}
