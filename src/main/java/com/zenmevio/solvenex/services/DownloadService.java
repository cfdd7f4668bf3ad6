/*
 * Downloads one or more PDF documents over HTTP and shows them in the activity's document layer,
 * either for signing or for viewing only. onPreExecute runs on the UI thread and builds the
 * viewers: a TabHost with one lazily created PDFView per document when signing with more than 15
 * arguments, otherwise a single view. It also prepares the PKI or biometric signature area.
 * doInBackground opens the connections and publishes each document's key, and onProgressUpdate and
 * the tab listener then feed the stored streams into the views. onPostExecute sets up the action
 * buttons or, on failure, redirects to the URL in signatureArgs[6]; shared state lives in four
 * per-document maps and in the active document URL held by the context's view.
 */
package com.zenmevio.solvenex.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenmevio.solvenex.SolveNexUtils;
import com.zenmevio.solvenex.R;

import es.dorrodor.sealsignbss.SealSignBSSView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The result type is Exception: doInBackground returns the caught exception instead of throwing
 * it, and null means every download it tried was opened.
 */
public class DownloadService extends AsyncTask<Void, String, Exception> {

    private static final String TAG = "lgtbiosig";

    /**
     * Compared with the text before the first ':' of signatureArgs[0] to choose between biometric
     * and PKI signing.
     */
    private static final String BIO_SIGN = "lgtbiosig";

    /**
     * Must be an Activity: initViews, hideDocumentLayer and every UI callback cast it or pass it
     * to SolveNexUtils.
     */
    private Context mContext;
    private SealSignBSSView mSignatureView;
    private RelativeLayout mDocumentContainer;
    private RelativeLayout mLayoutDocument;
    private RelativeLayout mSignatureViewLayout;
    private EditText mNacPkiInput;
    private Button mImgCancel;
    private Button mImgReject;
    private Button mImgClose;
    private Button mImgSign;
    private Button mImgPrint;
    private Button mClearButton;
    private TextView mPkiNacTextBox;
    private String[] mTrustedURLs;
    /**
     * True for the constructors without viewerUrl; it selects the tabbed multi-document layout
     * (with more than 15 arguments), the Sign/Reject buttons, and signatureArgs[2] as the single
     * download URL.
     */
    private boolean signing = true;
    /**
     * Written into the PKI input by onPreExecute and then set to null, so a value is applied at
     * most once.
     */
    private String nacPkiId;
    private String[] signatureArgs = null;
    private String viewerUrl = null;
    /**
     * The active document URL lives on the view that SolveNexUtils returns for this context, not
     * in this task, and both the worker thread and the UI thread write it.
     */
    private String getActiveDocumentUrl() { return SolveNexUtils.getViewFromContext(mContext).getActiveDocumentUrl(); }
    private void setActiveDocumentUrl(String activeDocumentUrl) { SolveNexUtils.getViewFromContext(mContext).setActiveDocumentUrl(activeDocumentUrl); }
    /**
     * All four maps share one key per document: Integer.toString(name.hashCode()), or "Default" in
     * single-document mode. Two documents with the same name share a key, so the later one
     * replaces the earlier one's stream, URL and view. The first two are filled by the download
     * thread while the tab listener reads them.
     */
    ConcurrentHashMap <String,InputStream> pdfPaths = new ConcurrentHashMap<>();
    /**
     * Keyed like pdfPaths and holds each document's source URL, so selecting a tab can report it
     * as the active document.
     */
    ConcurrentHashMap <String,String> pdfPaths2 = new ConcurrentHashMap<>();
    /**
     * Loaded flag per key: false once the view exists, true once a stream has been handed to it,
     * so the tab listener won't load a view twice.
     */
    HashMap<String, Boolean> pdfViews = new HashMap<>();
    /**
     * The PDFView for each key, added directly in single-document mode or by the tab content
     * factory in tabbed mode.
     */
    HashMap <String,PDFView> pdfViews2 = new HashMap<>();
    //State variables
    String startingTab = "Default";
    /**
     * Shared by every view's draw callback; it records whether the last drawn canvas was wider
     * than tall, so fitToWidth runs again only when that changes. The startingTab above names the
     * document waiting to be shown and starts as "Default" for single-document mode.
     */
    boolean landscape = false;

