/*
 * Handles page loading for a WebView inside an Activity. Each WebView callback looks up the owning
 * view through SolveNexUtils, closes its progress and load dialogs, and passes the event on to
 * that view's registered listeners. shouldOverrideUrlLoading filters navigation: it can send URLs
 * to other apps or to a download task instead of loading them. For one kind of URL it sets
 * isRedirected, so that the next onPageStarted skips reader-mode shutdown. SSL errors go ahead
 * only for URLs that match the view's trusted prefixes. In these callbacks an Exception is
 * dropped, while other Throwables are rethrown.
 */
package com.zenmevio.solvenex.webkit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.nfc.NfcAdapter;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmevio.solvenex.SolveNexEventListener;
import com.zenmevio.solvenex.SolveNexUtils;
import com.zenmevio.solvenex.R;
import com.zenmevio.solvenex.services.DownloadService;

import java.util.Locale;

public class SolveNexWebClient extends WebViewClient {

	private Context mContext;
	private String currentURL = null;
	// Set when a URL was handed to an external app; the next page callbacks skip the listeners
	private boolean isRedirected;
	private RelativeLayout mSmsLayout;
	private RelativeLayout mSignatureLayout;
	private RelativeLayout mLayoutDocument;
	private TextView mSmsText;
	/**
	 * Passed unchanged to each DownloadService started for the native PDF viewer.
	 */
	private String[] mJavascriptArgs;

	private String TAG = "SolveNexView:webMain";

	/**
	 * Views are looked up once, during construction. The context must be an Activity whose content
	 * view is already set, or the cast in initViews fails.
	 */
	public SolveNexWebClient(Context contexto, String[] javascriptArgs) {
		mContext = contexto;
		mJavascriptArgs = javascriptArgs;
		initViews();
	}

