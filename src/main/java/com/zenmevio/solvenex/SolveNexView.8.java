package com.zenmevio.solvenex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenmevio.solvenex.model.WebAppInterface;
import com.zenmevio.solvenex.services.SignaturePkiService;
import com.zenmevio.solvenex.services.SignatureService;
import com.zenmevio.solvenex.webkit.SolveNexWebChromeClient;
import com.zenmevio.solvenex.webkit.SolveNexWebClient;

import es.dorrodor.sealsignbss.SealSignBSSView;
import es.dorrodor.sealsignbss.uanct;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidParameterException;
import o.search;

public class SolveNexView extends FrameLayout {

    private static long INotificationSideChannel$Stub;
    static int getInterfaceDescriptor;
    static int INotificationSideChannel$Stub$Proxy;
    protected ProgressDialog progressDialog = null;
    private ProgressDialog loadWebViewDialog = null;
    String[] javascriptArgs;

    /**
     * If <b>true</b>: Respect the design in the width and height of the buttons.
     * <p/>
     * If <b>false</b>: Width of the buttons = wrap_content
     */
    private boolean fixedButtonWidth = true;

    private boolean defaultButtonTextSize = true;
    /**
     * Button width in dp
     */
    private int buttonWidthDP = 150;
    /**
     * Button text size in sp
     */
    private int buttonTextSize = 15;

    Context context = null;
    private Configuration config = null;
    private Activity activity = null;
    WebAppInterface webapp = new WebAppInterface();
    private WebView webMain = null;
    private RelativeLayout layoutMain;
    private RelativeLayout bottombar = null;

    SealSignBSSView signatureView = null;
    EditText nacPkiInput = null;

    Button saveButton = null;
    private Button clearButton = null;
    private ImageButton closeButton = null;
    Button imgClose = null;
    Button imgCancel = null;
    Button imgReject = null;
    Button imgSign = null;
    private Button imgPrint = null;

    private boolean bIsTabletSize = true;

    private boolean signatureOnProgress = false;

    /**
     * The context must be an Activity or the cast throws ClassCastException. initViews runs before
     * config is read.
     */
    public SolveNexView(final Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.activity = (Activity) this.context;

        initViews();

        config = context.getResources().getConfiguration();
    }

    /**
     * Same contract as the three-argument constructor: the context must be an Activity.
     */
    public SolveNexView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = (Activity) this.context;

        initViews();