    /**
     * Without a context, mContext stays null and no widgets are looked up.
     */
    public DownloadService(String[] signatureArgs) {
        this.signatureArgs = signatureArgs;
        this.signing = true;
    }

    /**
     * Supplying viewerUrl switches to view-only mode: that URL is downloaded instead of
     * signatureArgs[2], and the tab layout is never built.
     */
    public DownloadService(String[] signatureArgs, String viewerUrl) {
        this.signatureArgs = signatureArgs;
        this.viewerUrl = viewerUrl;
        this.signing = false;
    }

    public DownloadService(String[] signatureArgs, Context context) {
        this.signatureArgs = signatureArgs;
        this.signing = true;
        this.mContext = context;
        initViews();
    }

    public DownloadService(String[] signatureArgs, String viewerUrl, Context context) {
        this.signatureArgs = signatureArgs;
        this.viewerUrl = viewerUrl;
        this.signing = false;
        this.mContext = context;
        initViews();
    }


    /**
     * Resolves the widgets from the Activity's current layout. It has to run before execute,
     * because onPreExecute and onPostExecute use these fields.
     */
    private void initViews() {
        mDocumentContainer = (RelativeLayout) ((Activity) mContext).findViewById(R.id.documentContainer);
        mLayoutDocument = (RelativeLayout) ((Activity) mContext).findViewById(R.id.layoutDocument);
        mSignatureViewLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.signatureViewLayout);
        mNacPkiInput = (EditText) ((Activity) mContext).findViewById(R.id.nacPkiInput);
        mImgCancel = (Button)  ((Activity) mContext).findViewById(R.id.imgCancel);
        mImgClose = (Button)  ((Activity) mContext).findViewById(R.id.imgClose);
        mImgSign =  (Button)  ((Activity) mContext).findViewById(R.id.imgSign);
        mImgReject =  (Button)  ((Activity) mContext).findViewById(R.id.imgReject);
        mImgPrint =  (Button)  ((Activity) mContext).findViewById(R.id.imgPrint);
        mPkiNacTextBox =  (TextView)  ((Activity) mContext).findViewById(R.id.pkiNacTextBox);
        mSignatureView =  (SealSignBSSView)  ((Activity) mContext).findViewById(R.id.signatureView);
        mClearButton =  (Button)  ((Activity) mContext).findViewById(R.id.clearButton);

