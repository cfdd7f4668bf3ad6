/*
 * Connects a WebView to a SolveNexViewNS: it manages the view's loading dialogs, forwards page
 * events to the view's listeners, and decides which URLs leave the WebView. Each page start closes
 * any open dialog and may show a new progress dialog. Finish, error, HTTP error and an unmatched
 * SSL error close the dialogs again. Before listeners see a URL, certain markers send it to an
 * external activity or to a PDF download service. The isRedirected flag makes the next
 * onPageStarted skip its onUrlLoading notification once.
 */
package com.zenmevio.solvenex.webkit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zenmevio.solvenex.SolveNexEventListener;
import com.zenmevio.solvenex.SolveNexViewNS;
import com.zenmevio.solvenex.services.DownloadServiceNS;

import java.util.Locale;

public class SolveNexWebClientNS extends WebViewClient {


    private Context mContext;
    private String currentURL = null;
    private String TAG = "SolveNexView:webMain";
    /**
     * Set only when an lgt/lgtidcardfe URL is handed to an external activity; the next
     * onPageStarted reads it and resets it to false.
     */
    private boolean isRedirected;
    private SolveNexViewNS mSolveNexViewNS;
    private RelativeLayout mSignatureLayout;
    private RelativeLayout mLayoutDocument;
    private RelativeLayout mSmsLayout;
    /**
     * Handed unchanged to each DownloadServiceNS created for a PDF link.
     */
    private String[] mJavascriptArgs;

    /**
     * The view's layoutDocument and signatureLayout must already be set, because initViews copies
     * those references once; if the view replaces them later, this client keeps the old ones.
     */
    public SolveNexWebClientNS(Context context, String[] javascriptArgs, SolveNexViewNS solveNexViewNS) {
        super();
        this.mContext = context;
        this.mJavascriptArgs = javascriptArgs;
        this.mSolveNexViewNS = solveNexViewNS;
        this.initViews();

    }

