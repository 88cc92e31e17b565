/*
 * Hosts a popup signing pad that edits the signature of a HandSignView element on the active HTML
 * page. onCreate reads the element id and background colour from the intent extras.
 * HandSignPopupWindow then finds the element and wires up the layouts and buttons, and
 * setAttribute copies the pen settings and any existing image from that element. The clear button
 * wipes both the pad and the page element. The OK button writes the pad to a JPEG through
 * saveToFile, passes the path back to the element and closes the activity.
 */
package com.welmerex.gaea.client.html.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welmerex.gaea.client.core.event.EventManager;
import com.welmerex.gaea.client.core.view.WinManagerModule;
import com.welmerex.gaea.client.html.HtmlPage;
import com.welmerex.gaea.client.html.view.HandSignView;
import com.welmerex.gaea.client.html.view.View;
import com.welmerex.gaea.client.os.UIbase;
import com.welmerex.gaea.client.util.Utils;
import com.welmerex.gaea.handwriting.HandCommonMethodUtil;
import com.welmerex.gaea.handwriting.HandSignWritingLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HandSignPopupActivity extends Activity {

	/**
	 * Key into the active page's intIdMap_, taken from the "viewid" extra; it stays 0 when the
	 * intent has no extras.
	 */
	private int viewId;

	HandSignView handSignView = null;

	/**
	 * Applied to the pad, the outer layout and the bottom bar; it is replaced by the
	 * "backgroundColor" extra whenever extras exist, which gives 0 if that key is absent.
	 */
	int backgroundColor = UIbase.COLOR_White;

	RelativeLayout author_create_sign_layout = null;

	LinearLayout sign_bottom_layout = null;

	HandSignWritingLayout nativehandsignView;

	String dirPath_ = "";

	String fileName_ = "";

	int nPenColor_ = Color.BLACK;

	int penSize;

	String nailpath_ = "";

	// 是否擦除了字符
	boolean isClean = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(Utils.getResourcesIdentifier(this,
				"R.layout.exmobi_sign_popwindowlayout"));

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			viewId = bundle.getInt("viewid");
			backgroundColor = bundle.getInt("backgroundColor");
		}
		// Must run before setAttribute, which reads handSignView and nativehandsignView as
		// assigned here.
		HandSignPopupWindow();
		setAttribute();
	}

	public void HandSignPopupWindow() {
		// Module 0 is cast to WinManagerModule, and the active page's id map then resolves viewId
		// to the page element.
		WinManagerModule wmm = (WinManagerModule) EventManager.getInstance()
				.getModule(0);
		HtmlPage htmlPage = wmm.getActiveWindow().getActivePage();
		View mView = htmlPage.intIdMap_.get(viewId);
		// If the element is not a HandSignView, handSignView stays null.
		if (mView instanceof HandSignView) {
			handSignView = (HandSignView) mView;
		}

		author_create_sign_layout = (RelativeLayout) this
				.findViewById(Utils.getResourcesIdentifier(this,
						"R.id.exmobi_create_author_sign_pop_layout"));
		nativehandsignView = (HandSignWritingLayout) author_create_sign_layout
				.findViewById(Utils.getResourcesIdentifier(this,
						"R.id.exmobi_handsign_writing_canvas"));
		nativehandsignView.setBackgroundColor(backgroundColor);
		author_create_sign_layout.setBackgroundColor(backgroundColor);

		sign_bottom_layout = (LinearLayout) this
				.findViewById(Utils.getResourcesIdentifier(this,
						"R.id.exmobi_pop_sign_bottom_layout"));
		sign_bottom_layout.setBackgroundColor(backgroundColor);

		ImageView author_clear_btn = (ImageView) this
				.findViewById(Utils.getResourcesIdentifier(this,
						"R.id.exmobi_handsignwindow_delete"));
		// 清除按钮
		author_clear_btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				nativehandsignView.clear();
				// Drops any earlier signature image shown as the background, then restores the
				// plain colour on all three areas.
				nativehandsignView.setBackgroundDrawable(null);
				handSignView.clearPaintPlane();
				nativehandsignView.setBackgroundColor(backgroundColor);
				author_create_sign_layout.setBackgroundColor(backgroundColor);
				sign_bottom_layout.setBackgroundColor(backgroundColor);

				handSignView.invalidate();
			}
		});
		ImageView save_btn = (ImageView) this
				.findViewById(Utils.getResourcesIdentifier(this,
						"R.id.exmobi_handsignwindow_ok"));
		save_btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// Saving comes before dispose and finish because it reads the pad's current
				// drawing.
				saveToFile();
				if (nativehandsignView != null)
					nativehandsignView.dispose();
				finish();
			}
		});
	}

	/**
	 * 初始签名板 设置画笔的大小、颜色，允许画图，存在签名图片时作为背景显示
	 */
	public void setAttribute() {
		dirPath_ = handSignView.dirPath;
		if (dirPath_.length() <= 0) {
			// 如果没有路径，默认放到tmp目录下
			dirPath_ = Utils.getSysDirectory("tmp");
		}
		fileName_ = handSignView.fileName;
		nPenColor_ = handSignView.nPenColor;
		// The element's pen size is in dip and is converted to pixels for the native pad.
		penSize = Utils.changeDipToPx(handSignView.nPenSize);
		nailpath_ = handSignView.nailPath;
		nativehandsignView.setPenSize(penSize);
		nativehandsignView.setPenColor(nPenColor_);
		nativehandsignView.setPenType(0);
		nativehandsignView.setCanDraw(true);

		// Prefers fileName as the existing image; for example, if fileName is missing or empty on
		// disk and nailPath is "a.jpg", then a.jpg is shown instead.
		File nailFile = new File(handSignView.fileName);
		String tmpFile = handSignView.fileName;
		if (((!nailFile.exists()) || (nailFile.length() <= 0))
				&& (handSignView.nailPath != null)
				&& (handSignView.nailPath.length() > 0)) {
			nailFile = new File(handSignView.nailPath);
			tmpFile = handSignView.nailPath;
		}

		try {
			// 判断是否存在签名图片，如果存在则显示。
			if (nailFile.exists() && (nailFile.length() > 0)) {
				BitmapDrawable bmd = new BitmapDrawable(tmpFile);
				if (bmd != null) {
					nativehandsignView.setBackgroundDrawable(bmd);
				}
			}
		} catch (Exception ERR) {
			ERR.printStackTrace();
		}
	}

	/**
	 * 确定后保存签名图片
	 */
	public boolean saveToFile() {
		boolean result = false;
		// 如果 isClean 为 true 表示是清除，直接返回不保存
		if(isClean)return false;

		StringBuffer buffer = new StringBuffer();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		// 获取当前时间
		Date curDate = new Date(System.currentTimeMillis());

		// For example, dirPath_ "/sd/sign/" with fileName_ "abc" gives "/sd/sign/abc.jpg", while
		// an empty fileName_ gives "/sd/sign/tmp" plus a 14-digit timestamp and ".jpg".
		buffer.append(dirPath_);
		if (!dirPath_.endsWith("/")) {
			buffer.append("/");
			dirPath_ = dirPath_.substring(0, dirPath_.length() - 2);
		}

		if ((fileName_ != null) && (fileName_.length() > 0)) {
			buffer.append(fileName_);
			buffer.append(".jpg");
			fileName_ = buffer.toString();
		} else {
			buffer.append("tmp").append(formatter.format(curDate));
			buffer.append(".jpg");
			fileName_ = buffer.toString();
		}

		// Writes the pad content to fileName_; success is judged afterwards only by the file
		// existing with a non-zero length.
		HandCommonMethodUtil.getHandsignViewContent(nativehandsignView,
				fileName_);
		File file = new File(fileName_);
		if (file.exists() && (file.length() > 0)) {
			// 保存成功后 把签名路径返回。
			handSignView.setSignPath(fileName_);
			// fileName_ now holds the full path, so it is cleared; a later save in the same
			// activity then gets a timestamp name.
			fileName_ = "";
		} else {
			// 保存不成功。
			handSignView.onCallBack();
			handSignView.invalidate();
		}
		// Returns true whenever isClean is false, whatever the file check found.
		result = true;
		return result;
	}
}
