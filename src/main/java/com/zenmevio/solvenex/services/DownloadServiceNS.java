/*
 * Downloads one or more PDF documents over HTTP on a background thread, shows them in PDFView
 * widgets inside the host view's document container, then sets up the sign, reject, cancel, close
 * and print buttons. onPreExecute builds the views: a TabHost with one tab per document entry when
 * signing with more than 15 arguments, otherwise a single view keyed "Default". doInBackground
 * opens one connection per document and stores its stream and URL under the same key.
 * onProgressUpdate loads the starting tab as its data arrives, and the tab listener loads other
 * tabs the first time they are selected. onPostExecute either shows the document layer or
 * navigates to signatureArgs[6] with an error code.
 */
package com.zenmevio.solvenex.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.zenmevio.solvenex.ErrorCode;
import com.zenmevio.solvenex.SolveNexViewNS;

import es.dorrodor.sealsignbss.SealSignBSSView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Progress values are map keys of downloaded documents; the result is null on success or the
 * exception that stopped the download.
 */
public class DownloadServiceNS extends AsyncTask<Void, String, Exception> {

	/**
	 * Compared with the text before the first ':' in signatureArgs[0]; a match selects the
	 * biometric signature panel, any other value selects PKI input.
	 */
	private static final String BIO_SIGN = "lgtbiosig";
	private static final String TAG = BIO_SIGN + "-download";
	
	// Param
	private boolean signing = true;
	/**
	 * Indexes read in this class: 0 (signature type prefix), 2 (document URL in single-document
	 * signing), 6 (base URL for error redirects) and 15 onwards (one "name|url" entry per tabbed
	 * document).
	 */
	private String[] signatureArgs = null;
	/**
	 * Only read when signing is false, in place of signatureArgs[2].
	 */
	private String viewerUrl = null;
	private SolveNexViewNS mSolveNexViewNS;
	private Context mContext;

	// Views
	private TextView mPkiNacTextBox;
	private EditText mNacPkiInput;
	private Button mClearButton;
	private SealSignBSSView mSignatureView;
	private Button mImgCancel, mImgSign, mImgReject, mImgClose, mImgPrint;
	private RelativeLayout mDocumentContainer, mLayoutDocument, mSignatureViewLayout;

	// url
	private String[] mTrustedURLs;

	// print button is avaliable for api >= 19
	public DownloadServiceNS(String[] args, SolveNexViewNS solveNexView) {
		signatureArgs = args;
		signing = true;
		this.mSolveNexViewNS = solveNexView;
		initViews();
	}

	public DownloadServiceNS(String[] args, Context context, SolveNexViewNS solveNexView) {
		signatureArgs = args;
		signing = true;

		this.mSolveNexViewNS = solveNexView;
		initViews();
	}

	/**
	 * Viewer mode: signing is false, so one document is loaded from aviewerUrl and only the close
	 * and print buttons can end up visible.
	 */
	public DownloadServiceNS(String[] args, String aviewerUrl,
			SolveNexViewNS solveNexView) {
		signatureArgs = args;
		viewerUrl = aviewerUrl;
		signing = false;

		this.mSolveNexViewNS = solveNexView;
		initViews();
	}

	public DownloadServiceNS(String[] args, String aviewerUrl, Context context,
			SolveNexViewNS solveNexView) {
		signatureArgs = args;
		viewerUrl = aviewerUrl;
		signing = false;

		this.mSolveNexViewNS = solveNexView;
		initViews();
	}

	/**
	 * Must run in every constructor, because onPreExecute and onPostExecute use these copied
	 * references without null checks.
	 */
	private void initViews() {
		//layout
		mDocumentContainer = mSolveNexViewNS.documentContainer;
		mLayoutDocument = mSolveNexViewNS.layoutDocument;
		mSignatureViewLayout = mSolveNexViewNS.signatureViewLayout;

		//views
		mNacPkiInput = mSolveNexViewNS.nacPkiInput;
		mImgCancel = mSolveNexViewNS.imgCancel;
		mImgClose = mSolveNexViewNS.imgClose;
		mImgSign = mSolveNexViewNS.imgSign;
		mImgReject = mSolveNexViewNS.imgReject;
		mImgPrint = mSolveNexViewNS.imgPrint;
		mPkiNacTextBox = mSolveNexViewNS.pkiNacTextBox;
		mSignatureView = mSolveNexViewNS.signatureView;
		mClearButton = mSolveNexViewNS.clearButton;

		//trusted urls
		mTrustedURLs = mSolveNexViewNS.getTrustedURLs();
	}

