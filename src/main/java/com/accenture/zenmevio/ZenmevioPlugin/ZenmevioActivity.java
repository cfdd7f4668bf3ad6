/*
 * Shows one signing session in a full-screen SolveNexView. onCreate builds the view, reads the
 * back-dialog texts from the launching intent, registers an event listener, and only then loads
 * the URL passed under ZenmevioPlugin.urlExtraKey(). The session ends in one of two ways:
 * onCompleteSignature sets result 1 and finishes, or goback sets RESULT_CANCELED and finishes.
 * Activity results that reach this activity are forwarded to the view, so anything the view starts
 * for a result reports back to it.
 */
package com.accenture.zenmevio.ZenmevioPlugin;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.zenmevio.solvenex.SolveNexEventListener;
import com.zenmevio.solvenex.SolveNexView;

/**
 * The signing session that ZenmevioPlugin starts: shows a SolveNexView on the signing portal's URL
 * and ends with result 1 when the page reports the completed signature. A back press asks first,
 * with the plugin's "textdialog" texts.
 */
public class ZenmevioActivity extends Activity {
    /**
     * Created first in onCreate and never replaced. onActivityResult forwards to it, so it has to
     * exist before any result can arrive.
     */
    private SolveNexView solveNexView;
    /**
     * Null when the intent has no "textdialog" extra; it is handed to the dialog unchanged.
     */
    private String[] textsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must exist before setContentView, before the listener is registered, and before
        // the URL is loaded at the end of onCreate.
        solveNexView = new SolveNexView(this);
        setContentView(solveNexView);
        textsDialog = getIntent().getStringArrayExtra("textdialog");
        solveNexView.setOnSolveNexEventListener(new SolveNexEventListener() {
            @Override
            public void onCompleteSignature(String signatureData) {
                // Only the bare code 1 is returned; signatureData is not put in a result intent,
                // so the caller learns only that the signature completed.
                setResult(1);
                finish();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldInterceptRequest(WebView view, String url) {
                return false;
            }

            @Override
            public void onUrlLoading(String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // A null response lets the WebView fetch the resource normally.
                return null;
            }

            @Override
            public WebResourceResponse shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return null;
            }
        });
        // Loaded last, after the listener is in place.
        solveNexView.loadUrl(getIntent().getStringExtra(ZenmevioPlugin.urlExtraKey()));
    }

    @Override
    public void onBackPressed() {
        // A new dialog is made on every back press. super.onBackPressed is not called, so back
        // alone never closes the session.
        ZenmevioBackDialog dialog = new ZenmevioBackDialog();
        dialog.setZenmevioActivity(this);
        dialog.setTexts(textsDialog);
        dialog.show(getFragmentManager(), "back");
    }

    /** Leaves the session without a signature: the plugin answers its page with an error. */
    public void goback() {
        // RESULT_CANCELED is 0, unlike the 1 set on completion, so the caller can tell the two
        // endings apart.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // After the Activity's own handling, the result goes to the view, which may have started
        // the request.
        super.onActivityResult(requestCode, resultCode, intent);
        solveNexView.onActivityResult(requestCode, resultCode, intent);
    }
}
