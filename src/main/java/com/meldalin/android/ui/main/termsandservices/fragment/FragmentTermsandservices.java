/*
 * Shows a web page in an embedded WebView, with the address and toolbar title passed in through
 * fragment arguments by newInstance. initControl copies both arguments into fields. setListener
 * then configures the WebView and loads the stored address, and onPrepareOptionsMenu hides the
 * search action and puts the title on the host toolbar. The inner client keeps each followed link
 * inside the same WebView and ties the progress indicator to page start and finish.
 */
package com.meldalin.android.ui.main.termsandservices.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;

public class FragmentTermsandservices extends BaseFragment {


    // WebView Url
    static final String URL = "URL";
    @BindView(R.id.WebView)
    WebView webView;
    /**
     * Like URL, this is a Bundle key that newInstance writes and initControl reads, so renaming it
     * on one side only leaves the matching field null.
     */
    static final String TITLE = "TITLE";
    String uri, title;

    public static FragmentTermsandservices newInstance(String url, String title) {
        Bundle argument = new Bundle();
        argument.putString(URL, url);
        argument.putString(TITLE, title);
        FragmentTermsandservices fragment = new FragmentTermsandservices();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    protected int setFragmentLayout() {
        // Turning on the options menu makes the framework call onPrepareOptionsMenu, which is
        // where the title is applied.
        setHasOptionsMenu(true);
        return R.layout.fragment_terms_and_services;
    }

    @Override
    protected void initControl() {
        // The arguments exist only if the fragment was built with newInstance; without them
        // getArguments() returns null and these reads fail.
        uri = getArguments().getString(URL);
        title = getArguments().getString(TITLE);
    }

    @Override
    protected void setListener() {

        webView.setWebViewClient(new myWebClient());
        // JavaScript is enabled, and overview mode with a wide viewport makes the page scale to
        // fit the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // uri is filled by initControl, so this load relies on that having run first.
        webView.loadUrl(uri);

    }

    @Override
    protected void viewCreatedView(View view) {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null && menu.size() > 0) {
            if (menu.findItem(R.id.action_search) != null)
                menu.findItem(R.id.action_search).setVisible(false);
        }

        // The title is reapplied on each menu preparation, and the cast requires the host activity
        // to be a BaseActivity.
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity) getActivity()).setToolbarTitle(title);
    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Each page load, including a followed link, shows progress again, and onPageFinished
            // dismisses it.
            showProgress();
            super.onPageStarted(view, url, favicon);
        }


        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            // Returning true after loading the address in this same view keeps navigation inside
            // the fragment instead of handing the link to another app.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgress();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }


}