	private String getActiveDocumentUrl() {
		return mSolveNexViewNS.getActiveDocumentUrl();
	}

	/**
	 * Called from both the background thread and the UI thread; the stored value ends up as
	 * whichever document was set last.
	 */
	private void setActiveDocumentUrl( String url ) {
		mSolveNexViewNS.setActiveDocumentUrl(url);
	}

	private void hideDocumentLayer() {
		mSolveNexViewNS.layoutDocument.setVisibility(View.INVISIBLE);
	}

	/**
	 * Copied into the PKI input field once and then reset to null, so a later run does not reuse
	 * it.
	 */
	private String nacPkiId;

	/**
	 * Runs on the UI thread before doInBackground. Any exception is swallowed, so a failure
	 * partway leaves the views partly built while the download still starts.
	 */
	@Override
	protected void onPreExecute() {
		try {

			try {// Handle progress dialog dismiss
				if(this.mSolveNexViewNS.getProgressDialog()!=null)
					this.mSolveNexViewNS.getProgressDialog().dismiss();
			}catch (Exception e){
				e.getMessage();
			}finally{
				this.mSolveNexViewNS.setProgressDialog(null);
			}

			// Cleared so the first document downloaded can claim the active URL through the null
			// check in doInBackground.
			setActiveDocumentUrl(null);

			try {
				this.mSolveNexViewNS.setProgressDialog( ProgressDialog.show(
						this.mSolveNexViewNS.activity, "", ""));
			}catch (Exception e){
				e.getMessage();
			}

			// Drops views from an earlier run so only this task's documents are shown.
			mDocumentContainer.removeAllViews();

			System.gc();

			View v;
			// With more than 15 arguments while signing, each entry from index 15 on is a tab; for
			// example 17 arguments give two tabs.
			if (signing && signatureArgs.length > 15) {

				FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				FrameLayout.LayoutParams wParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

				TabHost host = new TabHost(mSolveNexViewNS.activity.getApplicationContext(), null);
				host.setLayoutParams(tParams);
				host.setId(new Random().nextInt());
				// Loads a tab's PDF the first time it is selected if its stream has already
				// arrived; otherwise it records the tab as startingTab so onProgressUpdate loads
				// it when its download is published.
				host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
					@Override
					public void onTabChanged(String tabId) {
						// The identity check works because put(key, false) autoboxes to the cached
						// Boolean.FALSE instance.
						if(pdfViews.get(tabId)==Boolean.FALSE && pdfPaths.containsKey(tabId)) {
							// Marked as loaded before load() so selecting the tab again does not
							// reuse a stream that has already been read.
							pdfViews.put(tabId, true);
							pdfViews2.get(tabId)
									.fromStream(pdfPaths.get(tabId))
									.enableAnnotationRendering(true)
									.onRender( new OnRenderListener() {
										@Override
										public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
											pdfViews2.get(tabId).fitToWidth();
										}
									})
									.onDraw(new OnDrawListener() {
										@Override
										public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
											// Compares canvas width and height to detect a change
											// of orientation, flips the shared landscape flag and
											// refits the displayed page, so each change refits
											// only once.
											if (canvas.getWidth()>canvas.getHeight() && !landscape){
												landscape = true;
												pdfViews2.get(tabId).fitToWidth(displayedPage);
											}
											else if (canvas.getWidth()<canvas.getHeight() && landscape){
												landscape = false;
												pdfViews2.get(tabId).fitToWidth(displayedPage);
											}
										}
									})
									.load();

						} else
							startingTab = tabId;

						setActiveDocumentUrl(pdfPaths2.get(tabId));
					}
				});

				LinearLayout lh = new LinearLayout(mSolveNexViewNS.activity.getApplicationContext());
				lh.setLayoutParams(tParams);
				lh.setBackgroundColor(Color.WHITE);
				lh.setOrientation(LinearLayout.VERTICAL);
				lh.setId(new Random().nextInt());
				
				TabWidget tw = new TabWidget(mSolveNexViewNS.activity.getApplicationContext());
				tw.setLayoutParams(wParams);
				// TabHost.setup() finds its children by these two framework ids, so they cannot be
				// replaced by random ids like the others.
				tw.setId(android.R.id.tabs);

				FrameLayout fl = new FrameLayout(mSolveNexViewNS.activity.getApplicationContext());
				fl.setLayoutParams(tParams);
				fl.setId(android.R.id.tabcontent);
				
				lh.addView(tw);
				lh.addView(fl);
				host.addView(lh);
				// setup() must come after the children are added and before any addTab call.
				host.setup();
                
				// The tab key is the decimal hashCode of the entry's name; doInBackground builds
				// the same key, so all four maps line up. Two entries with the same name share one
				// key.
				for (int i = 15; i < signatureArgs.length; i++) {
					final String[] documentData = signatureArgs[i].split("\\|");
					TabHost.TabSpec spec = host.newTabSpec(Integer.toString(documentData[0].hashCode()));
					spec.setIndicator(documentData[0]);
				    // When TabHost builds a tab's content, the new view is registered as not yet
				    // loaded. Adding the first tab selects it, so the listener runs before any
				    // download and sets startingTab to that tab's key.
				    spec.setContent(new TabHost.TabContentFactory() {
				        public View createTabContent(String tag) {

							PDFView pdfViewTemp = new PDFView(mSolveNexViewNS.activity.getApplicationContext(), null);
							pdfViewTemp.setBackgroundColor(Color.WHITE);
							pdfViewTemp.setLayoutParams(tParams);
							pdfViewTemp.setId(new Random().nextInt());
							pdfViews.put( Integer.toString(documentData[0].hashCode()), false);
							pdfViews2.put(Integer.toString(documentData[0].hashCode()), pdfViewTemp);

							return pdfViewTemp;
				        }
				    });
					
					host.addTab(spec);
				}
				
				mDocumentContainer.addView(host);
			} else {
				// Single-document case, using the same "Default" key that doInBackground uses.
				v = new PDFView(mSolveNexViewNS.activity.getApplicationContext(), null);
				v.setBackgroundColor(Color.WHITE);
				v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				v.setId(new Random().nextInt());
				pdfViews.put("Default", false);
				pdfViews2.put("Default", (PDFView)v);
				mDocumentContainer.addView(v);
			}
			
			// Arguments with no ':' still give one part, which will not match BIO_SIGN, so they
			// select PKI.
			String[] temp = signatureArgs[0].split("\\:");
			this.mSolveNexViewNS.setPkiSignature(!BIO_SIGN.equals(temp[0]));

			// Controles para PKI
			if (this.mSolveNexViewNS.isPkiSignature()) {
				if (mNacPkiInput != null) {
					mNacPkiInput.setText(nacPkiId);
					nacPkiId = null;
				}

				// The panel takes 20% of screen height, or 32% in landscape; for a 1920 px screen
				// that is 384 or 614 px after the int cast.
				double height = this.mSolveNexViewNS.getScreenHeightInPixels() * 0.2;
				if(this.mSolveNexViewNS.isDeviceInTheLandscapeMode()){
					height = this.mSolveNexViewNS.getScreenHeightInPixels() * 0.32;
				}

				// Keeps the existing width and replaces only the height.
				int width = mSignatureViewLayout.getLayoutParams().width;
				RelativeLayout.LayoutParams svParams = new RelativeLayout.LayoutParams(
						width, (int) height);
				mSignatureViewLayout.setLayoutParams(svParams);
				mPkiNacTextBox.setVisibility(View.VISIBLE);
				mNacPkiInput.setVisibility(View.VISIBLE);
			} else {
				mClearButton.setVisibility(View.VISIBLE);
				mSignatureView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.getMessage();
		}
		super.onPreExecute();
	}

	/**
	 * Key whose download onProgressUpdate loads as soon as it arrives; it follows the tab the user
	 * is viewing.
	 */
	String startingTab = "Default";
	/**
	 * pdfPaths holds the open download streams, pdfPaths2 the source URLs, pdfViews whether a view
	 * has been loaded, and pdfViews2 the views themselves. All are keyed by tab id or "Default".
	 */
	// Filled by the download thread while the tab listener reads them.
	ConcurrentHashMap<String, InputStream> pdfPaths = new ConcurrentHashMap<>();
	ConcurrentHashMap<String, String> pdfPaths2 = new ConcurrentHashMap<>();
	/**
	 * These two plain maps are read and written only from the UI-thread callbacks, unlike the two
	 * filled by doInBackground.
	 */
	HashMap<String, Boolean> pdfViews = new HashMap<>();
	HashMap<String, PDFView> pdfViews2 = new HashMap<>();
	/**
	 * Shared by the draw listeners of every view.
	 */
	boolean landscape = false;

	@Override
	protected Exception doInBackground(Void... voids){
		try {
			// url del doc a firmar es el indice 2 del array signingargs
			// la url del pdf a visualizar es el viewerUrl
			setActiveDocumentUrl(null);

			HttpURLConnection pdfUrl;
			if (signing && signatureArgs.length > 15) {
				for (int i = 15; i < signatureArgs.length; i++) {
					String[] split = signatureArgs[i].split("\\|");
					// An entry without '|' makes split[1] throw, and that exception is returned
					// like a network error.
					pdfUrl = (HttpURLConnection) new URL(split[1]).openConnection();
					pdfUrl.setDoInput(true);
					pdfUrl.connect();
					// HttpURLConnection's getInputStream throws for error statuses, so an HTTP
					// error turns into the returned exception.
					pdfUrl.getResponseCode();

					// The stream is stored open; PDFView reads it later on the UI thread.
					pdfPaths.put(Integer.toString(split[0].hashCode()), pdfUrl.getInputStream());
					pdfPaths2.put(Integer.toString(split[0].hashCode()), split[1]);

					if(getActiveDocumentUrl() == null){
						setActiveDocumentUrl(pdfPaths2.get( Integer.toString(split[0].hashCode()) ) );
					}

					// Sends the key to onProgressUpdate on the UI thread.
					publishProgress(Integer.toString(split[0].hashCode()));
				}
			} else {
				String urlS;
				if (signing) {
					urlS = signatureArgs[2];
				} else {
					urlS = viewerUrl;
				}
				pdfUrl = (HttpURLConnection) new URL(urlS).openConnection();
				pdfUrl.setDoInput(true);
				pdfUrl.connect();
				pdfUrl.getResponseCode();
				pdfPaths.put("Default", pdfUrl.getInputStream());
				pdfPaths2.put("Default", urlS);

				setActiveDocumentUrl(pdfPaths2.get("Default"));

				publishProgress("Default");
			}

			return null;
		} catch (Exception e) {
			e.getMessage();
			return e;
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
		if (values[0].equals(startingTab)) {
			// The tab shown is the document to sign, even if another download claimed it first.
			setActiveDocumentUrl(pdfPaths2.get(startingTab));
			pdfViews.put(startingTab, true);
			pdfViews2.get(startingTab)
					.fromStream(pdfPaths.get(startingTab))
					.enableAnnotationRendering(true)
					.onRender( new OnRenderListener() {
						@Override
						public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
							// values[0] equals startingTab at the time of this call, so the
							// listener refits the view that was loaded.
							pdfViews2.get(values[0]).fitToWidth();
						}
					})
					.onDraw(new OnDrawListener() {
						@Override
						public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
							if (canvas.getWidth()>canvas.getHeight() && !landscape){
								landscape = true;
								pdfViews2.get(values[0]).fitToWidth(displayedPage);
							}
							else if (canvas.getWidth()<canvas.getHeight() && landscape){
								landscape = false;
								pdfViews2.get(values[0]).fitToWidth(displayedPage);
							}
						}
					})
					.load();
		}

		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Exception result) {
		try {
			if(this.mSolveNexViewNS.getProgressDialog()!=null)
				this.mSolveNexViewNS.getProgressDialog().dismiss();
		}catch (Exception e){
			e.getMessage();
		}finally{
			this.mSolveNexViewNS.setProgressDialog(null);
		}

		if (result == null) { // URL correcta, si se obtiene el documento.
			try{
				mImgSign.setText(this.mSolveNexViewNS.getWebapp().getSignButtonText());
				mImgCancel.setText(this.mSolveNexViewNS.getWebapp().getExitButtonText());
				mImgReject.setText(this.mSolveNexViewNS.getWebapp().getRejectButtonText());

				// The print button text and state are touched only on API 19 (KITKAT) and above.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					mImgPrint.setText(this.mSolveNexViewNS.getWebapp().getPrintButtonText());
				}

				if (signing) {// se muestran los botones apropiados en cada caso
					mImgClose.setVisibility(View.INVISIBLE);

					// Cancel is shown only when the host supplied text for it; print also needs
					// the host's print flag.
					if (mImgCancel.getText().length()>0){
						mImgCancel.setVisibility(View.VISIBLE);
					} else {
						mImgCancel.setVisibility(View.INVISIBLE);
					}

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						if( mImgPrint.getText().length()>0 && this.mSolveNexViewNS.isEnablePrintButton() ){
							mImgPrint.setVisibility(View.VISIBLE);
						}else{
							mImgPrint.setVisibility(View.INVISIBLE);	
						}
					}


					mImgReject.setVisibility(View.VISIBLE);
					mImgSign.setVisibility(View.VISIBLE);

					mImgClose.setEnabled(false);
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						mImgPrint.setEnabled(true);
					}
					mImgCancel.setEnabled(true);
					mImgReject.setEnabled(true);
					mImgSign.setEnabled(true);

					
					mImgSign.getBackground().setColorFilter( -65536, PorterDuff.Mode.MULTIPLY);
					// Each setColorFilter call replaces the previous filter on the same drawable,
					// so only the second value takes effect.
					mImgSign.getBackground().setColorFilter( -16711936, PorterDuff.Mode.MULTIPLY);

					mImgReject.getBackground().setColorFilter( -65536, PorterDuff.Mode.MULTIPLY);
					
					mImgReject.getBackground().setColorFilter( -65536, PorterDuff.Mode.MULTIPLY);
					
					
				} else {
					mImgClose.setVisibility(View.VISIBLE);
					mImgCancel.setVisibility(View.INVISIBLE);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
						if( mImgPrint.getText().length()>0 && this.mSolveNexViewNS.isEnablePrintButton() ){
							mImgPrint.setVisibility(View.VISIBLE);
						}else{
							mImgPrint.setVisibility(View.INVISIBLE);
						}
					}

					mImgReject.setVisibility(View.INVISIBLE);
					mImgSign.setVisibility(View.INVISIBLE);

					mImgClose.setEnabled(true);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						mImgPrint.setEnabled(true);
					}
					mImgCancel.setEnabled(false);
					mImgReject.setEnabled(false);
					mImgSign.setEnabled(false);
				}

				// Si se ejecuta en Phone hay que ocultar el texto de los
				// botones.
				if (!this.mSolveNexViewNS.isTabletSize()) {
					mImgSign.setText(null);
					mImgCancel.setText(null);
					mImgReject.setText(null);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						mImgPrint.setText(null);
					}
				}

				// Width is set to WRAP_CONTENT so each button's width fits what it now shows.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImgSign
						.getLayoutParams();
				layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				mImgSign.setLayoutParams(layoutParams);

				layoutParams = (RelativeLayout.LayoutParams) mImgCancel.getLayoutParams();
				layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				mImgCancel.setLayoutParams(layoutParams);

				layoutParams = (RelativeLayout.LayoutParams) mImgReject.getLayoutParams();
				layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				mImgReject.setLayoutParams(layoutParams);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					layoutParams = (RelativeLayout.LayoutParams) mImgPrint.getLayoutParams();
					layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
					mImgPrint.setLayoutParams(layoutParams);
				}

				// The document layer is brought to the front and made visible only after all
				// buttons are set up.
				mLayoutDocument.bringToFront();

				mLayoutDocument.setVisibility(View.VISIBLE);
			}
			catch(Exception e){
				e.getMessage();
				try {
					this.mSolveNexViewNS.setProgressDialog( ProgressDialog.show(
							this.mSolveNexViewNS.activity.getApplicationContext(),
							"", this.mSolveNexViewNS.getProgressMessage(), true));
					
				}catch (Exception outEx){
					outEx.getMessage();
				}
				this.mSolveNexViewNS.setSignatureOnProgress(false);
				
				if( this.signing ){
					// The redirect has the form base?errorCode=code&errorCause=cause, built from
					// the ErrorCode constant.
					this.mSolveNexViewNS.goToUrl(
							this.signatureArgs[6] 
									+ "?errorCode="
									+ ErrorCode.ERROR_PREPARING_SIGNATURE_PANEL_EXCEPTION
											.getErrorCode()
									+ "&errorCause="
									+ ErrorCode.ERROR_PREPARING_SIGNATURE_PANEL_EXCEPTION
											.getErrorCause(), true);
				} else {
					this.mSolveNexViewNS.goToUrl(
							this.signatureArgs[6] 
									+ "?errorCode="
									+ ErrorCode.DOWNLOAD_SERVICE_ERROR
											.getErrorCode()
									+ "&errorCause="
									+ ErrorCode.DOWNLOAD_SERVICE_ERROR
											.getErrorCause(), true);
				}
			}
		} else { // Ha ocurrido un error al obtener el documento a firmar.
			try {
				this.mSolveNexViewNS.setProgressDialog( ProgressDialog.show(
						this.mSolveNexViewNS.activity.getApplicationContext(),
						"", this.mSolveNexViewNS.getProgressMessage(), true));
				
			}catch (Exception e){
				e.getMessage();
			}
			this.mSolveNexViewNS.setSignatureOnProgress(false);
			
			this.mSolveNexViewNS.goToUrl(
					this.signatureArgs[6] 
							+ "?errorCode="
							+ ErrorCode.DOWNLOAD_SERVICE_ERROR
									.getErrorCode()
							+ "&errorCause="
							+ ErrorCode.DOWNLOAD_SERVICE_ERROR
									.getErrorCause(), true);
		}

		super.onPostExecute(result);
	}
}