        mTrustedURLs = SolveNexUtils.getViewFromContext(mContext).getTrustedURLs();
    }


    /**
     * Hides the document layer that onPostExecute brings to the front.
     */
    private void hideDocumentLayer() {
        ((Activity) mContext).findViewById(R.id.layoutDocument).setVisibility(View.INVISIBLE);
    }


    /**
     * Runs on the UI thread before the download: replaces any progress dialog, empties the
     * document container, builds the viewer views and sets up the signature area. Any exception is
     * swallowed here, so the download still runs after a failure.
     */
    @Override
    protected void onPreExecute() {

         FrameLayout.LayoutParams mParams =  new FrameLayout.LayoutParams(
                 FrameLayout.LayoutParams.MATCH_PARENT,
                 FrameLayout.LayoutParams.MATCH_PARENT);
        try{
            // The old dialog is dismissed in its own try, so the reference is still cleared in
            // finally if dismissing throws.
            try {
                if (SolveNexUtils.getViewFromContext(mContext).getProgressDialog() != null) {
                    SolveNexUtils.getViewFromContext(mContext).getProgressDialog().dismiss();
                }
            } catch (Exception e) {
                e.getMessage();
            } finally {
                SolveNexUtils.getViewFromContext(mContext).setProgressDialog(null);
            }
            // Cleared before downloads start, so the first document doInBackground fetches can
            // claim it.
            setActiveDocumentUrl(null);
            SolveNexUtils.getViewFromContext(mContext).setProgressDialog(ProgressDialog.show(mContext, "", SolveNexUtils.getViewFromContext(mContext).getProgressMessage(), true));


            mDocumentContainer.removeAllViews();
            System.gc();
            // Entries from signatureArgs[15] onward each describe one document as "name|url"; for
            // example, 17 arguments give two tabs.
            if(signing && signatureArgs.length > 15){
                FrameLayout.LayoutParams mParams2 =  new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                final TabHost tabHost = new TabHost(mContext, null);
                tabHost.setLayoutParams(mParams);
                tabHost.setId(new Random().nextInt());
                // Fires on every tab change, including when addTab selects the first tab during
                // onPreExecute, before any stream exists. Example with tabs A and B: adding A
                // makes A the startingTab; if the user picks B before B arrives, startingTab
                // becomes B and onProgressUpdate loads B on arrival.
                tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                    @Override
                    public void onTabChanged(final String tabId) {
                        // put(..., false) autoboxes to Boolean.FALSE, so this identity check
                        // matches views not yet loaded; a missing key yields null and falls to the
                        // else branch.
                        if(pdfViews.get(tabId) == Boolean.FALSE && pdfPaths.containsKey(tabId)) {
                            pdfViews.put(tabId, true);
                            pdfViews2.get(tabId).fromStream(pdfPaths.get(tabId))
                                    .enableAnnotationRendering(true)
                                    .onRender(new OnRenderListener() {
                                        @Override
                                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                                            // After the first render the document is scaled to the
                                            // view's width.
                                            pdfViews2.get(tabId).fitToWidth();
                                        }
                                    })
                                    .onDraw(new OnDrawListener() {
                                        @Override
                                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                                            // Refits only when the canvas orientation differs from
                                            // the last one recorded, so each draw does not trigger
                                            // another fit.
                                            if (canvas.getWidth() > canvas.getHeight() && !landscape) {
                                                landscape = true;
                                                pdfViews2.get(tabId).fitToWidth(displayedPage);
                                            } else if (canvas.getWidth() < canvas.getHeight() && landscape) {
                                                landscape = false;
                                                pdfViews2.get(tabId).fitToWidth(displayedPage);
                                            }
                                        }
                                    })
                                    .load();

                        }
                        else{
                            // Either the stream hasn't arrived yet, or the view is already loaded;
                            // in both cases this tab becomes the one onProgressUpdate will load.
                            startingTab = tabId;
                        }

                        // Before this tab's download finishes pdfPaths2 has no entry, so the
                        // active URL becomes null until onProgressUpdate sets it.
                        setActiveDocumentUrl(pdfPaths2.get(tabId));

                    }
                });

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setLayoutParams(mParams);
                linearLayout.setBackgroundColor(Color.WHITE);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setId(new Random().nextInt());

                TabWidget tabWidget = new TabWidget(mContext);
                tabWidget.setLayoutParams(mParams2);
                // TabHost.setup() finds its children by these framework ids, android.R.id.tabs and
                // android.R.id.tabcontent, so they must be set exactly.
                tabWidget.setId(android.R.id.tabs);

                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setLayoutParams(mParams);
                frameLayout.setId(android.R.id.tabcontent);

                linearLayout.addView(tabWidget);
                linearLayout.addView(frameLayout);

                tabHost.addView(linearLayout);

                // Must come after the layout is added and before any addTab, because setup() looks
                // up the tab widget and content frame.
                tabHost.setup();

                // Tab tags are the decimal hashCode of the document name, the same key
                // doInBackground publishes; for example, the name "a" has hashCode 97, so its tag
                // is "97".
                for(int i = 15; i < signatureArgs.length; i++) {
                    String[] documentData = signatureArgs[i].split("\\|");
                    TabHost.TabSpec spec = tabHost.newTabSpec(Integer.toString(documentData[0].hashCode()));
                    spec.setIndicator(documentData[0]);
                    // TabHost asks the factory for content when a tab is first shown, so each
                    // PDFView and its false flag are registered only then.
                    spec.setContent(new TabHost.TabContentFactory() {
                        public PDFView createTabContent(String tag) {
                            PDFView pdfView = new PDFView(mContext, null);
                            pdfView.setBackgroundColor(Color.WHITE);
                            pdfView.setLayoutParams(mParams);
                            pdfView.setId(new Random().nextInt());
                            // Each factory captures its own loop iteration's documentData, so the
                            // key matches the tab's name.
                            pdfViews.put(Integer.toString(documentData[0].hashCode()), false);
                            pdfViews2.put(Integer.toString(documentData[0].hashCode()), pdfView);
                            return pdfView;
                        }
                    });
                    tabHost.addTab(spec);
                }
                mDocumentContainer.addView(tabHost);
            }
            else {
                // Single-document mode: one view under the key "Default", matching the initial
                // startingTab.
                PDFView pdfView = new PDFView(mContext, null);
                pdfView.setBackgroundColor(Color.WHITE);
                pdfView.setLayoutParams(mParams);
                pdfView.setId(new Random().nextInt());
                pdfViews.put("Default", false);
                pdfViews2.put("Default", pdfView);
                mDocumentContainer.addView(pdfView);
            }


            boolean bSignBio = false;
            String[] sArrFormulario;

            // Only the text before the first ':' of signatureArgs[0] decides the mode.
            sArrFormulario = signatureArgs[0].split("\\:");

            // True means PKI: the flag is set when that prefix differs from BIO_SIGN.
            bSignBio = !BIO_SIGN.equals(sArrFormulario[0]);


            SolveNexUtils.getViewFromContext(mContext).setPkiSignature(bSignBio);


            if (SolveNexUtils.getViewFromContext(mContext).isPkiSignature()) {

                if (mNacPkiInput != null) {

                    mNacPkiInput.setText(nacPkiId);
                    nacPkiId = null;
                }

                // The signature area is 20% of the screen height, or 32% in landscape; for
                // example, a 1920 px screen gives 384 or 614 px, with the cast truncating 614.4.
                int defaultHeight = (int) (SolveNexUtils.getViewFromContext(mContext).getScreenHeightInPixels() * 0.20);

                if (SolveNexUtils.getViewFromContext(mContext).isDeviceInTheLandscapeMode() == true) {
                    defaultHeight = (int) (SolveNexUtils.getViewFromContext(mContext).getScreenHeightInPixels() * 0.32);
                }
                // Keeps the layout's existing width; only the height changes.
                int width = mSignatureViewLayout.getLayoutParams().width;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, defaultHeight);

                mSignatureViewLayout.setLayoutParams(params);


                mPkiNacTextBox.setVisibility(View.VISIBLE);
                mNacPkiInput.setVisibility(View.VISIBLE);


            } else {

                // Biometric mode shows the drawing surface and its clear button instead of the
                // NAC/PKI input.
                mClearButton.setVisibility(View.VISIBLE);  //clearButton
                mSignatureView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.getMessage();
        }
        super.onPreExecute();
    }

    /**
     * Runs on a worker thread. getResponseCode sends each request, and HttpURLConnection's
     * getInputStream throws for error statuses, which lands in the catch. Each stream is stored
     * unread and consumed later on the UI thread when its view loads. The first failure ends the
     * loop and is returned, while earlier documents stay published.
     */
    @Override
    protected Exception doInBackground(Void... voids) {
        try{
            setActiveDocumentUrl(null);
            if(signing && signatureArgs.length > 15){
                for(int i = 15; i < signatureArgs.length; i++){
                    String[] documentData = signatureArgs[i].split("\\|");
                    URL url = new URL(documentData[1]);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();

                    connection.getResponseCode();
                    pdfPaths.put(Integer.toString(documentData[0].hashCode()), connection.getInputStream());
                    pdfPaths2.put(Integer.toString(documentData[0].hashCode()), documentData[1]);
                    // The first document to arrive becomes active until a tab selection or
                    // onProgressUpdate replaces it.
                    if(getActiveDocumentUrl() == null){
                        setActiveDocumentUrl(pdfPaths2.get(Integer.toString(documentData[0].hashCode())));
                    }
                    // Publishes only the key; onProgressUpdate looks up the stream and URL in the
                    // maps.
                    publishProgress(new String[]{Integer.toString(documentData[0].hashCode())});


                }
                return null;
            }


            String url_ = "";
            // Viewing always takes this single-document path, even with more than 15 arguments.
            if(signing) url_ = signatureArgs[2];
            else url_ = viewerUrl;
            URL url = new URL(url_);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();

            connection.getResponseCode();
            pdfPaths.put("Default", connection.getInputStream());
            pdfPaths2.put("Default", url_);
            setActiveDocumentUrl(pdfPaths2.get("Default"));

            publishProgress(new String[]{"Default"});
            return null;
        } catch(Exception ex) {
            ex.getMessage();
            return ex;
        }
    }
    /**
     * Runs on the UI thread with doInBackground's result. On success the labels come from the
     * webapp, signing mode shows Sign, Reject and Cancel, view mode shows Close, and the document
     * layer is shown. A returned or thrown exception shows a progress dialog, clears the
     * signature-in-progress flag, and navigates to signatureArgs[6] with errorCode and errorCause
     * query parameters.
     */
    @Override
    protected void onPostExecute(Exception e) {

        try {
            if (SolveNexUtils.getViewFromContext(mContext).getProgressDialog() != null) {
                SolveNexUtils.getViewFromContext(mContext).getProgressDialog().dismiss();
            }
        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            SolveNexUtils.getViewFromContext(mContext).setProgressDialog(null);
        }
        if(e == null) {
            try {
                //Set the sign, cancel, reject and print button texts from the webapp
                mImgSign.setText(SolveNexUtils.getViewFromContext(mContext).getWebapp().getSignButtonText());
                mImgCancel.setText(SolveNexUtils.getViewFromContext(mContext).getWebapp().getExitButtonText());
                mImgReject.setText(SolveNexUtils.getViewFromContext(mContext).getWebapp().getRejectButtonText());
                // The print button is only touched from API 19 (KitKat), the level where Android's
                // print framework starts.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    mImgPrint.setText(SolveNexUtils.getViewFromContext(mContext).getWebapp().getPrintButtonText());

                //If Sign
                if (signing) {
                    //Hide mImgClose
                    mImgClose.setVisibility(View.INVISIBLE);
                    //Show mImgCancel
                    if (mImgCancel.getText().length() > 0)
                        mImgCancel.setVisibility(View.VISIBLE);
                    else
                        mImgCancel.setVisibility(View.INVISIBLE);
                    //Show Print
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Print appears only when it has a label and the context's view enables
                        // printing.
                        if (mImgPrint.getText().length() > 0 && SolveNexUtils.getViewFromContext(mContext).isEnablePrintButton())
                            mImgPrint.setVisibility(View.VISIBLE);
                        else
                            mImgPrint.setVisibility(View.INVISIBLE);
                    }
                    //Show Sign/Reject
                    mImgReject.setVisibility(View.VISIBLE);
                    mImgSign.setVisibility(View.VISIBLE);
                    //Set Sign/Cancel/Reject state to enabled
                    mImgClose.setEnabled(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        mImgPrint.setEnabled(true);

                    mImgCancel.setEnabled(true);
                    mImgReject.setEnabled(true);
                    mImgSign.setEnabled(true);
                    //Tint Sign green and Reject red
                    mImgSign.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    mImgSign.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
                    mImgReject.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    mImgReject.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
                //If View
                else {
                    //Show mImgClose
                    mImgClose.setVisibility(View.VISIBLE);
                    //Hide mImgCancel
                    mImgCancel.setVisibility(View.INVISIBLE);
                    //Show Print
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (mImgPrint.getText().length() > 0 && SolveNexUtils.getViewFromContext(mContext).isEnablePrintButton())
                            mImgPrint.setVisibility(View.VISIBLE);
                        else
                            mImgPrint.setVisibility(View.INVISIBLE);
                    }
                    //Hide Sign/Reject
                    mImgReject.setVisibility(View.INVISIBLE);
                    mImgSign.setVisibility(View.INVISIBLE);
                    //Set Sign/Cancel/Reject state to disable
                    mImgClose.setEnabled(true);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        mImgPrint.setEnabled(true);
                    mImgCancel.setEnabled(false);
                    mImgReject.setEnabled(false);
                    mImgSign.setEnabled(false);
                }
                // On non-tablet sizes the labels are removed after they have been used to decide
                // visibility, so the buttons carry no text.
                if (!SolveNexUtils.getViewFromContext(mContext).isTabletSize()) {
                    mImgSign.setText(null);
                    mImgCancel.setText(null);
                    mImgReject.setText(null);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        mImgPrint.setText(null);
                }
                //Set Buttons width to Wrap Content
                RelativeLayout.LayoutParams layoutParams;
                // WRAP_CONTENT lets each button shrink to its remaining content once its text may
                // have been cleared.
                layoutParams = (RelativeLayout.LayoutParams) mImgSign.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mImgSign.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams) mImgCancel.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mImgCancel.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams) mImgReject.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mImgReject.setLayoutParams(layoutParams);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    layoutParams = (RelativeLayout.LayoutParams) mImgPrint.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mImgPrint.setLayoutParams(layoutParams);
                }
                //Show all the content
                mLayoutDocument.bringToFront();
                mLayoutDocument.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.getMessage();
                // Setting up the panel failed after a successful download; the error code depends
                // on whether this was a signing or a viewing task.
                SolveNexUtils.getViewFromContext(mContext).setProgressDialog(ProgressDialog.show(mContext, "",SolveNexUtils.getViewFromContext(mContext).getProgressMessage(), true));
                SolveNexUtils.getViewFromContext(mContext).setSignatureOnProgress(false);
                if (signing)
                    SolveNexUtils.getViewFromContext(mContext).goToUrl(signatureArgs[6] + "?errorCode=" + ErrorCode.ERROR_PREPARING_SIGNATURE_PANEL_EXCEPTION.getErrorCode() + "&errorCause=" + ErrorCode.ERROR_PREPARING_SIGNATURE_PANEL_EXCEPTION.getErrorCause(), true);
                else
                    SolveNexUtils.getViewFromContext(mContext).goToUrl(signatureArgs[6] + "?errorCode=" + ErrorCode.DOWNLOAD_SERVICE_ERROR.getErrorCode() + "&errorCause=" + ErrorCode.DOWNLOAD_SERVICE_ERROR.getErrorCause(), true);
            }
        }
        else {
            SolveNexUtils.getViewFromContext(mContext).setProgressDialog(ProgressDialog.show(mContext, "",SolveNexUtils.getViewFromContext(mContext).getProgressMessage(), true));
            SolveNexUtils.getViewFromContext(mContext).setSignatureOnProgress(false);
            // A download failed, whatever the mode, so this always reports the download error.
            SolveNexUtils.getViewFromContext(mContext).goToUrl(signatureArgs[6] + "?errorCode="+ErrorCode.DOWNLOAD_SERVICE_ERROR.getErrorCode()+"&errorCause="+ErrorCode.DOWNLOAD_SERVICE_ERROR.getErrorCause(), true);
        }

        super.onPostExecute(e);
    }

    /**
     * Runs on the UI thread once for each published key. Only the document whose key equals
     * startingTab is loaded here; the others wait in pdfPaths until their tab is selected. In
     * single-document mode both are "Default", so the one view loads as soon as its stream exists.
     */
    @Override
    protected void onProgressUpdate (String[] values) {
        if(values[0].equals(startingTab)){
            // The tab shown is the document to sign, even if another download claimed it first.
            setActiveDocumentUrl(pdfPaths2.get(startingTab));
            pdfViews.put(startingTab, true);
            pdfViews2.get(startingTab).fromStream(pdfPaths.get(startingTab))
                    .enableAnnotationRendering(true)
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            // values[0] equals startingTab here, so this refits the view just
                            // loaded even if startingTab changes later.
                            pdfViews2.get(values[0]).fitToWidth();
                        }
                    })
                    .onDraw(new OnDrawListener() {
                        @Override
                        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                            if (canvas.getWidth() > canvas.getHeight() && !landscape) {
                                landscape = true;
                                pdfViews2.get(values[0]).fitToWidth(displayedPage);
                            } else if (canvas.getWidth() < canvas.getHeight() && landscape) {
                                landscape = false;
                                pdfViews2.get(values[0]).fitToWidth(displayedPage);
                            }
                        }
                    })
                    .load();

        }
        super.onProgressUpdate(values);
    }

}
