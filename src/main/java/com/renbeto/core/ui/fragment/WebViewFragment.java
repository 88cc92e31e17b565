/*
 * Hosts a single XWebView and forwards its page events to the host activity when that activity
 * implements WebViewListener. onAttach captures the listener, onCreateView builds and configures a
 * fresh web view with its own WebViewClient and a chrome client, and onActivityCreated loads the
 * URL. setUrl and setClearCache must therefore be called before the view is created. Without a
 * listener, links open in the same view, SSL errors get WebViewClient's default handling and the
 * file chooser uses the default. The web view is destroyed in onDestroy, and lifecycle and
 * visibility changes are reported to the Sensors Data auto-track helper.
 */
package com.renbeto.core.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.ui.widget.XWebView;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WebViewFragment extends Fragment {
	private WebViewListener listener;

	private String url;

	private boolean clearCache = false;

	public WebViewFragment() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setClearCache(boolean clearCache) {
		this.clearCache = clearCache;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement WebViewListener leaves listener null, and each
			// listener call below is then skipped for its default branch.
			this.listener = (WebViewListener) activity;
		} catch (ClassCastException e) {
		}
	}

	private void clearCacheIfNeeded() {
		// Does nothing until the view exists. Passing true clears disk-cached files as well as the
		// in-memory cache.
		if (webView != null && clearCache) {
			webView.clearCache(true);
		}
	}

	/**
	 * Both navigation methods read webView directly, so they are for use only between onCreateView
	 * and onDestroy.
	 */
	public boolean canGoBack() {
		return webView.canGoBack();
	}

	private XWebView webView;

	public void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
	}

	public void reload() {
		if (webView != null) {
			webView.reload();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// If the view is created again on the same instance, the old web view is destroyed first,
		// so only one is held.
		if (webView != null) {
			webView.destroy();
		}
		webView = new XWebView(getActivity());
		// Runs after the new view is assigned, because clearCacheIfNeeded checks webView for null.
		clearCacheIfNeeded();
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Turns on JavaScript, DOM storage, and file and content access. LOAD_NO_CACHE sends every
		// load to the network, and a wide viewport with overview mode fits the page width to the
		// screen.
		WebSettings settings = webView.getSettings();
		settings.setAllowContentAccess(true);
		settings.setAllowFileAccess(true);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// 支持本地缓存
		webView.getSettings().setDomStorageEnabled(true);

		// https页面不加载http脚本，图片等仍可加载
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}


		// Below KitKat, images start disabled and onPageFinished enables them, so they load after
		// the first page finishes; from KitKat on, they load from the start.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			settings.setLoadsImagesAutomatically(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}


		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// This only changes anything on the pre-KitKat path, where images were disabled at
				// setup.
				if (!settings.getLoadsImagesAutomatically()) {
					settings.setLoadsImagesAutomatically(true);
				}

				if (listener != null) {
					listener.onPageFinished2(view, url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (listener != null) {
					listener.onReceivedError2(view, errorCode, description, failingUrl);
				}
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				if (listener != null) {
					listener.onReceivedResourceError(view, request, error);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// With a listener, its boolean decides whether WebView skips the URL. Without one,
				// the URL is loaded into this same view, and returning true stops WebView from
				// loading it a second time.
				if (listener != null) {
					return listener.shouldOverrideUrl(view, url);
				}
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// A listener must call proceed or cancel on the handler itself. Without a
				// listener, the superclass default cancels the load.
				if (listener != null) {
					listener.onReceivedSslError2(view, handler, error);
				} else {
					super.onReceivedSslError(view, handler, error);
				}
			}
		});

		// The bridge client is used only when the listener supplies bridge info with both a
		// non-empty name and a class; every other case falls back to DefaultChromeClient.
		WebBridgeInfo bridgeInfo = listener != null ? listener.getBridgeInfo() : null;
		WebChromeClient chromeClient = null;
		if (bridgeInfo != null) {
			String bridgeName = bridgeInfo.bridgeName;
			Class bridgeClass = bridgeInfo.bridgeClass;
			if (!TextUtils.isEmpty(bridgeName) && bridgeClass != null) {
				chromeClient = new BridgeChromeClient(bridgeName, bridgeClass);
			} else {
				chromeClient = new DefaultChromeClient();
			}
		} else {
			chromeClient = new DefaultChromeClient();
		}
		webView.setWebChromeClient(chromeClient);

		viewCreated = true;
		return webView;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loads whatever URL was set by this point; calling setUrl later does not reload the page.
		webView.loadUrl(url);
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@SensorsDataInstrumented
	@Override
	public void onResume() {
		// The web view resumes before super.onResume, the reverse of onPause, where it pauses
		// after super.
		webView.onResume();
		super.onResume();
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
	}

	private boolean viewCreated;


	@Override
	public void onDestroyView() {
		viewCreated = false;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			// removeAllViews comes before destroy. The field is then nulled, so reload and
			// clearCacheIfNeeded find no view afterwards.
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@SensorsDataInstrumented
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@SensorsDataInstrumented
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}

	/**
	 * Forwards the file chooser, title and progress events to the listener. BridgeChromeClient
	 * forwards the same three events but extends InjectedChromeClient.
	 */
	private class DefaultChromeClient extends WebChromeClient {
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
										 WebChromeClient.FileChooserParams fileChooserParams) {
			// Returning true means the listener now owns filePathCallback. Under the
			// WebChromeClient contract, it must call onReceiveValue on it, even with null, before
			// another chooser can open.
			if (listener != null) {
				listener.onShowFileChooser2(webView, filePathCallback, fileChooserParams);
				return true;
			}
			return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (listener != null) {
				listener.onReceivedTitle2(view, title);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (listener != null) {
				listener.onProgressChanged2(view, newProgress);
			}
		}
	}

	private class BridgeChromeClient extends InjectedChromeClient {
		public BridgeChromeClient(String interfaceName, Class interfaceClass) {
			super(interfaceName, interfaceClass);
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
										 WebChromeClient.FileChooserParams fileChooserParams) {
			if (listener != null) {
				listener.onShowFileChooser2(webView, filePathCallback, fileChooserParams);
				return true;
			}
			return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
								  JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (listener != null) {
				listener.onReceivedTitle2(view, title);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (listener != null) {
				listener.onProgressChanged2(view, newProgress);
			}
		}
	}

	/**
	 * Implemented by the host activity. The result of shouldOverrideUrl is returned to WebView
	 * unchanged, and getBridgeInfo is read once each time the view is created.
	 */
	public interface WebViewListener {
		void onShowFileChooser2(WebView webView, ValueCallback<Uri[]> filePathCallback,
								WebChromeClient.FileChooserParams fileChooserParams);

		void onReceivedSslError2(WebView view, SslErrorHandler handler, SslError error);

		void onReceivedResourceError(WebView view, WebResourceRequest request, WebResourceError error);

		void onPageFinished2(WebView view, String url);

		void onReceivedTitle2(WebView view, String title);

		void onProgressChanged2(WebView view, int newProgress);

		void onReceivedError2(WebView view, int errorCode, String description, String failingUrl);

		WebBridgeInfo getBridgeInfo();

		boolean shouldOverrideUrl(WebView view, String url);
	}

	/**
	 * Name and class for the JavaScript bridge; both are needed, otherwise DefaultChromeClient is
	 * used.
	 */
	public static class WebBridgeInfo {
		public WebBridgeInfo(String bridgeName, Class<?> bridgeClass) {
			this.bridgeName = bridgeName;
			this.bridgeClass = bridgeClass;
		}

		public final String bridgeName;
		public final Class<?> bridgeClass;
	}
}