	private void initViews() {
		mSmsLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.smsLayout);
		mLayoutDocument = (RelativeLayout) ((Activity) mContext).findViewById(R.id.layoutDocument);
		mSignatureLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.signatureLayout);
		mSmsText = (TextView) ((Activity) mContext).findViewById(R.id.smsText);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// INVISIBLE hides the document and signature panels after every finished load, while
		// keeping their layout space.
		mLayoutDocument.setVisibility(View.INVISIBLE);
		mSignatureLayout.setVisibility(View.INVISIBLE);
			try {
				// Each dialog is dismissed and its reference cleared, so later callbacks find null
				// and skip it. The same pattern repeats in the start, error and SSL callbacks.
				if (SolveNexUtils.getViewFromContext(mContext).getProgressDialog() != null) {
					SolveNexUtils.getViewFromContext(mContext).getProgressDialog().dismiss();
					SolveNexUtils.getViewFromContext(mContext).setProgressDialog(null);
				}
				if (SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog() != null) {
					SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog().dismiss();
					SolveNexUtils.getViewFromContext(mContext).setLoadWebViewDialog(null);
				}
				if (SolveNexUtils.getViewFromContext(mContext).getListeners().size() > 0) {
					for (SolveNexEventListener listener : SolveNexUtils.getViewFromContext(mContext)
							.getListeners())
						listener.onPageFinished(view, url);
				}
			} catch (Exception e) {
			} catch (Throwable e) {
				throw e;
			}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.currentURL = url;
		try {
			// The previous dialogs are closed first so none is left behind. A new indeterminate
			// dialog is then shown only when the view has a progress message.
			if (SolveNexUtils.getViewFromContext(mContext).getProgressDialog() != null) {
				SolveNexUtils.getViewFromContext(mContext).getProgressDialog().dismiss();
				SolveNexUtils.getViewFromContext(mContext).setProgressDialog(null);
			}
			if (SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog() != null) {
				SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog().dismiss();
				SolveNexUtils.getViewFromContext(mContext).setLoadWebViewDialog(null);
			}
			if (SolveNexUtils.getViewFromContext(mContext).getProgressMessage() != null) {
				String progMessage = SolveNexUtils.getViewFromContext(mContext)
						.getProgressMessage();
				SolveNexUtils.getViewFromContext(mContext).setProgressDialog(ProgressDialog.show(
						mContext, "",
						SolveNexUtils.getViewFromContext(mContext).getProgressMessage(), true));
			}
		} catch (Exception e) {
		} catch (Throwable e) {
			throw e;
		}

		// A start that follows a hand-off in shouldOverrideUrlLoading leaves reader mode untouched
		// and sends no onUrlLoading.
		if (!isRedirected) {
			try
			{
				boolean deactivateReaderMode = SolveNexUtils.getViewFromContext(mContext).isReaderModeON();
				if (deactivateReaderMode)
				{
					// disableReaderMode runs only when an NFC adapter exists, but the flag is
					// cleared either way.
					NfcAdapter adapterNFC = SolveNexUtils.getViewFromContext(mContext).getNfcAdapter();
					if (adapterNFC!=null)
					{
						SolveNexUtils.getViewFromContext(mContext).disableReaderMode();
					}
					
					SolveNexUtils.getViewFromContext(mContext).setReaderModeON(false);
				}
			}
			catch (Exception e) {
				if (e instanceof NullPointerException) {
					e.getMessage();
				} else {
					e.getMessage();
				}
				// If disabling throws, the flag is still cleared, so the next start does not try
				// again.
				if (mContext!=null && SolveNexUtils.getViewFromContext(mContext)!=null)
				{
					SolveNexUtils.getViewFromContext(mContext).setReaderModeON(false);
				}
			}
			
			if (SolveNexUtils.getViewFromContext(mContext).getListeners().size() > 0) {
				for (SolveNexEventListener listener : SolveNexUtils.getViewFromContext(mContext)
						.getListeners())
					listener.onUrlLoading(url);
			}
		}

		// The flag is reset after every start, so only the one start that follows a hand-off is
		// skipped.
		isRedirected = false;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Error callbacks close both dialogs as onPageFinished does, but leave the panels visible,
		// then pass the failure on to listeners.
		super.onReceivedError(view, errorCode, description, failingUrl);
		try {
			if (SolveNexUtils.getViewFromContext(mContext).getProgressDialog() != null) {
				SolveNexUtils.getViewFromContext(mContext).getProgressDialog().dismiss();
				SolveNexUtils.getViewFromContext(mContext).setProgressDialog(null);
			}
			if (SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog() != null) {
				SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog().dismiss();
				SolveNexUtils.getViewFromContext(mContext).setLoadWebViewDialog(null);
			}
			if (SolveNexUtils.getViewFromContext(mContext).getListeners().size() > 0) {
				for (SolveNexEventListener listener : SolveNexUtils.getViewFromContext(mContext)
						.getListeners())
					listener.onReceivedError(view, errorCode, description, failingUrl);
			}
		} catch (Exception e) {
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request,
			WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
		try {
			if (SolveNexUtils.getViewFromContext(mContext).getProgressDialog() != null) {
				SolveNexUtils.getViewFromContext(mContext).getProgressDialog().dismiss();
				SolveNexUtils.getViewFromContext(mContext).setProgressDialog(null);
			}
			if (SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog() != null) {
				SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog().dismiss();
				SolveNexUtils.getViewFromContext(mContext).setLoadWebViewDialog(null);
			}
			if (SolveNexUtils.getViewFromContext(mContext).getListeners().size() > 0) {
				for (SolveNexEventListener listener : SolveNexUtils.getViewFromContext(mContext)
						.getListeners())
					listener.onReceivedHttpError(view, request, errorResponse);
			}
		} catch (Exception e) {
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		try {
			// Listeners hear of each request, but their returned responses are discarded; the
			// result comes from super.
			if (SolveNexUtils.getViewFromContext(mContext).getListeners().size() > 0) {
				for (SolveNexEventListener listener : SolveNexUtils.getViewFromContext(mContext)
						.getListeners())
					listener.shouldInterceptRequest(view, url);
			}
		} catch (Exception e) {
		} catch (Throwable e) {
			throw e;
		}
		return super.shouldInterceptRequest(view, url);
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

		// Comprobar si la URL actual es una trustedURL para proceder con la
		// carga de la pagina

		try {
			// error.getUrl(), the URL that raised the error, is checked against each trusted
			// prefix. A null or empty list leaves trusted false.
			boolean trusted = false;
			if (SolveNexUtils.getViewFromContext(mContext).getTrustedURLs() != null
					&& SolveNexUtils.getViewFromContext(mContext).getTrustedURLs().length > 0) {
				for (String trustedURL : SolveNexUtils.getViewFromContext(mContext).getTrustedURLs()) {
					if (matchesTrustedURL(error.getUrl(), trustedURL)) {
						trusted = true;
						break;
					}
				}
			}
			if (trusted) {
				// proceed() loads the page despite the error, and the early return skips super,
				// whose default implementation cancels the handler.
				handler.proceed();
				return;
			} else {
				if (SolveNexUtils.getViewFromContext(mContext).getProgressDialog() != null) {
					SolveNexUtils.getViewFromContext(mContext).getProgressDialog().dismiss();
					SolveNexUtils.getViewFromContext(mContext).setProgressDialog(null);
				}
				if (SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog() != null) {
					SolveNexUtils.getViewFromContext(mContext).getLoadWebViewDialog().dismiss();
					SolveNexUtils.getViewFromContext(mContext).setLoadWebViewDialog(null);
				}
				// Listeners get the same handler, and then super runs and cancels it.
				if (SolveNexUtils.getViewFromContext(mContext).getListeners().size() > 0) {
					for (SolveNexEventListener listener : SolveNexUtils
							.getViewFromContext(mContext).getListeners())
						listener.onReceivedSslError(view, handler, error);
				}
			}
		} catch (Exception e) {
		} catch (Throwable e) {
			throw e;
		}
		super.onReceivedSslError(view, handler, error);
	}

	private static boolean matchesTrustedURL(String url, String trustedURL) {
		if (url == null || trustedURL == null || trustedURL.length() == 0) {
			return false;
		}
		if (Uri.parse(url).getEncodedUserInfo() != null) {
			return false;
		}
		String target = url.toLowerCase(Locale.US);
		String prefix = trustedURL.toLowerCase(Locale.US);
		if (prefix.indexOf("://") == -1) {
			int schemeEnd = target.indexOf("://");
			if (schemeEnd != -1) {
				target = target.substring(schemeEnd + 3);
			}
		}
		if (!target.startsWith(prefix)) {
			return false;
		}
		if (target.length() == prefix.length() || prefix.endsWith("/")) {
			return true;
		}
		// The accepted boundaries are the starts of a path, port, query or fragment.
		char next = target.charAt(prefix.length());
		return next == '/' || next == ':' || next == '?' || next == '#';
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			// Any navigation first closes a visible SMS panel and turns NFC reader mode off,
			// before the URL is routed.
			if (mSmsLayout != null) {
				if (mSmsLayout.getVisibility() == View.VISIBLE) {
					SolveNexUtils.getViewFromContext(mContext).smsLayoutGone(false);
				}
			}
			
			boolean deactivateReaderMode = SolveNexUtils.getViewFromContext(mContext).isReaderModeON();
			if (deactivateReaderMode)
			{
				NfcAdapter adapterNFC = SolveNexUtils.getViewFromContext(mContext).getNfcAdapter();
				if (adapterNFC!=null)
				{
					SolveNexUtils.getViewFromContext(mContext).disableReaderMode();
				}
				
				SolveNexUtils.getViewFromContext(mContext).setReaderModeON(false);
			}

			// A URL containing this fragment is opened by another app via ACTION_VIEW and sets
			// isRedirected; the PDF and browser hand-offs below do not set it.
			if (url.contains("lgt/lgtidcardfe")) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				isRedirected = true;
				return true;
			}
			// Markers are matched case-insensitively anywhere in the URL. When both appear, the
			// PDF check wins over the browser check.
			if (url.toLowerCase(Locale.US).indexOf("openinpdfviewer=") >= 0) {
				if (SolveNexUtils.getViewFromContext(mContext).isPdfNativeViewer()) {
					((Activity) mContext).runOnUiThread(new Runnable() {
						public void run() {
							// The download task is created and started through runOnUiThread.
							new DownloadService(mJavascriptArgs, url, mContext).execute();
						}
					});
					return true;
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					mContext.startActivity(intent);
					return true;
				}
			} else if (url.toLowerCase(Locale.US).indexOf("openinwebbrowser=true") >= 0 ||
					url.toLowerCase(Locale.US).indexOf("openinwebbrowser=1") >= 0) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				mContext.startActivity(intent);
				return true;
			} else {
				// Ordinary navigation clears the SMS text and tells listeners. It then returns
				// false so that WebView loads the page itself.
				if (mSmsText != null)
					mSmsText.setText("");
	
				if (SolveNexUtils.getViewFromContext(mContext).getListeners().size() > 0) {
					for (SolveNexEventListener listener : SolveNexUtils
							.getViewFromContext(mContext).getListeners())
						listener.shouldOverrideUrlLoading(view, url);
				}
				
			}
		} catch (Exception e) {
		}
		// Also reached when any step above throws, so a failure lets WebView load the URL.
		return false;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		try {
			if (SolveNexUtils.getViewFromContext(mContext).getListeners().size() > 0) {
				for (SolveNexEventListener listener : SolveNexUtils.getViewFromContext(mContext)
						.getListeners())
					listener.shouldInterceptRequest(view, request);
			}
		} catch (Exception e) {
		} catch (Throwable e) {
			throw e;
		}
		return super.shouldInterceptRequest(view, request);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		// The string form of the request's Uri goes through the same checks as in the legacy
		// overload.
		String url = request.getUrl().toString();

		try {
			if (mSmsLayout != null) {
				if (mSmsLayout.getVisibility() == View.VISIBLE) {
					SolveNexUtils.getViewFromContext(mContext).smsLayoutGone(false);
				}
			}
			
			boolean deactivateReaderMode = SolveNexUtils.getViewFromContext(mContext).isReaderModeON();
			if (deactivateReaderMode)
			{
				NfcAdapter adapterNFC = SolveNexUtils.getViewFromContext(mContext).getNfcAdapter();
				if (adapterNFC!=null)
				{
					SolveNexUtils.getViewFromContext(mContext).disableReaderMode();
				}
				
				SolveNexUtils.getViewFromContext(mContext).setReaderModeON(false);
			}
			
			if (url.contains("lgt/lgtidcardfe")) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				isRedirected = true;
				return true;
			}

			if (url.toLowerCase(Locale.US).indexOf("openinpdfviewer=") >= 0) {
				if (SolveNexUtils.getViewFromContext(mContext).isPdfNativeViewer()) {
					((Activity) mContext).runOnUiThread(new Runnable() {
						public void run() {
							new DownloadService(mJavascriptArgs, request.getUrl().toString(), mContext)
									.execute();
						}
					});
					return true;
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					mContext.startActivity(intent);
					return true;
				}
			} else if (url.toLowerCase(Locale.US).indexOf("openinwebbrowser=true") >= 0 ||
					url.toLowerCase(Locale.US).indexOf("openinwebbrowser=1") >= 0) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				mContext.startActivity(intent);
				return true;
			} else {
				if (mSmsText != null)
					mSmsText.setText("");
	
				if (SolveNexUtils.getViewFromContext(mContext).getListeners().size() > 0) {
					for (SolveNexEventListener listener : SolveNexUtils
							.getViewFromContext(mContext).getListeners())
						listener.shouldOverrideUrlLoading(view, request);
				}
			}

		} catch (Exception e) {
		}
		return false;
	}

}
