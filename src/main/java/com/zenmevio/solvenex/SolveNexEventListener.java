/*
 * Callback contract for a host observing a WebView-based signing page: page load, SSL, HTTP and
 * network errors, URL loading and request interception, plus the finished signature data.
 */
package com.zenmevio.solvenex;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface SolveNexEventListener {

    public void onPageFinished(WebView view, String url);

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    public void onReceivedHttpError(WebView view,WebResourceRequest request, WebResourceResponse errorResponse);

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    public boolean shouldInterceptRequest(WebView view, String url);

    public void onUrlLoading(String url);

    public boolean shouldOverrideUrlLoading(WebView view, String url);

    public void onCompleteSignature(String signatureData);

    /**
     * This overload takes a WebResourceRequest and returns a WebResourceResponse instead of a
     * boolean, so an implementer has to supply both forms.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    public WebResourceResponse shouldOverrideUrlLoading(WebView view, WebResourceRequest request);
}
