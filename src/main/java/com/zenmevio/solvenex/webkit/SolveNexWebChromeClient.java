/*
 * Routes WebView file-chooser requests to the view that SolveNexUtils resolves from the stored
 * context, and silences page console output. The array callback and the three chained
 * openFileChooser overloads all end in openFileInput, with one callback set and the other null.
 */
package com.zenmevio.solvenex.webkit;

import android.content.Context;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenmevio.solvenex.SolveNexUtils;

public class SolveNexWebChromeClient extends WebChromeClient {
	Context mContext;
	private String TAG = "SolveNexWebChromeClient";

	public SolveNexWebChromeClient(Context contexto) {
		mContext=contexto;
	}

	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		
		// Returning true tells WebView that filePathCallback will be answered later; the chooser
		// params are ignored.
		SolveNexUtils.getViewFromContext(mContext).openFileInput(null, filePathCallback);
		return true;
	}

	public void openFileChooser(ValueCallback<Uri> uploadFile) {
		openFileChooser(uploadFile, null);
	}

	public void openFileChooser(ValueCallback<Uri> uploadFile,
			String acceptType) {
		openFileChooser(uploadFile, acceptType, null);
	}

	public void openFileChooser(ValueCallback<Uri> uploadFile,
			String acceptType, String capture) {
		SolveNexUtils.getViewFromContext(mContext).openFileInput(uploadFile, null);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// The message is reported as handled, so it is kept out of the default log.
		return true;
	}
}
