/*
 * Does the same file-chooser routing as the context-based chrome client, but through a
 * SolveNexViewNS passed to the constructor instead of a view looked up from the context on each
 * call. Both callback forms end in openFileInput, with one callback set and the other null.
 */
package com.zenmevio.solvenex.webkit;

import android.content.Context;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenmevio.solvenex.SolveNexViewNS;

public class SolveNexWebChromeClientNS extends WebChromeClient {
	Context mContext;
	SolveNexViewNS mSolveNexViewNS;

	private String TAG = "SolveNexWebChromeClient";

	public SolveNexWebChromeClientNS(Context contexto, SolveNexViewNS solveNexViewNS) {
		mContext=contexto;
		mSolveNexViewNS=solveNexViewNS;
	}

	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		
		// True tells WebView that the array callback will be answered by the view; the chooser
		// params are unused.
		mSolveNexViewNS.openFileInput(null, filePathCallback);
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
		mSolveNexViewNS.openFileInput(uploadFile, null);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Console messages are reported as handled, so none reach the default log.
		return true;
	}
}