    private void initViews() {
        mLayoutDocument = mSolveNexViewNS.layoutDocument;
        mSignatureLayout = mSolveNexViewNS.signatureLayout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Both layouts are hidden on every finished page, outside the try block, before dialog and
        // listener handling.
        mLayoutDocument.setVisibility(View.INVISIBLE);
        mSignatureLayout.setVisibility(View.INVISIBLE);
            try {
                // Each dialog is dismissed and its reference set to null, so a later callback
                // finds null and does not dismiss the same dialog twice.
                if (mSolveNexViewNS.getProgressDialog() != null) {
                    mSolveNexViewNS.getProgressDialog().dismiss();
                    mSolveNexViewNS.setProgressDialog(null);
                }
                if (mSolveNexViewNS.getLoadWebViewDialog() != null) {
                    mSolveNexViewNS.getLoadWebViewDialog().dismiss();
                    mSolveNexViewNS.setLoadWebViewDialog(null);
                }
                if (mSolveNexViewNS.getListeners().size() > 0) {
                    for (SolveNexEventListener listener : mSolveNexViewNS.getListeners()) {
                        listener.onPageFinished(view, url);
                    }
                }

            } catch (Exception ex) {

            }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        currentURL = url;
        try {
            // Dialogs left from an earlier load are closed first, so a repeated start does not
            // stack a second progress dialog on top.
            if (mSolveNexViewNS.getProgressDialog() != null) {
                mSolveNexViewNS.getProgressDialog().dismiss();
                mSolveNexViewNS.setProgressDialog(null);
            }
            if (mSolveNexViewNS.getLoadWebViewDialog() != null) {
                mSolveNexViewNS.getLoadWebViewDialog().dismiss();
                mSolveNexViewNS.setLoadWebViewDialog(null);
            }
            if (mSolveNexViewNS.getProgressMessage() != null) {
                mSolveNexViewNS.getProgressMessage();

                // Shown only when a progress message is set: an empty title and indeterminate
                // progress, stored back on the view so later callbacks can dismiss it.
                mSolveNexViewNS.setProgressDialog(ProgressDialog.show(mContext, "", mSolveNexViewNS.getProgressMessage(), true));
            }
        } catch (Exception ex) {

        }
        // This loop sits outside the try block, so an exception from onUrlLoading reaches the
        // WebView. The flag is cleared whether or not it was set, so only one start is skipped.
        if (!isRedirected) {
            if (mSolveNexViewNS.getListeners().size() > 0) {
                for (SolveNexEventListener listener : mSolveNexViewNS.getListeners()) {
                    listener.onUrlLoading(url);
                }
            }
        }
        isRedirected = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        try {
            if (mSolveNexViewNS.getProgressDialog() != null) {
                mSolveNexViewNS.getProgressDialog().dismiss();
                mSolveNexViewNS.setProgressDialog(null);
            }
            if (mSolveNexViewNS.getLoadWebViewDialog() != null) {
                mSolveNexViewNS.getLoadWebViewDialog().dismiss();
                mSolveNexViewNS.setLoadWebViewDialog(null);
            }
            if (mSolveNexViewNS.getListeners().size() > 0) {
                for (SolveNexEventListener listener : mSolveNexViewNS.getListeners()) {
                    listener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        } catch (Exception ex) {

        }


    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        try {
            if (mSolveNexViewNS.getProgressDialog() != null) {
                mSolveNexViewNS.getProgressDialog().dismiss();
                mSolveNexViewNS.setProgressDialog(null);
            }
            if (mSolveNexViewNS.getLoadWebViewDialog() != null) {
                mSolveNexViewNS.getLoadWebViewDialog().dismiss();
                mSolveNexViewNS.setLoadWebViewDialog(null);
            }
            if (mSolveNexViewNS.getListeners().size() > 0) {
                for (SolveNexEventListener listener : mSolveNexViewNS.getListeners()) {
                    listener.onReceivedHttpError(view, request, errorResponse);
                }
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Listeners are only notified and their return values are dropped; the default response from
     * super is returned, so no request is replaced here.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            if (mSolveNexViewNS.getListeners().size() > 0) {
                for (SolveNexEventListener listener : mSolveNexViewNS.getListeners()) {
                    listener.shouldInterceptRequest(view, url);
                }
            }
        } catch (Exception ex) {

        }


        return super.shouldInterceptRequest(view, url);
    }

    /**
     * If the failing URL matches any entry of getTrustedURLs, the handler proceeds and the method
     * returns at once, without closing dialogs or notifying listeners. Otherwise dialogs close,
     * listeners get the same handler and error, and super then applies WebViewClient's default,
     * which cancels the load.
     */
    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                                   final SslError error) {
        boolean trusted = false;
        try {
            if (mSolveNexViewNS.getTrustedURLs() != null && mSolveNexViewNS.getTrustedURLs().length > 0) {
                Uri target = Uri.parse(error.getUrl());
                for (String urlPattern : mSolveNexViewNS.getTrustedURLs()) {
                    // Null entries are skipped, and the first match ends the search.
                    if (urlPattern != null && matchesTrustedURL(target, urlPattern)) {
                        trusted = true;
                        break;
                    }

                }
                if (trusted) {
                    handler.proceed();
                    return;
                }

            }

            if (mSolveNexViewNS.getProgressDialog() != null) {
                mSolveNexViewNS.getProgressDialog().dismiss();
                mSolveNexViewNS.setProgressDialog(null);
            }
            if (mSolveNexViewNS.getLoadWebViewDialog() != null) {
                mSolveNexViewNS.getLoadWebViewDialog().dismiss();
                mSolveNexViewNS.setLoadWebViewDialog(null);
            }
            if (mSolveNexViewNS.getListeners().size() > 0) {
                for (SolveNexEventListener listener : mSolveNexViewNS.getListeners()) {
                    listener.onReceivedSslError(view, handler, error);
                }
            }
        } catch (Exception ex) {

        }

        // Also reached after an exception in the try block, so an unmatched or failed check still
        // gets the default handling.
        super.onReceivedSslError(view, handler, error);
    }

    private static boolean matchesTrustedURL(Uri target, String urlPattern) {
        String host = target.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        String spec = urlPattern.toLowerCase(Locale.US);
        int schemeEnd = spec.indexOf("://");
        if (schemeEnd >= 0) {
            spec = spec.substring(schemeEnd + 3);
        }
        int slash = spec.indexOf('/');
        String patternHost = slash >= 0 ? spec.substring(0, slash) : spec;
        String patternPath = slash >= 0 ? spec.substring(slash) : "";
        int colon = patternHost.indexOf(':');
        if (colon >= 0) {
            patternHost = patternHost.substring(0, colon);
        }
        if (patternHost.isEmpty() || !(host.equals(patternHost) || host.endsWith("." + patternHost))) {
            return false;
        }
        // A null path counts as empty, so it matches only patterns with no path part.
        String path = target.getPath() != null ? target.getPath().toLowerCase(Locale.US) : "";
        return path.startsWith(patternPath);
    }


    /**
     * Markers are checked in a fixed order, and the first match wins. Returning true keeps the URL
     * out of the WebView. Listeners hear only about URLs that none of the markers diverted.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        try {
            // Checked case-sensitively, unlike the later markers, which compare against the
            // lowercased URL.
            if (url.contains("lgt/lgtidcardfe")) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                isRedirected = true;
                return true;
            }

            // Any value after openinpdfviewer= counts. With the native viewer on, a
            // DownloadServiceNS gets the original URL and is executed on the UI thread, which
            // needs mContext to be an Activity. Otherwise the URL opens in an external app.
            if (url.toLowerCase(Locale.US).indexOf("openinpdfviewer=") >= 0) {
                if (mSolveNexViewNS.isPdfNativeViewer()) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DownloadServiceNS dService = new DownloadServiceNS(mJavascriptArgs, url, mContext, mSolveNexViewNS);
                            dService.execute();
                        }
                    });
                    return true;
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(browserIntent);
                    return true;
                }

            }

            // Both markers are plain substring tests on the lowercased URL, so
            // "openinwebbrowser=1" also matches a longer value such as "=10".
            if (url.toLowerCase(Locale.US).indexOf("openinwebbrowser=true") >= 0 || url.toLowerCase(Locale.US).indexOf("openinwebbrowser=1") >= 0) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(browserIntent);
                return true;
            }
            if (mSolveNexViewNS.getListeners().size() > 0) {
                for (SolveNexEventListener listener : mSolveNexViewNS.getListeners()) {
                    listener.shouldOverrideUrlLoading(view, url);
                }
            }

        } catch (Exception ex) {

        }


        // Also returned after a caught exception, so a failure in routing lets the WebView load
        // the URL itself.
        return false;


    }

    /**
     * Mirrors the string overload: listener results are ignored and the default response is
     * returned.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            if (mSolveNexViewNS.getListeners().size() > 0) {
                for (SolveNexEventListener listener : mSolveNexViewNS.getListeners()) {
                    listener.shouldInterceptRequest(view, request);
                }
            }
        } catch (Exception ex) {

        }


        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        // Read before the try block, so an exception while getting the URL reaches the WebView
        // instead of being discarded.
        String url = request.getUrl().toString();

        try {

            if (url.contains("lgt/lgtidcardfe")) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
                isRedirected = true;
                return true;
            }

            if (url.toLowerCase(Locale.US).indexOf("openinpdfviewer=") >= 0) {
                if (mSolveNexViewNS.isPdfNativeViewer()) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DownloadServiceNS dService = new DownloadServiceNS(mJavascriptArgs, request.getUrl().toString(), mContext, mSolveNexViewNS);
                            dService.execute();

                        }
                    });
                    return true;
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                    mContext.startActivity(browserIntent);
                    return true;
                }

            }

            if (url.toLowerCase(Locale.US).indexOf("openinwebbrowser=true") >= 0 || url.toLowerCase(Locale.US).indexOf("openinwebbrowser=1") >= 0) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                mContext.startActivity(browserIntent);
                return true;
            }

            // Same routing as the string overload, but listeners receive the WebResourceRequest
            // rather than the URL string.
            if (mSolveNexViewNS.getListeners().size() > 0) {
                for (SolveNexEventListener listener : mSolveNexViewNS.getListeners()) {
                    listener.shouldOverrideUrlLoading(view, request);
                }
            }
        } catch (Exception ex) {

        }

        return false;
    }


}
