/*
 * Shows the FAQ screen, first as a web page and, if that request is refused, as a list.
 * initControl injects the session and service and builds the presenter, so it must run before
 * setListener, which shows the progress indicator and asks the presenter for the page address. The
 * presenter answers through the view callbacks: faqURLSuccess swaps in the web view, sucess swaps
 * in the recycler list, and onFailure closes the progress indicator and may show a dialog.
 * onDestroyView disposes the presenter's pending requests before the views are released.
 */
package com.meldalin.android.ui.main.dashboard.fagfragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.Menu;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.faqres.Faqs;
import com.meldalin.android.customadapter.AdapterFaq;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

public class FagFragment extends BaseFragment implements FagFragmentView {

    /**
     * Created in initControl and null until then, so setListener and onDestroyView depend on
     * initControl having run first.
     */
    FagFragmentPresenter fagFragmentPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.WebView)
    WebView webView;


    @Inject
    Session session;
    @Inject
    Service service;

    @Override
    protected int setFragmentLayout() {

        setHasOptionsMenu(true);
        return R.layout.fragment_fag;
    }

    @Override
    protected void initControl() {
        // Fills session and service, which the presenter built on the next line receives, so this
        // call must come first.
        App.getApp().getComponent().inject(this);
        fagFragmentPresenter = new FagFragmentPresenterImpl(this, session, service, getContext());

    }

    @Override
    protected void viewCreatedView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setListener() {
        // The indicator shown here is closed by whichever of faqURLSuccess, sucess or onFailure
        // the presenter calls.
        showProgress();
        fagFragmentPresenter.getFaqURL();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Hides the search action only when the menu exists and holds it; the cast below requires
        // the host activity to be a BaseActivity.
        if (!(menu == null || menu.findItem(R.id.action_search) == null)) {
            menu.findItem(R.id.action_search).setVisible(false);

        }
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity)getActivity()).setToolbarTitle(getString(R.string.faq));
    }

    @Override
    public void faqURLSuccess(Faqs faqs) {
        dismissProgress();
        // Only one of the two views is visible at a time; sucess makes the opposite swap.
        recyclerView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Installing this client routes link taps through shouldOverrideUrlLoading and drives the
        // progress indicator from page start and finish.
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(faqs.getUrl());

    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page load, including links followed inside the view, shows the indicator again
            // until onPageFinished closes it.
            showProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // PDF links are opened through the Google Drive viewer
            String ext = getExtention(url);
            // The match is exact: a URL ending in .pdf gives pdf and is rewritten, but one ending
            // in .pdf?x=1 gives pdf?x=1 and is loaded unchanged.
            if (ext.equals("pdf")) {
                try {
                    URL urlToCheckHost = new URL(url);
                    String host = urlToCheckHost.getHost();
                    // Links already on the Drive host are left alone so they are not wrapped
                    // twice; others get the viewer prefix with the original URL appended.
                    if (!host.contains("drive.google.com")) {
                        url = "http://drive.google.com/viewerng/viewer?embedded=true&url=" + url;
                    }
                } catch (MalformedURLException e) {
                    // A URL that cannot be parsed is logged and still loaded as given.
                    e.printStackTrace();
                }
            }

            view.loadUrl(url);
            // Returning true after loading into this same view keeps followed links inside the
            // WebView instead of handing them to another app.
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


    @Override
    public void sucess(List<Faqs> faqsList) {
        dismissProgress();
        recyclerView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        AdapterFaq adapterFaq = new AdapterFaq(getContext(), faqsList);
        recyclerView.setAdapter(adapterFaq);
    }

    /**
     * Splits on literal dots and returns the last piece, so a URL with no dot comes back whole,
     * and trailing dots are skipped because split drops trailing empty pieces.
     */
    private String getExtention(String url) {
        String[] parts = url.split("\\.");
        return parts[parts.length - 1];
    }

    @Override
    public void onFailure(String message) {
        // The message comes from a non-200 answer to the list request and is shown as given.
        dismissProgress();
        AlertDailog alertDailog = new AlertDailog(getContext());
        alertDailog.setStringMessage(message);
        alertDailog.show();

    }

    @Override
    public void onFailure() {
        dismissProgress();

    }

    public static FagFragment newInstance() {
        return new FagFragment();
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops pending answers from calling back into views that are about to be
        // released.
        fagFragmentPresenter.onDestroy();
        super.onDestroyView();
    }
}