        config = context.getResources().getConfiguration();
    }

    /**
     * Rebuilds the whole view on each call: clears children, recreates the layout, styles and
     * wires every button, configures the WebView, then loads url by GET or POST.
     */
    private void loadUrlCommon(String url, final byte[] postData, final boolean usePost) {
        loadWebViewDialog = null;
        // Everything is removed before the url check below, so a call with an empty url still
        // leaves this view empty when it throws.
        removeAllViews();

        // A null or empty url is rejected with InvalidParameterException; nothing is loaded.
        if (url==null || url.length()==0) {
            throw new InvalidParameterException("url is empty");
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        TypedArray a = this.context.getTheme().obtainStyledAttributes(
            new int[] {
                    android.R.attr.colorBackground,
                    android.R.attr.textColorPrimary,
                    android.R.attr.centerColor,
                    android.R.attr.panelColorForeground }
        );

        // Only index 3 (panelColorForeground) of the four requested attributes is read. The
        // fallback 0xFF00FF has a zero alpha byte, so a theme without the attribute gives a fully
        // transparent bar.
        int bottombarcolor = a.getColor(3, 0xFF00FF);
        // Recycle only after every value has been read from the array.
        a.recycle();

        this.createLayoutSms();

        this.bottombar.setBackgroundColor(bottombarcolor);
        // Converts dp to pixels for the current density, e.g. 150 dp at density 2.0 gives 300 px;
        // the int casts below drop any fraction.
        float buttonWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.buttonWidthDP, metrics) ;

        // The cast assumes the button sits in a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams cancelButtonParams = (RelativeLayout.LayoutParams) imgCancel.getLayoutParams();

        if (fixedButtonWidth) {
            cancelButtonParams.width = (int) buttonWidth;
        } else {
            cancelButtonParams.width = LayoutParams.WRAP_CONTENT;
        }
        imgCancel.setLayoutParams(cancelButtonParams);
        imgCancel.setText( webapp.getExitButtonText());

        // Text size is overridden only when defaultButtonTextSize is false; imgClose gets the size
        // here but never a fixed width.
        if (!defaultButtonTextSize) {
            imgCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
            imgClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        }

        RelativeLayout.LayoutParams signButtonParams = (RelativeLayout.LayoutParams) imgSign.getLayoutParams();
        if (fixedButtonWidth) {
            signButtonParams.width = (int) buttonWidth;
        } else {
            signButtonParams.width = LayoutParams.WRAP_CONTENT;
        }
        imgSign.setLayoutParams(signButtonParams);
        imgSign.setText( webapp.getSignButtonText());

        if (!defaultButtonTextSize) {
            imgSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        }

        RelativeLayout.LayoutParams rejectButtonParams = (RelativeLayout.LayoutParams) imgReject.getLayoutParams();
        if (fixedButtonWidth) {
            rejectButtonParams.width = (int) buttonWidth;
        } else {
            rejectButtonParams.width = LayoutParams.WRAP_CONTENT;
        }
        imgReject.setLayoutParams(rejectButtonParams);
        imgReject.setText( webapp.getRejectButtonText());

        if (!defaultButtonTextSize) {
            imgReject.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        }

        // PrintManager needs API 19, so the print button is neither sized nor wired below that
        // level.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams printButtonParams = (RelativeLayout.LayoutParams) imgPrint.getLayoutParams();
            if (fixedButtonWidth) {
                printButtonParams.width = (int) buttonWidth;
            } else {
                printButtonParams.width = LayoutParams.WRAP_CONTENT;
            }
            imgPrint.setLayoutParams(printButtonParams);
            imgPrint.setText(webapp.getPrintButtonText());

            if (!defaultButtonTextSize) {
                imgPrint.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
            }
        }

        // Only LARGE and XLARGE screen layouts count as tablet size; anything smaller takes the
        // label-less branch below.
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            bIsTabletSize = true;
        } else {
            bIsTabletSize = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        }

        // On smaller screens the labels set above are blanked; imgCancel keeps its text.
        if (!bIsTabletSize) {
            imgClose.setText("");
            imgSign.setText("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                imgPrint.setText("");
            }
            imgReject.setText("");
        }
        // The layout is attached only after all buttons are sized and labelled.
        addView(layoutMain);

        final View activityRootView = layoutMain;
        // Treats a large gap between the root height and the content height as the soft keyboard
        // being shown.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Worked example: root 1200 px, child 700 px, visible bar 100 px gives 1200 - (700
                // - 100) = 600, which is above the threshold. A bar that is not VISIBLE counts as
                // 0.
                int heightDiff = activityRootView.getHeight() - (SolveNexView.access$000(SolveNexView.this).getHeight()
                        - (SolveNexView.access$100(SolveNexView.this).getVisibility() == View.VISIBLE
                        ? SolveNexView.access$100(SolveNexView.this).getHeight() : 0));

                // The 100 threshold is in raw pixels, not dp, so it means a smaller physical
                // distance on denser screens.
                if(heightDiff > 100){//If Keyboard is visible
                    SolveNexView.access$202(SolveNexView.this, true);

                    if(SolveNexView.access$100(SolveNexView.this).getVisibility() == View.GONE) {
                        RelativeLayout.LayoutParams webParams = (RelativeLayout.LayoutParams) SolveNexView.access$000(SolveNexView.this).getLayoutParams();

                        if(webParams != null) {
                            webParams.height = SolveNexView.access$300(SolveNexView.this).getHeight();
                            SolveNexView.access$000(SolveNexView.this).setLayoutParams(webParams);
                        }
                    }
                }else{//If Keyboard is hidden
                    SolveNexView.access$202(SolveNexView.this, false);
                }
            }
        });

        // Every signature event updates the progress flag and notifies the listener with a null
        // button, so that listener must accept null.
        signatureView.setOnSealSignBSSEventListener(new uanct() {
            @Override
            public void onSignatureStarted() {
                SolveNexView.access$402(SolveNexView.this, true);
                if(SolveNexView.access$500(SolveNexView.this) != null) {
                	SolveNexView.access$500(SolveNexView.this).onCheckedChanged(null, false);
                }
            }

            @Override
            public void onSignatureCleared() {
                SolveNexView.access$402(SolveNexView.this, false);
                if(SolveNexView.access$500(SolveNexView.this) != null) {
                	SolveNexView.access$500(SolveNexView.this).onCheckedChanged(null, false);
                }
            }

            @Override
            public void onSignatureCanceled() {
                ((Activity) SolveNexView.access$600(SolveNexView.this)).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SolveNexView.access$600(SolveNexView.this),
                                SolveNexView.access$700(SolveNexView.this).getMessageStylus(), Toast.LENGTH_LONG).show();
                    }
                });
                SolveNexView.access$402(SolveNexView.this, false);
                if(SolveNexView.access$500(SolveNexView.this) != null) {
                	SolveNexView.access$500(SolveNexView.this).onCheckedChanged(null, false);
                }
            }
        });

        // Cancel and reject navigate to entries 7 and 8 of the same array, so it must hold at
        // least 9 entries or the click throws ArrayIndexOutOfBoundsException.
        imgCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                progressDialog = ProgressDialog.show(SolveNexView.access$600(SolveNexView.this), "",
                        SolveNexView.access$700(SolveNexView.this).getMessageExitText(), true);
                SolveNexView.access$802(SolveNexView.this, false);
                goToUrl(SolveNexView.access$900(SolveNexView.this)[7], true);
            }
        });

        new Handler();
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                SolveNexView.access$1000(SolveNexView.this).setVisibility(View.INVISIBLE);
                if(SolveNexView.access$1100(SolveNexView.this)){
                    SolveNexView.access$1200(SolveNexView.this).onEditorAction(EditorInfo.IME_ACTION_DONE);
                }else if(SolveNexView.access$1300(SolveNexView.this) != null
                        && !"".equals(SolveNexView.access$1300(SolveNexView.this).getText())){
                    SolveNexView.access$1400(SolveNexView.this);
                }
            }
        });

        imgReject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                progressDialog = ProgressDialog.show(SolveNexView.access$600(SolveNexView.this), "",
                        SolveNexView.access$700(SolveNexView.this).getMessageRejectText(), true);
                SolveNexView.access$802(SolveNexView.this, false);
                goToUrl(SolveNexView.access$900(SolveNexView.this)[8], true);
            }
        });

        if (Build.VERSION.SDK_INT >= 19) {
            imgPrint.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Printing does nothing while the document URL is null.
                    if (SolveNexView.access$1500(SolveNexView.this) != null) {
                        // Set job name, which will be displayed in the print queue
                        String jobName = "ZenmevioPrinter";

                        // Adapter that downloads the file and writes it to the print output
                        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {

                            @Override
                            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {

                                // Honour a cancel request before reporting layout.
                                if (cancellationSignal.isCanceled()) {
                                    callback.onLayoutCancelled();
                                    return;
                                }

                                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(jobName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();

                                // true tells the framework the content changed, so it requests a
                                // fresh write.
                                callback.onLayoutFinished(pdi, true);
                            }

                            @Override
                            public void onWrite(final PageRange[] pages, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal, final WriteResultCallback callback) {

                                // onWrite is called on the main thread, and Android forbids
                                // network access there, so the download runs on its own thread.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {

                                        InputStream input = null;
                                        OutputStream output = null;

                                        try {

                                            output = new FileOutputStream(destination.getFileDescriptor());
                                            HttpURLConnection httpConn = (HttpURLConnection) new URL(SolveNexView.access$1500(SolveNexView.this)).openConnection();
                                            httpConn.setDoInput(true);
                                            httpConn.connect();
                                            input = httpConn.getInputStream();
                                            byte[] bb = new byte[1024];
                                            int read;

                                            // Copies in 1 KB chunks until read returns -1 at end
                                            // of stream.
                                            while ((read = input.read(bb)) > 0) {
                                                output.write(bb, 0, read);
                                            }

                                        } catch (Exception e) {
                                            e.getMessage();
                                        } finally {
                                            // Both streams are closed before the framework is told
                                            // the write finished.
                                            try {
                                                if (input != null) {
                                                    input.close();
                                                }
                                                if (output != null) {
                                                    output.close();
                                                }
                                            } catch (IOException e) {
                                                e.getMessage();
                                            }

                                            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                                        }
                                    }
                                }).start();
                            }
                        };

                        PrintManager printer = (PrintManager) SolveNexView.access$600(SolveNexView.this).getSystemService(Context.PRINT_SERVICE);
                        // Null attributes let the print dialog start from system defaults.
                        printer.print(jobName, printAdapter, null);
                    }
                }
            });
        }

        imgSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                SolveNexView.access$1400(SolveNexView.this);
            }
        });

        // The branch picks the PKI service or the plain signature service; both show their own
        // progress message before starting.
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SolveNexView.access$1100(SolveNexView.this)){
                    SolveNexView.access$3200(SolveNexView.this).c();
                    progressDialog = ProgressDialog.show(SolveNexView.access$600(SolveNexView.this), "",
                            SolveNexView.access$700(SolveNexView.this).getPkiConnectingCardMessageText(), true);
                    SignaturePkiService signatureService = new SignaturePkiService(SolveNexView.access$900(SolveNexView.this),
                            SolveNexView.access$600(SolveNexView.this));
                    signatureService.execute();
                }else {
                    SolveNexView.access$3200(SolveNexView.this).c();
                    progressDialog = ProgressDialog.show(SolveNexView.access$600(SolveNexView.this), "",
                            SolveNexView.access$700(SolveNexView.this).getMessageSignText(), true);
                    SignatureService signatureService = new SignatureService(SolveNexView.access$900(SolveNexView.this),
                            SolveNexView.access$600(SolveNexView.this));
                    signatureService.execute();
                }
            }
        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SolveNexView.access$3200(SolveNexView.this).a();
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {

                // ocultar control de firma
                SolveNexView.access$3100(SolveNexView.this).setVisibility(View.INVISIBLE);

                // habilitar boton continuar
                SolveNexView.access$2700(SolveNexView.this).setEnabled(true);
                SolveNexView.access$2900(SolveNexView.this).setEnabled(true);
                SolveNexView.access$3000(SolveNexView.this).setEnabled(true);

                // poner verde de nuevo
                SolveNexView.access$3000(SolveNexView.this).getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                SolveNexView.access$3000(SolveNexView.this).getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
                SolveNexView.access$2900(SolveNexView.this).getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                SolveNexView.access$2900(SolveNexView.this).getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
            }
        });

        // Every keystroke passes the whole current text on and notifies the listener with a null
        // button.
        nacPkiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This function will be getting called when ever any typing done in editText
                SolveNexView.access$2400(SolveNexView.this, s.toString());
                if(SolveNexView.access$500(SolveNexView.this) != null)
                	SolveNexView.access$500(SolveNexView.this).onCheckedChanged(null, false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The client receives the javascriptArgs reference current at this moment; assigning a new
        // array to the field later does not reach it.
        webMain.setWebViewClient(new SolveNexWebClient(context, javascriptArgs));

        // The button labels above were read from the previous webapp instance; this new one only
        // affects later calls and the page bridge, so keep the label setup before this line in
        // mind when reordering.
        webapp = new WebAppInterface(this.context);
        // JavaScript must be on for the page to call the bridge registered next.
        webMain.getSettings().setJavaScriptEnabled(true);

        // Pages loaded here reach webapp's exposed methods as the global NativeBridge.
        webMain.addJavascriptInterface(webapp, "NativeBridge");

        webMain.setWebChromeClient(new SolveNexWebChromeClient(context));

        // Cleared on every load, so a new page never starts with a signature marked as in
        // progress.
        signatureOnProgress = false;
        // GET goes through goToUrl; POST sends postData as the request body.
        if (!usePost) {
            goToUrl(url, false);
        } else {
            // POST
            webMain.postUrl(url, postData);
        }
    }

    // Decodes an obfuscated string: each char is XORed with its index times the seed and with the key
    private static String INotificationSideChannel$Stub(int seed, char[] encoded) {
        String str;
        // Decoding keeps its loop state in static fields of o.search, so every call must hold this
        // shared lock; two unsynchronized calls would overwrite each other's index and seed.
        synchronized (o.search.cancelAll) {
            o.search.notify = seed;
            char[] decoded = new char[encoded.length];
            o.search.INotificationSideChannel = 0;
            while (o.search.INotificationSideChannel < encoded.length) {
                // Each char is XORed with index times seed and with the static key, then narrowed
                // back to 16 bits by the char cast.
                decoded[o.search.INotificationSideChannel] = (char) ((int) ((((long) encoded[o.search.INotificationSideChannel]) ^ ((long) (o.search.INotificationSideChannel * o.search.notify))) ^ INotificationSideChannel$Stub));
                o.search.INotificationSideChannel++;
            }
            str = new String(decoded);
        }
        return str;
    }
}
