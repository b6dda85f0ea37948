/*
 * Shows a web page in a WebView under a title bar, with both taken from the "url" and "title"
 * extras. init fills those fields through ARouter injection before it builds the title bar and
 * loads the page, so the order of its calls matters. Back presses walk the WebView's history
 * first, and only fall through to the activity's default handling when there is no page to go back
 * to.
 */
package com.dalmevio.mse.h5;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ActivityH5Binding;
import com.fenvonor.zhibo.common.base.BaseActivityVB;

/**
 * H5页面
 */
@Route(path = "/eall/H5Activity")
public class H5Activity extends BaseActivityVB<ActivityH5Binding, H5VM> {

    public String url;

    public String title;

    @Override
    protected ActivityH5Binding initBinding() {
        return ActivityH5Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        // Fills url and title from the intent extras; initTitleBar and initView read them, so this
        // must run first.
        ARouter.getInstance().inject(this);
        initTitleBar();
        // Settings are applied before initView calls loadUrl, so the first page already loads with
        // JavaScript and DOM storage on.
        initWebSettings();
        initView(url);
    }

    private void initTitleBar() {
        setTitleBar(true, title);
        doSetStatusBar(mBinding.viewStatue,R.color.white);
    }

    public void setTitleBar(boolean visible, String text) {
        mBinding.titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBinding.titleBar.setTitle(text);
    }

    private void initView(String url) {
        mBinding.webView.loadUrl(url);
        mBinding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i("TAG", "onReceivedError: " + error.toString());

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.i("TAG", "onReceivedHttpError: " + request.getUrl() + errorResponse.getStatusCode() + "\n " + errorResponse.toString());
            }

            // Returning true stops the WebView from loading the requested URL itself, and nothing
            // here loads it instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

        });
    }

    private void initWebSettings() {
        WebSettings settings = mBinding.webView.getSettings();
        // A wide viewport plus overview mode lays the page out at its viewport width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Pages opened from file URLs cannot read other files or reach other origins, although
        // file access itself stays on.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        // An HTTPS page will not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    @Override
    public void onBackPressed() {
        // Goes back one page in the WebView while it has history; otherwise it falls through to
        // the default back handling.
        H5Activity.this.runOnUiThread(() -> {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
            } else {
                super.onBackPressed();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the WebView has history. Other keys, and a back key with no
        // history left, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
