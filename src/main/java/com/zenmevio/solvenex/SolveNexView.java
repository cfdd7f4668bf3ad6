/*
 * Hosts a web page in a WebView and overlays native controls for a document signing flow: a bottom
 * bar with cancel, close, reject, print and sign buttons, a signature panel holding a drawing pad,
 * acceptance checks and a code input, and a dismissible SMS notice bar. loadUrl and postUrl both
 * go through loadUrlCommon, which empties the frame, styles the bottom bar, re-adds the inflated
 * layout, installs the listeners and the web view clients, and then fetches or posts the URL. sign
 * stores the page's argument array, which the cancel, reject and save handlers read later, so it
 * must run before those buttons are used. Anonymous listeners reach private state through the
 * static accessors, and most accessors, getters and setters also step two shared static counters
 * that stay in the range 0 to 127. File uploads are held as pending callbacks between
 * openFileInput and onActivityResult, and genProviderParameter turns location and the checks form
 * into a metadata string.
 */
package com.zenmevio.solvenex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenmevio.solvenex.model.WebAppInterface;
import com.zenmevio.solvenex.services.DownloadService;
import com.zenmevio.solvenex.services.SignaturePkiService;
import com.zenmevio.solvenex.services.SignatureService;
import com.zenmevio.solvenex.webkit.SolveNexWebChromeClient;
import com.zenmevio.solvenex.webkit.SolveNexWebClient;

import es.dorrodor.sealsignbss.SealSignBSSView;
import es.dorrodor.sealsignbss.SignatureListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lgt.de.tsenger.androsmex.data.CANSpecDO;

import o.UnscrambleState;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Our View object representing a whole signature process.<br>
 * It holds the web view, the signature panel, the trusted
 * urls, the colors, etc...
 * <p>
 * FrameLayout that hosts the WebView, keeps the display flags read through the getters below, and
 * passes file-chooser results back to the pending WebView upload callback.
 * <p>
 * Frame view that holds display, button, acceptance-text and signing settings. Every setter stores
 * its argument before touching the counters, so the new value is in place whichever branch runs
 * afterwards.
 */
public class SolveNexView extends FrameLayout {

    /**
     * Key that unscramble folds into every decoded character. initUnscrambleKey sets it as the
     * first real step of the static initializer, so it is in place before any static code could
     * decode with it.
     */
    private static long unscrambleKey;
    // Shared counters advanced by the accessors below
    static int oddCounter;
    /**
     * evenCounter is never given an initial value, so it starts at 0. oddCounter is set to 1 and
     * then recomputed at the end of the static block. Every later write to either counter is a
     * non-negative sum taken mod 128, so both stay within 0 to 127.
     */
    static int evenCounter;
    /**
     * Holds 0 unless assigned. unlockOrientation restores it only when it is positive and
     * otherwise requests SCREEN_ORIENTATION_UNSPECIFIED, which releases any orientation lock on
     * the activity.
     */
    private int orientation;

    protected static final int REQUEST_CODE_FILE_PICKER = 51426;
    private static final String TAG = "PrKOperations: ";
    private static final String TAGApp = "SolveNexView";

    /**
     * Read only by decodeTableA, which walks it from an offset derived from its short argument.
     */
    private static byte[] encodedTableA;
    /**
     * Fixed in the static initializer rather than at its declaration, so it is a blank final that
     * the compiler requires to be assigned exactly once there.
     */
    public static final int INotificationSideChannel;
    /**
     * Read only by decodeTableB, which walks it from an offset derived from its first short
     * argument.
     */
    private static byte[] encodedTableB;
    /**
     * Also a blank final, assigned once in the static initializer.
     */
    public static final int cancelAll;

    static {
        // The order inside this block matters: the key is set before the tables are filled, and
        // the counter step comes last, after oddCounter has its starting value.
        oddCounter = 1;
        initUnscrambleKey();
        encodedTableA = new byte[]{119, -84, -108, 125, 7, 1, -7, -4, 13, -9, -3, 51, -23, -16, 13, 39, -42, 13, 1, 11, -19,
                23, 53, -60, 13, -11, 9, 59, -35, -36, 8, 1, 17, -6};
        INotificationSideChannel = 73;
        encodedTableB = new byte[]{61, -19, 32, -2, -20, 3, -21, -4, -1, -2, 47, -58, -22, -7, 59, -26, -41, -24, 4, -20, 6,
                -18, -12, 30, -27, -17, 6, -3, -10, -25, -4, -7, 6, -16, -13, 44, -54, -7, -3, -4, -1, -5, -26, 4, -13,
                -6};
        cancelAll = 206;
        // evenCounter is still 0 here, so counter is 0 + 95 = 95 and oddCounter becomes 95 % 128 =
        // 95. Because 95 is odd, the branch below is not taken during class initialization.
        int counter = evenCounter + 95;
        oddCounter = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Both context and activity hold the constructor argument. Every constructor casts it to
     * Activity, so creating this view with a non-Activity context throws ClassCastException right
     * away, and later calls such as runOnUiThread and startActivityForResult rely on that cast.
     */
    Context context = null;
    /**
     * Captured once per constructor, after initViews. getAcceptanceTextSizeForScreen and
     * getAcceptanceTitleSizeForScreen read screenLayout from this snapshot, while loadUrlCommon
     * reads the live configuration from getResources.
     */
    private Configuration config = null;
    private Activity activity = null;

    /**
     * This default instance answers until loadUrlCommon replaces it with a context-bound
     * WebAppInterface, which is also exposed to the page. Button labels, dialog messages and the
     * fallback panel coefficients are all read from whichever instance is current.
     */
    WebAppInterface webapp = new WebAppInterface();
    /**
     * Inflated once by initViews with no parent. loadUrlCommon removes all children of this frame
     * and adds this same tree back, so the view lookups made in initViews stay valid across loads.
     */
    private RelativeLayout layoutMain;
    private WebView webMain = null;
    private RelativeLayout bottombar = null;
    private RelativeLayout documentContainer = null;
    private RelativeLayout layoutDocument = null;

    // Parte Aceptacion
    RelativeLayout signatureLayout = null;
    private RelativeLayout signatureContentLayout = null;

    /**
     * Left package-visible so the listeners and nested classes can reach them. checkLayout can
     * also be replaced through setCheckLayoutOf.
     */
    RelativeLayout acceptanceLayout = null;
    RelativeLayout checkLayout = null;

    // Parte Firma
    SealSignBSSView signatureView = null;
    private RelativeLayout signatureViewLayout = null;
    /**
     * Label above nacPkiInput. drawSignaturePanel sets its text from webapp and its size in sp
     * from the screen-size title size.
     */
    TextView pkiNacTextBox = null;
    /**
     * Each text change passes the whole current text to checkNacInput. Only a length of exactly
     * six characters counts as a complete code.
     */
    EditText nacPkiInput = null;
    Button saveButton = null;
    private Button clearButton = null;
    private ImageButton closeButton = null;
    private RelativeLayout topMenu = null;
    private ScrollView scrollViewLayout = null;

    // Botones de la parte Visor
    Button imgClose = null;
    Button imgCancel = null;
    Button imgReject = null;
    Button imgSign = null;
    private Button imgPrint = null;

    TextView titleTopMenuTextView = null;
    /**
     * Starts true, but loadUrlCommon recomputes it on every load from the screen-size bucket: it
     * is true only for LARGE or XLARGE. When it is false, most bottom-bar labels are cleared and
     * the buttons keep only their backgrounds.
     */
    private boolean bIsTabletSize = true;
    /**
     * Reset to false by loadUrlCommon and by the cancel and reject handlers. Read back through
     * isSignatureOnProgress.
     */
    private boolean signatureOnProgress = false;
    /**
     * Selects the card-based path. When it is true, saveButton starts SignaturePkiService instead
     * of SignatureService, and imgClose sends IME_ACTION_DONE to nacPkiInput instead of showing
     * the SMS bar.
     */
    boolean isPkiSignature = false;
    /**
     * While non-null, the print button is active. Its adapter downloads this URL over HTTP and
     * streams the bytes to the printer, so it must point at a document the print service can
     * render.
     */
    private String activeDocumentUrl;

    private String progressMessage = "Cargando página...";

    /**
     * The cancel, reject and save handlers each assign a newly shown dialog here and overwrite the
     * previous reference. Code that dismisses the dialog must fetch it through getProgressDialog
     * after the handler has run.
     */
    protected ProgressDialog progressDialog = null;
    /**
     * Set to null at the start of every loadUrlCommon, so any dialog stored before a load is
     * dropped.
     */
    private ProgressDialog loadWebViewDialog = null;

    /**
     * Both maps start null. Nested classes install them through setCheckMapOptionalOf and setCheckMapMandatoryOf and
     * read them back with checkMapOptionalOf and checkMapMandatoryOf.
     */
    HashMap<String, CheckBox> checkMapOptional = null;
    HashMap<String, CheckBox> checkMapMandatory = null;
    /**
     * Form document that genProviderParameter fills from the check maps and serializes into the
     * metadata. It is installed through setChecksDocumentOf.
     */
    Document checksDocument = null;
    /**
     * Called with a null button and false after the pad starts, clears or cancels and after each
     * code input change. Any implementation must therefore tolerate a null CompoundButton
     * argument.
     */
    CompoundButton.OnCheckedChangeListener checkBoxListener = null;

    /**
     * Set true by the pad's start event and by a six-character code. Set false on clear, on
     * cancel, and when the code has any other non-zero length.
     */
    boolean signatureStarted = false;
    /**
     * Passed to the signature view each time drawSignaturePanel runs.
     */
    private boolean transparentSignature = false;

    /**
     * If <b>true</b>: Respect the design in the width and height of the buttons.
     * <p/>
     * If <b>false</b>: Width of the buttons = wrap_content
     */
    private boolean fixedButtonWidth = true;
    /**
     * While true, buttons keep the text size from the layout. When false, buttonTextSize in sp is
     * applied to the bottom-bar buttons in loadUrlCommon and to the panel buttons in
     * drawSignaturePanel.
     */
    private boolean defaultButtonTextSize = true;
    /**
     * Button width in dp
     */
    private int buttonWidthDP = 150;
    /**
     * Button text size in sp
     */
    private int buttonTextSize = 15;
    /**
     * Title and text sizes per screen-size bucket. The ForScreen lookups pick one of them from
     * config.screenLayout, and they use the unsuffixed value for NORMAL and for any bucket they do
     * not match.
     */
    private int acceptanceTitleSize = 9;
    private int acceptanceTextSize = 8;
    private int acceptanceTitleSizeSmall = 9;
    private int acceptanceTextSizeSmall = 8;
    private int acceptanceTitleSizeLarge = 16;
    private int acceptanceTextSizeLarge = 14;
    private int acceptanceTitleSizeXLarge = 17;
    private int acceptanceTextSizeXLarge = 15;
    /**
     * Fractions of the screen width and height that size the signature panel. drawSignaturePanel
     * and configurationChanged multiply them by pixel dimensions and truncate; for example, 1080
     * px wide in portrait gives (int)(1080 * 0.65) = 702 px.
     */
    private float landscapeSignPanelWidth = 0.4f;
    private float landscapeSignPanelHeigth = 0.32f;
    private float portraitSignPanelWidth = 0.65f;
    private float portraitSignPanelHeigth = 0.32f;
    /**
     * A value of 0 means unset: the panel coefficient then comes from webapp. If the resulting
     * pixel height is still 0, the scroll view keeps its existing layout height.
     */
    private float landscapeAcceptancePanelHeight = 0f;
    private float portraitAcceptancePanelHeight = 0f;
    private boolean readerModeON = false;

    private ProgressDialog pkiProgressBar = null;

    private boolean exitFromPasswordDialog = false;

    private static final String DEF_BLUE_COLOR = "#003A8C";
    /**
     * Built by checkNacInput from a six-character code. It keeps its previous value when the input
     * later changes to a different length, so a caller cannot treat non-null as meaning the
     * current input is complete.
     */
    private CANSpecDO canDnie = null;
    /**
     * Set through setNfcAdapter. disableReaderMode calls it without a null check, so it must be
     * set before that call.
     */
    private NfcAdapter nfcAdapter;
    private String nacPkiId = null;
    /**
     * Append-only list. setOnSolveNexEventListener adds without checking for duplicates, so a
     * listener registered twice receives each completed signature twice.
     */
    ArrayList<SolveNexEventListener> listeners = new ArrayList<SolveNexEventListener>();
    private boolean pdfNativeViewer = true;
    private boolean enablePrintButton = true;
    /**
     * Stored and returned only through their getters and setters. Nothing in this class applies
     * them to a view.
     */
    private float mLandscapeMuPdfZoom = 1.0f;
    private float mPortraitMuPdfZoom = 1.0f;
    /**
     * Set on every global layout pass by the listener in loadUrlCommon, from its height test that
     * treats the soft keyboard as open.
     */
    private boolean keywordActive=false;
    private RelativeLayout smsLayout = null;
    private TextView smsText = null;
    private ImageButton smsImageButtonClose = null;
    
    //Propiedades de apariencia del aviso SMS
    private int smsLayoutBackgroundColor = Color.parseColor("#eef2f7");
    private int smsLayoutBorderColor = Color.parseColor("#286090");
    private int smsTextTextSize = 0;
    private int smsTextColor = Color.parseColor("#286090");
    private int smsButtonCloseBackgroundColor = Color.parseColor("#286090");
	/**
	 * Top inset in pixels of the background layer. That many pixels of the border color show along
	 * the top edge of the SMS bar, and the same amount pushes the close button down.
	 */
	private int smsLayoutBorderHeight = 2;
	private boolean askStorageService = false;

	private String[] trustedURLs;
	
	/**
	 * Overwritten each time createCameraIntent builds a capture intent. onActivityResult reads it
	 * back when the result carries no intent, to find the photo, so only the most recent path can
	 * be recovered.
	 */
	private String mCameraFilePath;

	//variable que controla si posicionamos el panel de firma al lado o en la parte inferior
	private boolean signaturePanelAtBottom = false;

    /**
     * The page's argument array, stored by sign. The cancel and reject handlers load entries 7 and
     * 8, and the save handler passes the whole array to the signature service. SolveNexWebClient
     * receives whatever reference this field holds when loadUrlCommon runs.
     */
    String[] javascriptArgs;
    
    /**
     * Single-Uri upload callback. onActivityResult serves it before the array form and sets it
     * back to null after delivering a value.
     */
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    /**
     * Multi-file form of the upload callback, alongside the single-Uri form above.
     * At most one pending callback of each kind is held. A result goes to the single-Uri callback
     * first and reaches the array callback only when no single-Uri callback is pending.
     */
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
    protected String mLanguageIso3;
    /**
     * Starts equal to REQUEST_CODE_FILE_PICKER. It is a separate mutable field, so the two can
     * drift apart if only one is changed.
     * onActivityResult matches this request code and ignores results carrying any other code.
     */
    protected int mRequestCodeFilePicker = 51426;

    /**
     * Our constructor
     *
     * @param context the hosting activity
     */
    public SolveNexView(Context context) {
        // super must run first. initViews then inflates and looks up the views but does not attach
        // them; loadUrlCommon adds them to this frame later.
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        initViews();
        // Read after initViews, so the configuration snapshot is in place before any size lookup
        // can run.
        this.config = context.getResources().getConfiguration();
    }

    // Accessors used by the nested classes; each one also advances the shared counters.

    static WebView webMainOf(SolveNexView view) {
        // With oddCounter at 95, this gives 95 + 103 = 198, and 198 % 128
        // = 70.
        int counter = oddCounter + 103;
        // This accessor writes evenCounter from oddCounter, while most of the accessors below
        // write oddCounter from evenCounter. Because the counters are shared statics, each call
        // changes what the next one computes, and calls from different threads race on them.
        evenCounter = counter % 128;
        WebView webMain = view.webMain;
        if (counter % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return webMain;
    }

    /**
     * Called up to twice per layout pass by loadUrlCommon's global layout listener, which uses it
     * to decide whether to count the SMS bar's height.
     */
    static RelativeLayout smsLayoutOf(SolveNexView view) {
        int counter = evenCounter + 101;
        oddCounter = counter % 128;
        RelativeLayout smsLayout = view.smsLayout;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return smsLayout;
    }

    static RelativeLayout layoutDocumentOf(SolveNexView view) {
        int counter = oddCounter + 51;
        evenCounter = counter % 128;
        RelativeLayout layoutDocument = view.layoutDocument;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return layoutDocument;
    }

    /**
     * Read by the close and save handlers to choose between the card-based path and the
     * drawing-pad path.
     */
    static boolean isPkiSignatureOf(SolveNexView view) {
        int counter = evenCounter + 57;
        oddCounter = counter % 128;
        boolean isPkiSignature = view.isPkiSignature;
        if (counter % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return isPkiSignature;
    }

    static EditText nacPkiInputOf(SolveNexView view) {
        int counter = evenCounter + 103;
        oddCounter = counter % 128;
        EditText nacPkiInput = view.nacPkiInput;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return nacPkiInput;
    }

    static TextView smsTextOf(SolveNexView view) {
        int counter = evenCounter + 65;
        oddCounter = counter % 128;
        TextView smsText = view.smsText;
        // This second step reads the same evenCounter as the first, so only its result survives.
        // With evenCounter at 0, oddCounter ends at 0 + 85 = 85.
        counter = evenCounter + 85;
        oddCounter = counter % 128;
        if (counter % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return smsText;
    }

    /**
     * Lets anonymous listeners run the private smsLayoutVisible. The counter step after the call
     * uses whatever evenCounter holds at that moment.
     */
    static void callSmsLayoutVisible(SolveNexView view) {
        int counter = evenCounter + 3;
        oddCounter = counter % 128;
        boolean even = counter % 2 == 0;
        view.smsLayoutVisible();
        if (even) {
            ((SolveNexView) null).super$hashCode();
        }
        counter = evenCounter + 117;
        oddCounter = counter % 128;
    }

    /**
     * Read by the print handler both to decide whether printing can start and later, on the worker
     * thread, to open the download.
     */
    static String activeDocumentUrlOf(SolveNexView view) {
        int counter = evenCounter + 45;
        oddCounter = counter % 128;
        String activeDocumentUrl = view.activeDocumentUrl;
        if (counter % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return activeDocumentUrl;
    }

    /**
     * Returned as a raw HashMap, so callers cast its values to CheckBox without a compile-time
     * check.
     */
    static HashMap checkMapOptionalOf(SolveNexView view) {
        int counter = oddCounter + 53;
        evenCounter = counter % 128;
        HashMap<String, CheckBox> checkMapOptional = view.checkMapOptional;
        if (counter % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return checkMapOptional;
    }

    /**
     * Returns its argument, so a caller can store the map and use it in one expression. With
     * oddCounter at 95, evenCounter becomes (95 + 55) % 128 = 22, and then oddCounter becomes 22 +
     * 25 = 47.
     */
    static HashMap setCheckMapOptionalOf(SolveNexView view, HashMap checkMapOptional) {
        int counter = oddCounter + 55;
        evenCounter = counter % 128;
        view.checkMapOptional = checkMapOptional;
        counter = evenCounter + 25;
        oddCounter = counter % 128;
        return checkMapOptional;
    }

    /**
     * Counterpart of checkMapOptionalOf for the mandatory map. genProviderParameter reads
     * mandatory checkboxes from this map.
     */
    static HashMap checkMapMandatoryOf(SolveNexView view) {
        int counter = evenCounter + 69;
        oddCounter = counter % 128;
        HashMap<String, CheckBox> checkMapMandatory = view.checkMapMandatory;
        counter = oddCounter + 123;
        evenCounter = counter % 128;
        if (counter % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return checkMapMandatory;
    }

    /**
     * Same contract as setCheckMapOptionalOf, applied to the mandatory check map.
     */
    static HashMap setCheckMapMandatoryOf(SolveNexView view, HashMap checkMapMandatory) {
        int counter = evenCounter + 99;
        oddCounter = counter % 128;
        view.checkMapMandatory = checkMapMandatory;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        counter = oddCounter + 85;
        evenCounter = counter % 128;
        if (counter % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return checkMapMandatory;
    }

    static RelativeLayout checkLayoutOf(SolveNexView view) {
        int counter = oddCounter + 81;
        evenCounter = counter % 128;
        boolean odd = counter % 2 != 0;
        RelativeLayout checkLayout = view.checkLayout;
        if (odd) {
            int quotient = 96 / 0;
        }
        counter = evenCounter + 51;
        oddCounter = counter % 128;
        return checkLayout;
    }

    /**
     * Stores and returns its argument, like the other setters of this group.
     */
    static RelativeLayout setCheckLayoutOf(SolveNexView view, RelativeLayout checkLayout) {
        int counter = evenCounter + 119;
        oddCounter = counter % 128;
        view.checkLayout = checkLayout;
        if (counter % 2 == 0) {
            int quotient = 84 / 0;
        }
        counter = evenCounter + 13;
        oddCounter = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 77 / 0;
        }
        return checkLayout;
    }

    /**
     * Neither counter step branches here, so this accessor only advances the counters. With
     * oddCounter at 95, evenCounter becomes 202 % 128 = 74, and then oddCounter becomes 74 + 93 =
     * 167 % 128 = 39.
     */
    static Button saveButtonOf(SolveNexView view) {
        int counter = oddCounter + 107;
        evenCounter = counter % 128;
        Button saveButton = view.saveButton;
        counter = evenCounter + 93;
        oddCounter = counter % 128;
        return saveButton;
    }

    static TextView titleTopMenuTextViewOf(SolveNexView view) {
        int counter = evenCounter + 11;
        oddCounter = counter % 128;
        boolean even = counter % 2 == 0;
        TextView titleTopMenuTextView = view.titleTopMenuTextView;
        if (even) {
            int quotient = 17 / 0;
        }
        counter = oddCounter + 75;
        evenCounter = counter % 128;
        return titleTopMenuTextView;
    }

    /**
     * Called on every global layout pass with the keyboard verdict. Both counter steps read
     * evenCounter, so oddCounter ends at (evenCounter + 37) mod 128.
     */
    static boolean setKeywordActiveOf(SolveNexView view, boolean keywordActive) {
        int counter = evenCounter + 117;
        oddCounter = counter % 128;
        view.keywordActive = keywordActive;
        counter = evenCounter + 37;
        oddCounter = counter % 128;
        return keywordActive;
    }

    static TextView pkiNacTextBoxOf(SolveNexView view) {
        int counter = evenCounter + 101;
        oddCounter = counter % 128;
        TextView pkiNacTextBox = view.pkiNacTextBox;
        counter = evenCounter + 7;
        oddCounter = counter % 128;
        if (counter % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return pkiNacTextBox;
    }


    static RelativeLayout acceptanceLayoutOf(SolveNexView view) {
        int i = evenCounter + 73;
        oddCounter = i % 128;
        RelativeLayout acceptanceLayout = view.acceptanceLayout;
        if (i % 2 == 0) {
            int trap = 80 / 0;
        }
        int i2 = evenCounter + 115;
        oddCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 93 / 0;
        }
        return acceptanceLayout;
    }

    /**
     * Lets nested classes size acceptance titles the same way drawSignaturePanel sizes
     * pkiNacTextBox.
     */
    static int acceptanceTitleSizeForScreenOf(SolveNexView view) {
        int i = oddCounter + 93;
        evenCounter = i % 128;
        int size = view.getAcceptanceTitleSizeForScreen();
        if (i % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return size;
    }

    /**
     * Called from the code input's TextWatcher with the full current text, not just the changed
     * characters.
     */
    static void callCheckNacInput(SolveNexView view, String data) {
        int i = oddCounter + 89;
        evenCounter = i % 128;
        view.checkNacInput(data);
        if (i % 2 != 0) {
            int trap = 60 / 0;
        }
    }

    static Document checksDocumentOf(SolveNexView view) {
        int i = oddCounter + 113;
        evenCounter = i % 128;
        Document checksDocument = view.checksDocument;
        int i2 = oddCounter + 19;
        evenCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return checksDocument;
    }

    /**
     * Installs the form that genProviderParameter later fills in and serializes.
     */
    static Document setChecksDocumentOf(SolveNexView view, Document checksDocument) {
        int i = evenCounter + 55;
        oddCounter = i % 128;
        view.checksDocument = checksDocument;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = oddCounter + 47;
        evenCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int trap = 60 / 0;
        }
        return checksDocument;
    }

    /**
     * Text-size counterpart of acceptanceTitleSizeForScreenOf, for the screen bucket taken from
     * the stored configuration.
     */
    static int acceptanceTextSizeForScreenOf(SolveNexView view) {
        int i = evenCounter + 101;
        oddCounter = i % 128;
        int size = view.getAcceptanceTextSizeForScreen();
        if (i % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return size;
    }

    static Button imgCancelOf(SolveNexView view) {
        int i = evenCounter + 69;
        oddCounter = i % 128;
        Button imgCancel = view.imgCancel;
        int i2 = evenCounter + 9;
        oddCounter = i2 % 128;
        return imgCancel;
    }

    static Button imgCloseOf(SolveNexView view) {
        int i = evenCounter + 115;
        oddCounter = i % 128;
        Button imgClose = view.imgClose;
        int i2 = oddCounter + 47;
        evenCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return imgClose;
    }

    static Button imgRejectOf(SolveNexView view) {
        int i = oddCounter + 33;
        evenCounter = i % 128;
        Button imgReject = view.imgReject;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return imgReject;
    }

    static RelativeLayout layoutMainOf(SolveNexView view) {
        int i = oddCounter + 71;
        evenCounter = i % 128;
        RelativeLayout layoutMain = view.layoutMain;
        int i2 = oddCounter + 55;
        evenCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return layoutMain;
    }

    /**
     * Both steps read evenCounter, so the second write replaces the first and oddCounter ends at
     * (evenCounter + 13) mod 128.
     */
    static Button imgSignOf(SolveNexView view) {
        int i = evenCounter + 51;
        oddCounter = i % 128;
        Button imgSign = view.imgSign;
        int i2 = evenCounter + 13;
        oddCounter = i2 % 128;
        return imgSign;
    }

    static RelativeLayout signatureLayoutOf(SolveNexView view) {
        int i = evenCounter + 95;
        oddCounter = i % 128;
        RelativeLayout signatureLayout = view.signatureLayout;
        int i2 = oddCounter + 39;
        evenCounter = i2 % 128;
        return signatureLayout;
    }

    static SealSignBSSView signatureViewOf(SolveNexView view) {
        int i = evenCounter + 59;
        oddCounter = i % 128;
        SealSignBSSView signatureView = view.signatureView;
        int i2 = oddCounter + 101;
        evenCounter = i2 % 128;
        return signatureView;
    }

    /**
     * Both branches return the same field, so the counters do not change the value returned.
     */
    static boolean signatureStartedOf(SolveNexView view) {
        int i = evenCounter + 33;
        oddCounter = i % 128;
        if (i % 2 != 0) {
            return view.signatureStarted;
        }
        boolean signatureStarted = view.signatureStarted;
        int trap = 62 / 0;
        return signatureStarted;
    }

    /**
     * Called by all three pad events in loadUrlCommon. The catch passes any Throwable to rethrow$,
     * which throws the same object unchanged.
     */
    static boolean setSignatureStartedOf(SolveNexView view, boolean signatureStarted) {
        try {
            int i = oddCounter + 7;
            evenCounter = i % 128;
            view.signatureStarted = signatureStarted;
            int i2 = evenCounter + 67;
            oddCounter = i2 % 128;
            if (i2 % 2 == 0) {
                ((SolveNexView) null).super$hashCode();
            }
            return signatureStarted;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static CompoundButton.OnCheckedChangeListener checkBoxListenerOf(SolveNexView view) {
        int i = evenCounter + 97;
        oddCounter = i % 128;
        CompoundButton.OnCheckedChangeListener checkBoxListener = view.checkBoxListener;
        int i2 = oddCounter + 39;
        evenCounter = i2 % 128;
        return checkBoxListener;
    }

    static CompoundButton.OnCheckedChangeListener setCheckBoxListenerOf(SolveNexView view,
            CompoundButton.OnCheckedChangeListener checkBoxListener) {
        int i = evenCounter + 7;
        oddCounter = i % 128;
        view.checkBoxListener = checkBoxListener;
        int i2 = oddCounter + 53;
        evenCounter = i2 % 128;
        return checkBoxListener;
    }

    /**
     * Gives nested listeners the hosting context, which they use for dialogs, toasts, services and
     * the print manager.
     */
    static Context contextOf(SolveNexView view) {
        int i = evenCounter + 113;
        oddCounter = i % 128;
        Context context = view.context;
        int i2 = evenCounter + 1;
        oddCounter = i2 % 128;
        return context;
    }

    /**
     * Returns whichever WebAppInterface is current. After the first loadUrlCommon this is the
     * context-bound instance created there.
     */
    static WebAppInterface webappOf(SolveNexView view) {
        try {
            int i = evenCounter + 23;
            oddCounter = i % 128;
            WebAppInterface webapp = view.webapp;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return webapp;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static boolean setSignatureOnProgressOf(SolveNexView view, boolean signatureOnProgress) {
        try {
            int i = oddCounter + 111;
            evenCounter = i % 128;
            view.signatureOnProgress = signatureOnProgress;
            if (i % 2 != 0) {
                int trap = 56 / 0;
            }
            int i2 = evenCounter + 27;
            oddCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int trap = 73 / 0;
            }
            return signatureOnProgress;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * The cancel and reject handlers index the result at 7 and 8, so sign must have stored an
     * array of at least nine entries before either button is pressed.
     */
    static String[] javascriptArgsOf(SolveNexView view) {
        int i = oddCounter + 41;
        evenCounter = i % 128;
        String[] javascriptArgs = view.javascriptArgs;
        if (i % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        int i2 = oddCounter + 25;
        evenCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return javascriptArgs;
    }

    /**
     * Checks length only, never the characters themselves. Null or empty input changes nothing.
     * Any other length except six clears signatureStarted, and exactly six sets it and builds
     * canDnie from the code and two empty strings. For example, "12345" clears the flag and
     * "123456" sets it.
     */
    final void checkNacInput(String data) {
        if (data != null && !data.isEmpty()) {
            // The length test comes after the emptiness test, so deleting the whole code leaves
            // signatureStarted as it was.
            if (data.length() != 6) {
                signatureStarted = false;
                int i = evenCounter + 121;
                oddCounter = i % 128;
                int i2 = oddCounter + 43;
                evenCounter = i2 % 128;
                return;
            }
            signatureStarted = true;
            this.canDnie = new CANSpecDO(data, "", "");
            return;
        }
        int i = oddCounter + 43;
        evenCounter = i % 128;
    }

    /**
     * Builds an IMAGE_CAPTURE intent whose output extra names a new file in the public DCIM
     * folder. The camera app writes the photo there, so the result intent can come back without
     * data.
     */
    private Intent createCameraIntent() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        // mkdirs returns false when the folder already exists, and its result is not checked here.
        cameraDataDir.mkdirs();
        // The file name is the millisecond clock value followed by .jpg, so two captures in the
        // same millisecond would share a path.
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        takePictureIntent.putExtra("output", Uri.fromFile(new File(mCameraFilePath)));
        int i = oddCounter + 109;
        evenCounter = i % 128;
        if (i % 2 == 0) {
            return takePictureIntent;
        }
        ((SolveNexView) null).super$hashCode();
        return takePictureIntent;
    }

    /**
     * The given intents appear as extra choices beside the main one, and the chooser title comes
     * from webapp.
     */
    private Intent createChooserIntent(Intent... extraIntents) {
        Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
        // INITIAL_INTENTS takes an array of intents, so the varargs array is passed through as it
        // is.
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", extraIntents);
        chooserIntent.putExtra("android.intent.extra.TITLE", this.webapp.getSelectorPromptLabel());
        int i = oddCounter + 85;
        evenCounter = i % 128;
        return chooserIntent;
    }

    /**
     * Combines a GET_CONTENT picker for any openable type with the camera intent. The picker goes
     * in as the chooser's main EXTRA_INTENT and the camera as an initial choice. Calling this
     * overwrites mCameraFilePath through createCameraIntent.
     */
    private Intent createDefaultOpenableIntent() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("*/*");
        Intent chooser = createChooserIntent(createCameraIntent());
        // A chooser needs EXTRA_INTENT as its main target; without it, only the initial intents
        // would have anything to list.
        chooser.putExtra("android.intent.extra.INTENT", i);
        chooser.putExtra("android.intent.extra.TITLE", this.webapp.getSelectorPromptLabel());
        int i2 = evenCounter + 19;
        oddCounter = i2 % 128;
        return chooser;
    }

    /**
     * Maps the size bits of the stored screenLayout to an acceptance text size. 1 is small, 2 is
     * normal, 3 is large and 4 is xlarge; any other value, including undefined 0, keeps the normal
     * size.
     */
    final int getAcceptanceTextSizeForScreen() {
        try {
            int size = getAcceptanceTextSize();
            // 15 equals SCREENLAYOUT_SIZE_MASK. For example, a screenLayout of 0x13 gives 0x13 &
            // 15 = 3, the LARGE bucket, so the large text size is returned.
            int scrennLayout = this.config.screenLayout & 15;
            if (scrennLayout != 1) {
                if (scrennLayout != 2) {
                    if (scrennLayout == 3) {
                        int i = oddCounter + 107;
                        evenCounter = i % 128;
                        return getAcceptanceTextSizeLarge();
                    }
                    size = scrennLayout == 4 ? getAcceptanceTextSizeXLarge() : size;
                    return size;
                }
                int i3 = oddCounter + 121;
                evenCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    size = getAcceptanceTextSize();
                    int i4 = 5 / 0;
                } else {
                    size = getAcceptanceTextSize();
                }
                return size;
            }
            return getAcceptanceTextSizeSmall();
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

	/**
	 * Same mapping as getAcceptanceTextSizeForScreen, written with the named constants. An
	 * undefined size falls through to the normal title size.
	 */
	final int getAcceptanceTitleSizeForScreen(){
		int layoutSize = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if ( layoutSize == Configuration.SCREENLAYOUT_SIZE_SMALL)
			return this.getAcceptanceTitleSizeSmall();
		else
			if ( layoutSize == Configuration.SCREENLAYOUT_SIZE_NORMAL )
				return this.getAcceptanceTitleSize();
			else
				if ( layoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE )
					return this.getAcceptanceTitleSizeLarge();
				else
					if ( layoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE )
						return this.getAcceptanceTitleSizeXLarge();

		return this.getAcceptanceTitleSize();
	}

	/**
	 * Reads the display metrics on each call, so the width follows rotation.
	 */
	private int getScreenWidthInPixels()
	{
		Resources resources = this.getResources();
    	DisplayMetrics metrics = resources.getDisplayMetrics();
    	int width = metrics.widthPixels;
    	return width;
	}

	/**
	 * Returns 0 for every layout, so the padding calls in drawSignaturePanel set the padded side
	 * to 0.
	 */
	private int getPaddingForScreen(){
		int secondaryLayout = this.config.screenLayout;
		return 0;
	}

	/**
	 * Looks up every child view once, right after inflation. The fields it fills are later used
	 * without null checks, so the layout must contain each of these ids.
	 */
	private void initViews() {
		// inflate the layout
		this.layoutMain = 
				(RelativeLayout) LayoutInflater.from(context).inflate(R.layout.main_lgtbss,
                null);
		
		webMain                  	 = (WebView)		layoutMain.findViewById(R.id.webMain);
		layoutDocument				 = (RelativeLayout) layoutMain.findViewById(R.id.layoutDocument);
		documentContainer			 = (RelativeLayout) layoutMain.findViewById(R.id.documentContainer);
		bottombar            		 = (RelativeLayout)	layoutMain.findViewById(R.id.bottombar);
		imgCancel          			 = (Button)			layoutMain.findViewById(R.id.imgCancel);
		imgClose           			 = (Button)			layoutMain.findViewById(R.id.imgClose);
		imgSign            			 = (Button)			layoutMain.findViewById(R.id.imgSign);
		imgReject           		 = (Button)			layoutMain.findViewById(R.id.imgReject);
		imgPrint           			 = (Button)			layoutMain.findViewById(R.id.imgPrint);
		signatureLayout				 = (RelativeLayout) layoutMain.findViewById(R.id.signatureLayout);
		signatureContentLayout		 = (RelativeLayout) layoutMain.findViewById(R.id.signatureContentLayout);
		acceptanceLayout			 = (RelativeLayout) layoutMain.findViewById(R.id.acceptanceLayout);
		signatureViewLayout			 = (RelativeLayout) layoutMain.findViewById(R.id.signatureViewLayout);
		signatureView				 = (SealSignBSSView) layoutMain.findViewById(R.id.signatureView);
		nacPkiInput					 = (EditText)		layoutMain.findViewById(R.id.nacPkiInput);
		pkiNacTextBox				 = (TextView)		layoutMain.findViewById(R.id.pkiNacTextBox);
		topMenu						 = (RelativeLayout)	layoutMain.findViewById(R.id.topMenu);
		closeButton					 = (ImageButton)	layoutMain.findViewById(R.id.closeButton);
		clearButton					 = (Button)			layoutMain.findViewById(R.id.clearButton);
		titleTopMenuTextView		 = (TextView)		layoutMain.findViewById(R.id.titleTopMenuTextView);
		saveButton					 = (Button)			layoutMain.findViewById(R.id.saveButton);
		smsLayout					 = (RelativeLayout)	layoutMain.findViewById(R.id.smsLayout);
		smsImageButtonClose			 = (ImageButton)	layoutMain.findViewById(R.id.smsImageButtonClose);
		smsText						 = (TextView)		layoutMain.findViewById(R.id.smsText);
		scrollViewLayout			 = (ScrollView)		layoutMain.findViewById(R.id.scrollView);
	}

	/**
	 * Pins the activity to SCREEN_ORIENTATION_NOSENSOR. unlockOrientation restores the stored
	 * orientation or releases the lock.
	 */
	private void lockOrientation() {
		((Activity)this.context).setRequestedOrientation(
									   ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);	
	}
	
	/**
	 * Acts only when the bar is not already visible, so repeated calls do not shrink the web view
	 * again. It uses the bar's current height, which is 0 before the bar's first layout; the
	 * layout-change listener added in createLayoutSms sets the web view height again after the
	 * next layout.
	 */
	private void smsLayoutVisible(){
		if ( smsLayout.getVisibility() != View.VISIBLE)
		{
			smsLayout.setVisibility(View.VISIBLE);
			// The web view keeps its total height minus the bar: for example, 1600 px with a 120
			// px bar becomes 1480 px.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webMain.getLayoutParams();
			layoutParams.height = webMain.getHeight() - smsLayout.getHeight();
			webMain.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Called through goToUrl when its flag is true, which the cancel and reject handlers pass.
	 */
	private void unlockOrientation() {
	    ((Activity) context).setRequestedOrientation(this.orientation > 0 
				? this.orientation : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	/**
	 * Recomputes the same panel sizes as drawSignaturePanel from the current pixel dimensions, but
	 * leaves the placement rules and labels alone. newConfig is not read; orientation is judged by
	 * comparing width with height. On 2400 x 1080 landscape, the width is (int)(2400 * 0.4) = 960
	 * and the height is (int)(1080 * 0.32) = 345.
	 */
	public void configurationChanged(Configuration newConfig) {
		// Here 1 means portrait and 0 means landscape, which is the reverse of reading this as a
		// landscape flag.
		int orientation = !isDeviceInTheLandscapeMode() ? 1 : 0;
		int signPanelWidth = orientation != 0 ? 
				(int)(this.getScreenWidthInPixels() * portraitSignPanelWidth) : 
				(int)(this.getScreenWidthInPixels() * landscapeSignPanelWidth);
		int signPanelHeight = orientation != 0 ? 
				(int)(this.getScreenHeightInPixels() * portraitSignPanelHeigth) : 
				(int)(this.getScreenHeightInPixels() * landscapeSignPanelHeigth);
		// The view's own coefficient wins when it is non-zero; otherwise webapp supplies the value
		// for the current orientation.
		float acceptancePanelHeightCoeff = orientation != 0 ? 
				this.portraitAcceptancePanelHeight != 0f ? 
						this.portraitAcceptancePanelHeight : webapp.getPortraitAcceptancePanelHeight() :
				this.landscapeAcceptancePanelHeight != 0f ? 
						this.landscapeAcceptancePanelHeight : webapp.getLandscapeAcceptancePanelHeight();
		
		int acceptancePanelHeight 
					= (int)(this.getScreenHeightInPixels() * (float)acceptancePanelHeightCoeff);

		RelativeLayout.LayoutParams layoutParams;
		layoutParams = (RelativeLayout.LayoutParams) topMenu.getLayoutParams();	
		layoutParams.width = signPanelWidth ;
		topMenu.setLayoutParams(layoutParams);
		layoutParams
			= (RelativeLayout.LayoutParams) signatureViewLayout.getLayoutParams();
		layoutParams.width = signPanelWidth;
		layoutParams.height = signPanelHeight;
		signatureViewLayout.setLayoutParams(layoutParams);
		layoutParams
			= (RelativeLayout.LayoutParams) scrollViewLayout.getLayoutParams();
		layoutParams.width = signPanelWidth;
		// A zero height keeps the scroll view's existing layout height instead of collapsing it.
		if ( acceptancePanelHeight != 0 )
			layoutParams.height = acceptancePanelHeight; 
		scrollViewLayout.setLayoutParams(layoutParams);
		// A minimum height keeps the drawing pad from being squeezed below the computed panel
		// height.
		signatureView.setMinimumHeight(signPanelHeight);
	}
	
	/**
	 * Each clear method passes through to the web view; includeDiskFiles in clearCache also
	 * removes the on-disk cache when true.
	 */
	public void clearHistory() {
		if ( this.webMain != null )
		  this.webMain.clearHistory();
	}
	
	public void clearCache(boolean includeDiskFiles) {
		if ( this.webMain != null )
            this.webMain.clearCache(includeDiskFiles);
	}
	
	public void clearFormData() {
		if ( this.webMain != null )
            this.webMain.clearFormData();
	}


	/**
	 * Rebuilds the SMS bar. It stacks a border-colored layer under a background layer inset from
	 * the top, turns the close button into a rounded shape, installs the height-keeping listener,
	 * and re-adds the button and text. loadUrlCommon calls it on every load.
	 */
	protected void createLayoutSms(){
		// Detaches the button and text found by initViews so they can be added again at the end;
		// addView throws IllegalStateException for a view that already has a parent.
		smsLayout.removeAllViews();

		smsLayout.setBackgroundColor(smsLayoutBackgroundColor);

		ShapeDrawable border = new ShapeDrawable();
		border.getPaint().setColor(smsLayoutBorderColor);

		ShapeDrawable background = new ShapeDrawable();
		background.getPaint().setColor(smsLayoutBackgroundColor);

		Drawable[] layers = {border, background };

		LayerDrawable layerDrawable = new LayerDrawable(layers);
		// Layer 0 covers the whole bar, and layer 1 starts smsLayoutBorderHeight pixels down. That
		// leaves a strip of the border color at the top: the default of 2 shows a 2-pixel line.
		layerDrawable.setLayerInset(0,0,0,0,0);
		layerDrawable.setLayerInset(1,0,smsLayoutBorderHeight,0,0);
		smsLayout.setBackground(layerDrawable);

		RelativeLayout.LayoutParams layoutParamsSmsImageButtonClose = (RelativeLayout.LayoutParams) smsImageButtonClose.getLayoutParams();
		// The top margin adds the border height so the button sits below the strip: 2 + 2 = 4 px
		// with the default.
		layoutParamsSmsImageButtonClose.setMargins( 2,  2 + smsLayoutBorderHeight,  6,  2 );
		smsImageButtonClose.setLayoutParams(layoutParamsSmsImageButtonClose );
		smsImageButtonClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		smsImageButtonClose.setBackgroundColor(smsButtonCloseBackgroundColor);

		GradientDrawable round = new GradientDrawable();
		// A 100 px radius rounds a small button into a circle or pill shape.
		round.setCornerRadius(100);
		round.setColor(smsButtonCloseBackgroundColor);
		// setBackground replaces the plain color set a few lines above, so the rounded drawable
		// carries the close button's background color.
		smsImageButtonClose.setBackground(round);

		smsImageButtonClose.setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick(View v){
				smsLayoutGone( true );
			}
		} );

		smsText.setTextColor(smsTextColor);

		// A value of 0 or less keeps the text size from the layout.
		if ( smsTextTextSize > 0 )
			smsText.setTextSize(smsTextTextSize);

		// Keeps the web view height equal to the document area minus the bar. An oldTop of 0 is
		// treated as the bar's first placement and uses the new bounds; later changes read the
		// bar's height. For example, a 1600 px document area with a 120 px bar gives the web view
		// 1480 px.
		smsLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if ( webMain == null || layoutDocument == null )
					return;

				// bottom - top is the bar's new height from this layout pass.
				if ( oldTop == 0 )
				{
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webMain.getLayoutParams();
					layoutParams.height = layoutDocument.getHeight() - (bottom - top);
					webMain.setLayoutParams(layoutParams);
				}
				else
				{
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webMain.getLayoutParams();
					layoutParams.height = layoutDocument.getHeight() - smsLayout.getHeight();
					webMain.setLayoutParams(layoutParams);
				}
			}
		}
		);

		// The button is added before the text, which sets their drawing order inside the bar.
		smsLayout.addView( smsImageButtonClose );
		smsLayout.addView( smsText );
	}

    /**
     * Needs setNfcAdapter to have run first, and uses the activity captured in the constructor.
     */
    public void disableReaderMode () {
        this.nfcAdapter.disableReaderMode(this.activity);
    }

    /**
     * Sizes and places the signature panel for the current orientation, then styles its label,
     * input and buttons from webapp. addRule replaces any earlier anchor for the same verb, so
     * calling this again after the placement flag changes moves the panels rather than stacking
     * rules.
     */
    public void drawSignaturePanel() {
        int topPartWidth, signPanelHeight, acceptPanelHeight;

        if (isDeviceInTheLandscapeMode()) {
            topPartWidth =(int)(getScreenWidthInPixels() * this.landscapeSignPanelWidth);
            signPanelHeight = (int)(getScreenHeightInPixels() * this.landscapeSignPanelHeigth);
            // A stored coefficient of 0 defers to webapp. For example, a landscape screen 1080 px
            // high with a webapp coefficient of 0.25 gives (int)(0.25 * 1080) = 270 px.
            acceptPanelHeight =
                (int)((this.landscapeAcceptancePanelHeight == 0? this.webapp.getLandscapeAcceptancePanelHeight() : this.landscapeAcceptancePanelHeight) * getScreenHeightInPixels());
        }
        else {
            topPartWidth =(int)(getScreenWidthInPixels() * this.portraitSignPanelWidth);
            signPanelHeight = (int)(getScreenHeightInPixels() * this.portraitSignPanelHeigth);
            acceptPanelHeight =
                (int)((this.portraitAcceptancePanelHeight == 0? this.webapp.getPortraitAcceptancePanelHeight() : this.portraitAcceptancePanelHeight) * getScreenHeightInPixels());
        }

        //topMenu
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)topMenu.getLayoutParams();
        rlp.width = topPartWidth;
        topMenu.setLayoutParams(rlp);

        //signatureViewLayout
        rlp = (RelativeLayout.LayoutParams)signatureViewLayout.getLayoutParams();
        rlp.width = topPartWidth;
        rlp.height = signPanelHeight;
        // At the bottom, the order is topMenu, then the scroll view, then the pad. Otherwise it is
        // topMenu, then the pad, then the scroll view. Either flag selects the bottom placement.
        if (this.signaturePanelAtBottom || this.webapp.getSignaturePanelAtBottom())
            rlp.addRule(RelativeLayout.BELOW,  R.id.scrollView);
        else {
            rlp.addRule (RelativeLayout.BELOW , R.id.topMenu);
        }

        signatureViewLayout.setLayoutParams(rlp);

        //scrollView
        rlp = (RelativeLayout.LayoutParams)scrollViewLayout.getLayoutParams();
        rlp.width = topPartWidth;
        if (acceptPanelHeight != 0)
            rlp.height = acceptPanelHeight;
        // This test is the negation of the one above, so the pad and the scroll view are never
        // both anchored to topMenu.
        if (!this.signaturePanelAtBottom && !webapp.getSignaturePanelAtBottom())
            rlp.addRule(RelativeLayout.BELOW, R.id.signatureViewLayout);
        else
            rlp.addRule (RelativeLayout.BELOW , R.id.topMenu);
        scrollViewLayout.setLayoutParams(rlp);
        //signatureView
        signatureView.setMinimumHeight(signPanelHeight);
        // The pad's transparency follows the view's flag on each draw.
        this.signatureView.setTransparentSignature(this.transparentSignature);
        //pkiNacTextBox
        this.pkiNacTextBox.setText(this.webapp.getPkiNacText());
        this.pkiNacTextBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.getAcceptanceTitleSizeForScreen());
        this.pkiNacTextBox.setTextColor(Color.parseColor(""));
        //nacPkiInput
        this.nacPkiInput.getBackground().setColorFilter(Color.parseColor(""), PorterDuff.Mode.SRC_ATOP);
        this.nacPkiInput.setTextColor(Color.parseColor(""));
        //saveButton
        this.saveButton.setText(this.webapp.getSignButtonText());
        this.saveButton.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        // setColorFilter replaces any earlier filter, so after these two calls the save button's
        // background is multiplied by green.
        this.saveButton.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
        this.saveButton.setPadding(0, 0, this.getPaddingForScreen(), 0);
        // The custom size applies only while default sizing is switched off, matching the
        // bottom-bar buttons in loadUrlCommon.
        if (!this.defaultButtonTextSize) {
            this.saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.buttonTextSize);
        }
        this.closeButton.setPadding(this.getPaddingForScreen(), 0, 0, 0);
        //clearButton
        this.clearButton.setText(this.webapp.getClearButtonText());
        this.clearButton.setPadding(this.getPaddingForScreen(), 0, 0, 0);
        if (!this.defaultButtonTextSize)
            this.clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.buttonTextSize);
    }

    /**
     * Calls each listener in the order it was registered. An exception from one listener stops the
     * loop and propagates unchanged, so later listeners are not notified.
     */
    public void fireCompleteSignatureEvent(String signature) {
        try {
            // The size check adds nothing to the loop, which simply runs zero times on an empty
            // list.
            if (listeners.size() > 0)
                for (SolveNexEventListener listener : listeners)
                    listener.onCompleteSignature(signature);
        } catch (Exception ex) { throw ex; }
    }

    /**
     * Builds the metadata string: an opening tag, a location element when GPS is enabled in webapp
     * and fine-location permission is granted, then the checks form with each checkbox value set
     * from its CheckBox, then the closing tag. Exceptions in either part are swallowed, so the
     * closing tag is still appended.
     */
    @SuppressLint("MissingPermission")
    public String genProviderParameter() {
        String extraMetadata = "<ZenmevioExtraMetadata>";
        try {
            if (this.webapp.isGpsEnabled()) {
                // A failure while reading the location does not prevent the checks from being added
                try {
                    // Permission is checked at run time, and getLastKnownLocation is reached only
                    // when it is granted.
                    if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LocationManager mLocationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                        List<String> providers = mLocationManager.getProviders(true);
                        Location bestLocation = null;
                        // getProviders(true) lists only enabled providers. A provider without a
                        // last fix is skipped.
                        for (String provider : providers) {
                            Location l = mLocationManager.getLastKnownLocation(provider);
                            if (l == null) {
                                continue;
                            }
                            // Keeps the fix with the smallest accuracy radius. For example, a 25 m
                            // fix from one provider beats a 40 m fix from another.
                            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                                bestLocation = l;
                            }
                        }

                        if (bestLocation != null) {
                            // FORMAT_DEGREES renders decimal degrees, such as 12.5, using
                            // Location.convert.
                            extraMetadata += "<Location latitude=\""
                                    + Location.convert(bestLocation.getLatitude(), Location.FORMAT_DEGREES)
                                    + "\" longitude=\""
                                    + Location.convert(bestLocation.getLongitude(), Location.FORMAT_DEGREES)
                                    + "";
                        }
                    }
                } catch (Exception ex) { ex.getMessage(); }
            }
            // Without a checks document, no form is added and the result holds only the optional
            // location.
            if (checksDocument != null) {
                // Only the first ptforms:form element is processed. Its direct children named
                // ptforms:checkbox are matched to CheckBoxes by the key formId + "/" + id.
                NodeList formList = checksDocument.getElementsByTagName("ptforms:form");
                if (formList.getLength() > 0) {
                    String formId = formList.item(0).getAttributes().getNamedItem(unscramble((ViewConfiguration.getPressedStateDuration() >> 16) + 28591,new char[]{}).intern()).getNodeValue();
                    NodeList nodes = formList.item(0).getChildNodes();
                    for (int i = 0; i < nodes.getLength(); i ++) {
                        Node node = nodes.item(i);
                        if (node.getNodeName().equals("ptforms:checkbox")) {
                            String id = node.getAttributes().getNamedItem(unscramble(TextUtils.getOffsetAfter("", 0) + 28591,new char[]{}).intern()).getNodeValue();
                            // A checkbox counts as mandatory when its mandatory attribute equals
                            // either the string computed at run time or "true". Mandatory boxes
                            // are looked up in checkMapMandatory and the rest in checkMapOptional,
                            // so each map must hold every key the form names.
                            CheckBox check = node.getAttributes().getNamedItem("mandatory").getNodeValue().equals(unscramble((ViewConfiguration.getScrollDefaultDelay() >> 16) + 61781,new char[]{}).intern()) ||
                                    node.getAttributes().getNamedItem("mandatory").getNodeValue().equals("true") ?
                                    this.checkMapMandatory.get(formId + "/" + id) :
                                    this.checkMapOptional.get(formId + "/" + id);
                            // The first child of the first ptforms:value element gets the new
                            // text. An unchecked box writes "0", and a checked box writes the
                            // string computed at run time.
                            Node valueElement = ((Element)node).getElementsByTagName("ptforms:value").item(0).getChildNodes().item(0);
                            valueElement.setTextContent(check.isChecked() ? unscramble((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 61781,new char[]{}).intern() : "0");
                        }
                    }
                }
                // Added whole once the checks are filled in, so a failure above leaves no open CDATA.
                extraMetadata += "<xformsflow><![CDATA[" + SolveNexUtils.xmlToString(checksDocument) + "]]></xformsflow>";
            }
        } catch (Exception ex) { ex.getMessage(); }

        // Appended outside the try, so even a failure in the location or form steps leaves a
        // closed wrapper.
        extraMetadata += "</ZenmevioExtraMetadata>";
        return extraMetadata;
    }

    /**
     * The acceptance size getters return their fields as they are. The screen-bucket choice
     * happens in the ForScreen methods, not here.
     */
    public int getAcceptanceTextSize() {
        int i = this.acceptanceTextSize;
        return i;
    }
    public int getAcceptanceTextSizeLarge() {
        int i;
        i = this.acceptanceTextSizeLarge;
        return i;
    }
    public int getAcceptanceTextSizeSmall() {
        int i;
        i = this.acceptanceTextSizeSmall;
        return i;
    }

    public int getAcceptanceTextSizeXLarge() {
        int i = this.acceptanceTextSizeXLarge;
        return i;
    }

    public int getAcceptanceTitleSize() {
        int i;
        i = this.acceptanceTitleSize;
        return i;
    }
    /**
     * Both branches read the same field, so the result does not depend on the counters.
     */
    public int getAcceptanceTitleSizeLarge() {
        try {
            int j = oddCounter + 31;
            evenCounter = j % 128;
            int o;
            if (j % 2 == 0) {
                o = this.acceptanceTitleSizeLarge;
            } else {
                o = this.acceptanceTitleSizeLarge;
                ((SolveNexView) null).super$hashCode();
            }
            j = oddCounter + 23;
            evenCounter = j % 128;
            if (j % 2 != 0) {
                Object[] objects = null;
                int length = objects.length;
            }
            return o;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    public int getAcceptanceTitleSizeSmall() {
        int j = evenCounter + 107;
        oddCounter = j % 128;
        if (j % 2 == 0) {
            int o = this.acceptanceTitleSizeSmall;
            {
                int i = 54/0;
            }
            return o;
        } else {
            return this.acceptanceTitleSizeSmall;
        }
    }

    public int getAcceptanceTitleSizeXLarge() {
        int j = evenCounter + 7;
        oddCounter = j % 128;
        if (j % 2 != 0) {
            j = this.acceptanceTitleSizeXLarge;
        } else {
            j = this.acceptanceTitleSizeXLarge;
            Object[] objParen = null;
            int length = objParen.length;
        }
        return j;
    }

    public String getActiveDocumentUrl() {
        int j = oddCounter + 79;
        evenCounter = j % 128;
        String url;
        if (j % 2 != 0) {
            url = this.activeDocumentUrl;
            int i = 77/0;
        } else {
            url = this.activeDocumentUrl;
        }
        return url;
    }

    public int getButtonTextSize() {
        int i;
        int j = evenCounter + 93;
        oddCounter = j % 128;
        if (j % 2 == 0) {
            i = this.buttonTextSize;
            Object[] objects = null;
            int length = objects.length;
        } else {
            i = this.buttonTextSize;
        }
        j = evenCounter + 27;
        oddCounter = j % 128;
        if (j % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return i;
    }

    public int getButtonWidthDP() {
        int j = evenCounter + 67;
        oddCounter = j % 128;
        int width = this.buttonWidthDP;
        j = evenCounter + 15;
        oddCounter = j % 128;
        return width;
    }

    /**
     * Null until a six-character code has been entered through nacPkiInput.
     */
    public CANSpecDO getCanDnie() {
        try {
            int j = evenCounter + 23;
            oddCounter = j % 128;
            CANSpecDO cANSpecDO = this.canDnie;
            j = oddCounter + 55;
            evenCounter = j % 128;
            return cANSpecDO;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public float getLandscapeAcceptancePanelHeight() {
        int k = oddCounter + 37;
        evenCounter = k % 128;
        float f2 = this.landscapeAcceptancePanelHeight;
        k = oddCounter + 95;
        evenCounter = k % 128;
        if (k % 2 != 0) {
            int i = 66/0;
        }
        return f2;
    }

    public float getLandscapeSignPanelHeigth() {
        float f2;
        int k = oddCounter + 53;
        evenCounter = k % 128;
        if (k % 2 != 0) {
            f2 = this.landscapeSignPanelHeigth;
            int i = 10/0;
        } else {
            f2 = this.landscapeSignPanelHeigth;
        }
        return f2;
    }

    public float getLandscapeSignPanelWidth() {
        float f2;
        int k = evenCounter + 117;
        oddCounter = k % 128;
        if (k % 2 != 0) {
            f2 = this.landscapeSignPanelWidth;
        } else {
            f2 = this.landscapeSignPanelWidth;
            ((SolveNexView) null).super$hashCode();
        }
        return f2;
    }

    public float getLandscapeZoom() {
        float f2;
        int k = evenCounter + 63;
        oddCounter = k % 128;
        if (k % 2 != 0) {
            f2 = this.mLandscapeMuPdfZoom;
        } else {
            f2 = this.mLandscapeMuPdfZoom;
            Object[] objects = null;
            int nullPointerException = objects.length;
        }
        k = oddCounter + 51;
        evenCounter = k % 128;
        return f2;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it affect who receives
     * fireCompleteSignatureEvent.
     */
    public ArrayList<SolveNexEventListener> getListeners() {
        int c = oddCounter + 49;
        evenCounter = c % 128;
        ArrayList<SolveNexEventListener> result = this.listeners;
        c = evenCounter + 97;
        oddCounter = c % 128;
        if (c % 2 == 0) {
            Object[] nullPointerException = null;
            int err2 = nullPointerException.length;
        }
        return result;
    }

    public ProgressDialog getLoadWebViewDialog() {
        try {
            int s = evenCounter + 33;
            oddCounter = s % 128;
            ProgressDialog progressDialog = this.loadWebViewDialog;
            s = oddCounter + 9;
            evenCounter = s % 128;
            if (s % 2 != 0) {
                ((SolveNexView) null).super$hashCode();
            }
            return progressDialog;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public NfcAdapter getNfcAdapter() {
        NfcAdapter nfcAdapter;
        int n = oddCounter + 95;
        evenCounter = n % 128;
        if (n % 2 == 0) {
            nfcAdapter = this.nfcAdapter;
        } else {
            nfcAdapter = this.nfcAdapter;
            ((SolveNexView) null).super$hashCode();
        }
        n = oddCounter + 75;
        evenCounter = n % 128;
        if (n % 2 != 0) {
            Object[] nullPointerException = null;
            int err2 = nullPointerException.length;
            return nfcAdapter;
        }
        return nfcAdapter;
    }

    public ProgressDialog getPkiProgressBar() {
        ProgressDialog progressDialog;
        int n = oddCounter + 29;
        evenCounter = n % 128;
        if (n % 2 == 0) {
            progressDialog = this.pkiProgressBar;
        } else {
            progressDialog = this.pkiProgressBar;
            Object[] arrobject = null;
            int nullPointerException = arrobject.length;
        }
        return progressDialog;
    }

    public float getPortraitAcceptancePanelHeight() {
        int n = oddCounter + 39;
        evenCounter = n % 128;
        float f2 = this.portraitAcceptancePanelHeight;
        n = evenCounter + 7;
        oddCounter = n % 128;
        return f2;
    }

    public float getPortraitSignPanelHeigth() {
        int n = oddCounter + 1;
        evenCounter = n % 128;
        float f2 = this.portraitSignPanelHeigth;
        n = evenCounter + 119;
        oddCounter = n % 128;
        return f2;
    }

    public float getPortraitSignPanelWidth() {
        float f2;
        int n = evenCounter + 15;
        oddCounter = n % 128;
        if (n % 2 != 0) {
            f2 = this.portraitSignPanelWidth;
        } else {
            f2 = this.portraitSignPanelWidth;
            Object[] arrobject = null;
            int nullPointerException = arrobject.length;
        }
        n = evenCounter + 41;
        oddCounter = n % 128;
        if (n % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
            return f2;
        }
        return f2;
    }

    public float getPortraitZoom() {
        float f2;
        int n = oddCounter + 73;
        evenCounter = n % 128;
        if (n % 2 == 0) {
            f2 = this.mPortraitMuPdfZoom;
        } else {
            f2 = this.mPortraitMuPdfZoom;
            ((SolveNexView) null).super$hashCode();
        }
        n = oddCounter + 59;
        evenCounter = n % 128;
        if (n % 2 != 0) {
            Object[] arrobject = null;
            int nullPointerException = arrobject.length;
            return f2;
        }
        return f2;
    }

    public ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog;
        int n = evenCounter + 29;
        oddCounter = n % 128;
        if (n % 2 == 0) {
            progressDialog = this.progressDialog;
            Object[] arrobject = null;
            int nullPointerException = arrobject.length;
        } else {
            progressDialog = this.progressDialog;
        }
        return progressDialog;
    }

    public String getProgressMessage() {
        int n = evenCounter + 89;
        oddCounter = n % 128;
        String string = this.progressMessage;
        n = oddCounter + 43;
        evenCounter = n % 128;
        return string;
    }

    /**
     * Public counterpart of getScreenWidthInPixels. Both feed isDeviceInTheLandscapeMode and the
     * panel sizes.
     */
    public int getScreenHeightInPixels() {
        int n2;
        int n3 = oddCounter + 71;
        evenCounter = n3 % 128;
        if (n3 % 2 != 0) {
            Resources resources = this.getResources();
            n2 = resources.getDisplayMetrics().heightPixels;
            ((SolveNexView) null).super$hashCode();
        } else {
            n2 = getResources().getDisplayMetrics().heightPixels;
        }
        return n2;
    }

    /**
     * Exposes the web view's settings object, so changes apply to the live WebView. loadUrlCommon
     * turns JavaScript on again on each load.
     */
    public WebSettings getSettings() {
        int n = evenCounter + 1;
        oddCounter = n % 128;
        boolean bl = n % 2 == 0;
        WebSettings webSettings = this.webMain.getSettings();
        if (bl) {
            int n2 = 46/0;
        }
        n = evenCounter + 61;
        oddCounter = n % 128;
        return webSettings;
    }

    public boolean getSignaturePanelAtBottom() {
        boolean bl;
        int n = oddCounter + 29;
        evenCounter = n % 128;
        if (n % 2 == 0) {
            bl = this.signaturePanelAtBottom;
        } else {
            bl = this.signaturePanelAtBottom;
            ((SolveNexView) null).super$hashCode();
        }
        n = oddCounter + 111;
        evenCounter = n % 128;
        return bl;
    }

    public int getSmsButtonCloseBackgroundColor() {
        int n = evenCounter + 95;
        oddCounter = n % 128;
        int n2 = this.smsButtonCloseBackgroundColor;
        n = oddCounter + 49;
        evenCounter = n % 128;
        if (n % 2 == 0) {
            return n2;
        }
        Object[] objects = null;
        int err2 = objects.length;
        return n2;
    }

    public int getSmsLayoutBackgroundColor() {
        int n3;
        int n = evenCounter + 77;
        oddCounter = n % 128;
        if (n % 2 != 0) {
            n3 = this.smsLayoutBackgroundColor;
        } else {
            n3 = this.smsLayoutBackgroundColor;
            Object[] objects = null;
            int err2 = objects.length;
        }
        n = oddCounter + 25;
        evenCounter = n % 128;
        if (n % 2 != 0) {
            Object[] objects = null;
            int err22 = objects.length;
        }
        return n3;
    }

    public int getSmsLayoutBorderColor() {
        int n = oddCounter + 9;
        evenCounter = n % 128;
        int n2 = this.smsLayoutBorderColor;
        n = evenCounter + 3;
        oddCounter = n % 128;
        return n2;
    }

    public int getSmsLayoutBorderHeight() {
        int next = oddCounter + 63;
        evenCounter = next % 128;
        int borderHeight = this.smsLayoutBorderHeight;
        if (next % 2 != 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        int next2 = oddCounter + 125;
        evenCounter = next2 % 128;
        if (next2 % 2 != 0) {
            int guard = 49 / 0;
        }
        return borderHeight;
    }

    public int getSmsTextColor() {
        int next = oddCounter + 27;
        evenCounter = next % 128;
        int textColor = this.smsTextColor;
        if (next % 2 != 0) {
            int guard = 92 / 0;
        }
        int next2 = evenCounter + 119;
        oddCounter = next2 % 128;
        if (next2 % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return textColor;
    }

    public int getSmsTextTextSize() {
        int next = oddCounter + 13;
        evenCounter = next % 128;
        int textSize = this.smsTextTextSize;
        if (next % 2 != 0) {
            int guard = 60 / 0;
        }
        int next2 = evenCounter + 75;
        oddCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int guard = 93 / 0;
        }
        return textSize;
    }

    public String[] getTrustedURLs() {
        int next = oddCounter + 103;
        evenCounter = next % 128;
        int parity = next % 2;
        String[] urls = this.trustedURLs;
        int next2 = evenCounter + 39;
        oddCounter = next2 % 128;
        int parity2 = next2 % 2;
        return urls;
    }

    public WebAppInterface getWebapp() {
        int next = evenCounter + 99;
        oddCounter = next % 128;
        WebAppInterface webAppInterface = this.webapp;
        if (next % 2 == 0) {
            int guard = 36 / 0;
        }
        return webAppInterface;
    }

    /**
     * Loads the URL into the existing web view without rebuilding the frame, unlike loadUrl. With
     * z true it also releases any orientation lock; the cancel and reject handlers pass true, and
     * loadUrlCommon passes false.
     */
    public void goToUrl(String str, boolean z) {
        int next = evenCounter + 23;
        oddCounter = next % 128;
        this.webMain.loadUrl(str);
        if (next % 2 == 0) {
            int guard = 26 / 0;
        }
        // With z false the call ends right after the load starts, so loadUrlCommon's GET path
        // keeps the current orientation request.
        if (!z) {
            return;
        }
        int next2 = oddCounter + 57;
        evenCounter = next2 % 128;
        boolean failGuard = next2 % 2 != 0;
        unlockOrientation();
        if (failGuard) {
            int guard = 44 / 0;
        }
    }

    public boolean isAskStorageService() {
        int next = oddCounter + 71;
        evenCounter = next % 128;
        int parity = next % 2;
        boolean askStorage = this.askStorageService;
        int next2 = evenCounter + 23;
        oddCounter = next2 % 128;
        if (next2 % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return askStorage;
    }

    public boolean isDefaultButtonTextSize() {
        int next = oddCounter + 75;
        evenCounter = next % 128;
        int parity = next % 2;
        boolean defaultTextSize = this.defaultButtonTextSize;
        int next2 = oddCounter + 21;
        evenCounter = next2 % 128;
        int parity2 = next2 % 2;
        return defaultTextSize;
    }

    /**
     * Landscape means strictly wider than tall, so a square display counts as portrait. For
     * example, 1080 x 2400 gives false and 2400 x 1080 gives true.
     */
    public boolean isDeviceInTheLandscapeMode() {
        int screenWidth = getScreenWidthInPixels();
        int screenHeight = getScreenHeightInPixels();
        boolean landscape = false;
        // Compares pixels from the display metrics, not the configuration's orientation field.
        if (screenWidth > screenHeight) {
            int next = oddCounter + 5;
            evenCounter = next % 128;
            landscape = true;
        }
        int next2 = evenCounter + 41;
        oddCounter = next2 % 128;
        if (next2 % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return landscape;
    }

    public boolean isEnablePrintButton() {
        int next = evenCounter + 77;
        oddCounter = next % 128;
        boolean printButton = this.enablePrintButton;
        if (next % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return printButton;
    }

    public boolean isExitFromPasswordDialog() {
        int next = oddCounter + 91;
        evenCounter = next % 128;
        int parity = next % 2;
        boolean exitFromDialog = this.exitFromPasswordDialog;
        int next2 = oddCounter + 17;
        evenCounter = next2 % 128;
        int parity2 = next2 % 2;
        return exitFromDialog;
    }

    public boolean isFixedButtonWidth() {
        int next = oddCounter + 111;
        evenCounter = next % 128;
        boolean fixedWidth = this.fixedButtonWidth;
        if (next % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        int next2 = evenCounter + 81;
        oddCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int guard = 12 / 0;
        }
        return fixedWidth;
    }

    public boolean isPdfNativeViewer() {
        int next = evenCounter + 97;
        oddCounter = next % 128;
        int parity = next % 2;
        boolean nativeViewer = this.pdfNativeViewer;
        int next2 = evenCounter + 55;
        oddCounter = next2 % 128;
        int parity2 = next2 % 2;
        return nativeViewer;
    }

    public boolean isPkiSignature() {
        int next = evenCounter + 43;
        oddCounter = next % 128;
        int parity = next % 2;
        boolean pkiSignature = this.isPkiSignature;
        int next2 = evenCounter + 53;
        oddCounter = next2 % 128;
        int parity2 = next2 % 2;
        return pkiSignature;
    }

    public boolean isReaderModeON() {
        int next = oddCounter + 89;
        evenCounter = next % 128;
        int parity = next % 2;
        boolean readerMode = this.readerModeON;
        int next2 = oddCounter + 99;
        evenCounter = next2 % 128;
        int parity2 = next2 % 2;
        return readerMode;
    }

    public boolean isSignatureOnProgress() {
        int next = evenCounter + 47;
        oddCounter = next % 128;
        int parity = next % 2;
        boolean onProgress = this.signatureOnProgress;
        int next2 = oddCounter + 121;
        evenCounter = next2 % 128;
        int parity2 = next2 % 2;
        return onProgress;
    }

    public boolean isTabletSize() {
        int next = oddCounter + 125;
        evenCounter = next % 128;
        int parity = next % 2;
        boolean tabletSize = this.bIsTabletSize;
        int next2 = oddCounter + 121;
        evenCounter = next2 % 128;
        int parity2 = next2 % 2;
        return tabletSize;
    }

    /**
     * Rebuilds the frame through loadUrlCommon with no POST body. That empties the view, so an
     * empty or null URL leaves it blank before the exception is thrown.
     */
    public void loadUrl(String str) {
        int next = oddCounter + 47;
        evenCounter = next % 128;
        boolean oddStep = next % 2 != 0;
        loadUrlCommon(str, null, oddStep);
        int next2 = oddCounter + 15;
        evenCounter = next2 % 128;
        int parity = next2 % 2;
    }

    /**
     * Shows an incoming SMS text in the bar: it sets the text, brings the bar to the front and
     * makes it visible, which shrinks the web view. Exceptions are swallowed and end the call
     * early.
     */
    public void notifyIncoming(String smsRX) {
        int next = evenCounter + 101;
        oddCounter = next % 128;
        try {
            if (next % 2 == 0) {
                ((SolveNexView) null).super$hashCode();
            }
            // The text view comes from initViews, so this test returns early only when the layout
            // lacks it.
            if (smsText == null) {
                return;
            }
            smsText.setText(smsRX);
            smsLayout.bringToFront();
            smsLayoutVisible();
        } catch (Exception e) {
            e.getMessage();
            return;
        }

        int next2 = evenCounter + 59;
        oddCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int guard = 43 / 0;
        }
    }

    /**
     * Routes a file-chooser result to whichever upload callback is pending and clears that
     * callback after delivery, so each one receives one value. A success with an intent passes its
     * data; a cancel passes null; a success with no intent is treated as a camera capture and
     * delivers the photo file if it exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int next = evenCounter + 77;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            int guard = 74 / 0;
        }
        // Results for any other request code belong to other parts of the host activity and are
        // left alone.
        if (requestCode != this.mRequestCodeFilePicker) {
            return;
        }
        // -1 is Activity.RESULT_OK. data stays null unless the result succeeded and carried an
        // intent.
        Uri data = (intent == null || resultCode != -1) ? null : intent.getData();
        // The else branch below runs only for RESULT_OK with no intent, which is how the camera
        // path returns when it writes to the output file.
        if (data != null || intent != null || resultCode != -1) {
            if (resultCode == -1) {
                if (intent == null) {
                    return;
                }
                ValueCallback<Uri> firstCallback = this.mFileUploadCallbackFirst;
                if (firstCallback != null) {
                    firstCallback.onReceiveValue(intent.getData());
                    this.mFileUploadCallbackFirst = null;
                    int next2 = oddCounter + 45;
                    evenCounter = next2 % 128;
                    if (next2 % 2 != 0) {
                        int guard = 25 / 0;
                    }
                } else if (this.mFileUploadCallbackSecond != null) {
                    Uri[] uris = null;
                    try {
                        // Any exception from parsing the data string leaves uris null, so the
                        // array callback then receives null instead of an array.
                        uris = new Uri[]{Uri.parse(intent.getDataString())};
                    } catch (Exception ignored) {
                    }
                    // The array callback is served only when no single-Uri callback was pending.
                    this.mFileUploadCallbackSecond.onReceiveValue(uris);
                    this.mFileUploadCallbackSecond = null;
                }
            } else {
                ValueCallback<Uri> firstCallback = this.mFileUploadCallbackFirst;
                if (firstCallback != null) {
                    firstCallback.onReceiveValue(null);
                    this.mFileUploadCallbackFirst = null;
                    int next2 = evenCounter + 73;
                    oddCounter = next2 % 128;
                    if (next2 % 2 == 0) {
                        int guard = 90 / 0;
                    }
                } else {
                    ValueCallback<Uri[]> secondCallback = this.mFileUploadCallbackSecond;
                    if (secondCallback != null) {
                        secondCallback.onReceiveValue(null);
                        this.mFileUploadCallbackSecond = null;
                    }
                }
            }
        } else {
            // No data returned: the picture was written to the camera file path
            File file = new File(this.mCameraFilePath);
            // A missing file leaves data null, and the pending callback receives that value.
            if (file.exists()) {
                Uri fromFile = Uri.fromFile(file);
                // MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new photo so
                // galleries can list it.
                this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile));
                data = fromFile;
            }
            ValueCallback<Uri> firstCallback = this.mFileUploadCallbackFirst;
            if (firstCallback != null) {
                firstCallback.onReceiveValue(data);
                this.mFileUploadCallbackFirst = null;
            } else if (this.mFileUploadCallbackSecond != null) {
                int next2 = oddCounter + 97;
                evenCounter = next2 % 128;
                int parity = next2 % 2;
                this.mFileUploadCallbackSecond.onReceiveValue(new Uri[]{data});
                this.mFileUploadCallbackSecond = null;
            }
        }
    }

    /**
     * Answers any still-pending callbacks with null, installs the new pair, then starts the
     * chooser under mRequestCodeFilePicker. Calling it twice before a result comes back answers
     * the earlier pair with null rather than leaving it waiting.
     */
    public void openFileInput(ValueCallback<Uri> uploadCallbackFirst, ValueCallback<Uri[]> uploadCallbackSecond) {
        int next = evenCounter + 73;
        oddCounter = next % 128;
        ValueCallback<Uri> previousFirst = this.mFileUploadCallbackFirst;
        if (next % 2 == 0) {
            int guard = 73 / 0;
        }
        // The old callback is answered before the field is overwritten; in the other order, the
        // old reference would be lost without a reply.
        if (previousFirst != null) {
            previousFirst.onReceiveValue(null);
            int next2 = oddCounter + 41;
            evenCounter = next2 % 128;
            int parity = next2 % 2;
        }
        this.mFileUploadCallbackFirst = uploadCallbackFirst;
        ValueCallback<Uri[]> previousSecond = this.mFileUploadCallbackSecond;
        if (previousSecond != null) {
            int next3 = oddCounter + 21;
            evenCounter = next3 % 128;
            int parity = next3 % 2;
            previousSecond.onReceiveValue(null);
        }
        this.mFileUploadCallbackSecond = uploadCallbackSecond;
        // This intent is built but not used; the chooser wraps createDefaultOpenableIntent()
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        // createDefaultOpenableIntent already returns a chooser, so Intent.createChooser wraps it
        // in a second one. The context must be an Activity, because the result returns through
        // startActivityForResult.
        Intent createChooser = Intent.createChooser(createDefaultOpenableIntent(), this.webapp.getSelectorPromptLabel());
        Context context2 = this.context;
        ((Activity) context2).startActivityForResult(createChooser, mRequestCodeFilePicker);
    }

   /**
    * Rebuilds the frame and submits bsCommon as the POST body through WebView.postUrl, without
    * unlocking orientation.
    */
   public void postUrl(String url, byte[] bsCommon) {
      try {
         int i = SolveNexView.evenCounter + 23;
         SolveNexView.oddCounter = i % 128;
         int i2 = i % 2;
         loadUrlCommon(url, bsCommon, true);
         int i3 = SolveNexView.evenCounter + 45;
         SolveNexView.oddCounter = i3 % 128;
         if (i3 % 2 != 0) {
            return;
         }
         int length = ((Object[]) null).length;
      } catch (Throwable th2) {
         throw rethrow$(th2);
      }
   }

   /**
    * Takes effect on the next size lookup. The setters below likewise only store values that later
    * layout passes read.
    */
   public void setAcceptanceTextSize(int acceptanceTextSize) {
      int i = SolveNexView.evenCounter + 77;
      SolveNexView.oddCounter = i % 128;
      this.acceptanceTextSize = acceptanceTextSize;
      if (i % 2 == 0) {
         int length = ((Object[]) null).length;
      }
      int i2 = SolveNexView.evenCounter + 7;
      SolveNexView.oddCounter = i2 % 128;
      int i3 = i2 % 2;
   }

   /**
    * Reads evenCounter, then steps evenCounter from oddCounter. With evenCounter at 10, oddCounter becomes 125
    * and evenCounter then becomes 126.
    */
   public void setAcceptanceTextSizeLarge(int acceptanceTextSizeLarge) {
      int i = SolveNexView.evenCounter + 115;
      SolveNexView.oddCounter = i % 128;
      int i1 = i % 2;
      this.acceptanceTextSizeLarge = acceptanceTextSizeLarge;
      int i2 = SolveNexView.oddCounter + 1;
      SolveNexView.evenCounter = i2 % 128;
      int i3 = i2 % 2;
   }

   public void setAcceptanceTextSizeSmall(int acceptanceTextSizeSmall) {
      int i = SolveNexView.oddCounter + 123;
      SolveNexView.evenCounter = i % 128;
      if ((i % 2 != 0 ? '8' : '_') != '8') {
         this.acceptanceTextSizeSmall = acceptanceTextSizeSmall;
      } else {
         this.acceptanceTextSizeSmall = acceptanceTextSizeSmall;
         int length = ((Object[]) null).length;
      }
   }

   public void setAcceptanceTextSizeXLarge(int acceptanceTextSizeXLarge) {
      int i = SolveNexView.evenCounter + 89;
      SolveNexView.oddCounter = i % 128;
      int i2 = i % 2;
      this.acceptanceTextSizeXLarge = acceptanceTextSizeXLarge;
      int i3 = SolveNexView.evenCounter + 99;
      SolveNexView.oddCounter = i3 % 128;
      int i4 = i3 % 2;
   }

   public void setAcceptanceTitleSize(int acceptanceTitleSize) {
      try {
         int i = SolveNexView.oddCounter + 75;
         SolveNexView.evenCounter = i % 128;
         int i2 = i % 2;
         this.acceptanceTitleSize = acceptanceTitleSize;
         int i3 = SolveNexView.oddCounter + 59;
         SolveNexView.evenCounter = i3 % 128;
         if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
         }
      } catch (Exception e) {
         throw e;
      }
   }

   public void setAcceptanceTitleSizeLarge(int acceptanceTitleSizeLarge) {
      int i = SolveNexView.oddCounter + 95;
      SolveNexView.evenCounter = i % 128;
      int i2 = i % 2;
      this.acceptanceTitleSizeLarge = acceptanceTitleSizeLarge;
      int i3 = SolveNexView.oddCounter + 97;
      SolveNexView.evenCounter = i3 % 128;
      int i4 = i3 % 2;
   }

   public void setAcceptanceTitleSizeSmall(int acceptanceTitleSizeSmall) {
      try {
         int i = SolveNexView.evenCounter + 57;
         SolveNexView.oddCounter = i % 128;
         boolean z = i % 2 == 0;
         boolean z2 = false;
         if (!z) {
            z2 = true;
         }
         if (z2) {
            this.acceptanceTitleSizeSmall = acceptanceTitleSizeSmall;
            return;
         }
         this.acceptanceTitleSizeSmall = acceptanceTitleSizeSmall;
         int length = 42 / 0;
      } catch (Exception e) {
         throw e;
      }
   }

   public void setAcceptanceTitleSizeXLarge(int acceptanceTitleSizeXLarge) {
      boolean z = false;
      int i = SolveNexView.oddCounter + 35;
      SolveNexView.evenCounter = i % 128;
      if ((i % 2 != 0 ? (char) '0' : '$') != '0') {
         z = true;
      }
      if (!z) {
         this.acceptanceTitleSizeXLarge = acceptanceTitleSizeXLarge;
         int i2 = 55 / 0;
         return;
      }
      this.acceptanceTitleSizeXLarge = acceptanceTitleSizeXLarge;
   }

   /**
    * Enables the print button's action; printing downloads this URL when pressed.
    */
   public void setActiveDocumentUrl(String url) {
      int i = SolveNexView.evenCounter + 61;
      SolveNexView.oddCounter = i % 128;
      int i2 = i % 2;
      this.activeDocumentUrl = url;
      int i3 = SolveNexView.evenCounter + 67;
      SolveNexView.oddCounter = i3 % 128;
      int i4 = i3 % 2;
   }

   public void setAskStorageService(boolean askStorageService) {
      int i = SolveNexView.evenCounter + 43;
      SolveNexView.oddCounter = i % 128;
      int i2 = i % 2;
      this.askStorageService = askStorageService;
      int i3 = SolveNexView.evenCounter + 45;
      SolveNexView.oddCounter = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * Establece el tamaño del texto de los botones
    * @param buttonTextSize El tamaño del texto
    */
   public void setButtonTextSize(int buttonTextSize) {
      // Has effect only while defaultButtonTextSize is false, and only at the next loadUrlCommon
      // or drawSignaturePanel.
      int i = SolveNexView.oddCounter + 21;
      SolveNexView.evenCounter = i % 128;
      if ((i % 2 != 0 ? (char) '9' : '_') != '9') {
         this.buttonTextSize = buttonTextSize;
         return;
      }
      this.buttonTextSize = buttonTextSize;
      int i2 = 48 / 0;
   }

   /**
    * Estable el ancho de los botones
    * @param buttonWidth El ancho del botón
    */
   public void setButtonWidthDP(int buttonWidth) {
      // Converted to pixels in loadUrlCommon with the display density, and ignored while
      // fixedButtonWidth is false. For example, 150 dp at density 2.0 is 300 px.
      int i = SolveNexView.evenCounter + 107;
      SolveNexView.oddCounter = i % 128;
      if (i % 2 == 0) {
         this.buttonWidthDP = buttonWidth;
         int length = ((Object[]) null).length;
      } else {
         this.buttonWidthDP = buttonWidth;
      }
      int i2 = SolveNexView.oddCounter + 73;
      SolveNexView.evenCounter = i2 % 128;
      if ((!(i2 % 2 == 0) ? 29 : 'U') == 29) {
         int i3 = 45 / 0;
      }
   }

   /**
    * Establece si se utiliza el tamaño del texto de los botones por defecto o se utiliza el establecido por el usuario
    * @param defaultButtonTextSize True utiliza el tamaño del texto por defecto, False el establecido por el usuario
    */
   public void setDefaultButtonTextSize(boolean defaultButtonTextSize) {
      // Passing false makes loadUrlCommon and drawSignaturePanel apply buttonTextSize in sp.
      int i = SolveNexView.evenCounter + 69;
      SolveNexView.oddCounter = i % 128;
      if (!(i % 2 == 0)) {
         this.defaultButtonTextSize = defaultButtonTextSize;
      } else {
         this.defaultButtonTextSize = defaultButtonTextSize;
         int i2 = 7 / 0;
      }
      int i3 = SolveNexView.oddCounter + 97;
      SolveNexView.evenCounter = i3 % 128;
      if (!(i3 % 2 != 0)) {
         return;
      }
      int i4 = 14 / 0;
   }

   /**
    * Stored and read back through isEnablePrintButton.
    */
   public void setEnablePrintButton(boolean enablePrintButton) {
      int i = SolveNexView.evenCounter + 87;
      SolveNexView.oddCounter = i % 128;
      int i2 = i % 2;
      this.enablePrintButton = enablePrintButton;
      int i3 = SolveNexView.evenCounter + 23;
      SolveNexView.oddCounter = i3 % 128;
      if ((i3 % 2 == 0 ? '(' : '\'') != '\'') {
         int i4 = 49 / 0;
      }
   }

   public void setExitFromPasswordDialog(boolean exitFromPasswordDialog) {
      try {
         int i = SolveNexView.evenCounter + 117;
         SolveNexView.oddCounter = i % 128;
         int i2 = i % 2;
         this.exitFromPasswordDialog = exitFromPasswordDialog;
         int i3 = SolveNexView.oddCounter + 79;
         SolveNexView.evenCounter = i3 % 128;
         if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
         }
      } catch (Throwable th) {
         throw rethrow$(th);
      }
   }

   /**
    * Read by loadUrlCommon: true applies buttonWidthDP to cancel, sign, reject and print, and
    * false uses WRAP_CONTENT for each.
    */
   public void setFixedButtonWidth(boolean fixedButtonWidth) {
      int i = SolveNexView.evenCounter + 125;
      SolveNexView.oddCounter = i % 128;
      if ((i % 2 == 0 ? '$' : (char) 22) != 22) {
         this.fixedButtonWidth = fixedButtonWidth;
         ((SolveNexView) null).super$hashCode();
      } else {
         this.fixedButtonWidth = fixedButtonWidth;
      }
   }

   /**
    * A fraction of the screen height, read at the next drawSignaturePanel or configurationChanged
    * call.
    */
   public void setLandscapeSignPanelHeigth(float landscapeSignPanelHeigth) {
      int i = SolveNexView.evenCounter + 89;
      SolveNexView.oddCounter = i % 128;
      if ((i % 2 == 0 ? 'U' : '#') != 'U') {
         this.landscapeSignPanelHeigth = landscapeSignPanelHeigth;
      } else {
         this.landscapeSignPanelHeigth = landscapeSignPanelHeigth;
         ((SolveNexView) null).super$hashCode();
      }
   }

   public void setLandscapeSignPanelWidth(float landscapeSignPanelWidth) {
      int i = SolveNexView.evenCounter + 99;
      SolveNexView.oddCounter = i % 128;
      if ((i % 2 == 0 ? '1' : '\"') != '\"') {
         this.landscapeSignPanelWidth = landscapeSignPanelWidth;
         ((SolveNexView) null).super$hashCode();
      } else {
         this.landscapeSignPanelWidth = landscapeSignPanelWidth;
      }
   }

   /**
    * Establece la variable del zoom de landscape
    * @param landZoom El zoom
    */
   public void setLandscapeZoom(float landZoom) {
      int i = SolveNexView.evenCounter + 7;
      SolveNexView.oddCounter = i % 128;
      int i2 = i % 2;
      this.mLandscapeMuPdfZoom = landZoom;
      int i3 = SolveNexView.oddCounter + 73;
      SolveNexView.evenCounter = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * Whatever is stored here is cleared again at the start of the next loadUrlCommon.
    */
   public void setLoadWebViewDialog(ProgressDialog dialog) {
      int i = SolveNexView.oddCounter + 113;
      SolveNexView.evenCounter = i % 128;
      if (i % 2 != 0) {
         this.loadWebViewDialog = dialog;
         int i2 = 42 / 0;
      } else {
         this.loadWebViewDialog = dialog;
      }
      int i3 = SolveNexView.evenCounter + 9;
      SolveNexView.oddCounter = i3 % 128;
      if (i3 % 2 == 0) {
         ((SolveNexView) null).super$hashCode();
      }
   }

   /**
    * Establece el Nac PKI
    * @param nacPkiId El nac pki
    */
   public void setNacPkiId(String nacPkiId) {
      try {
         int i = SolveNexView.evenCounter + 3;
         SolveNexView.oddCounter = i % 128;
         int i2 = i % 2;
         this.nacPkiId = nacPkiId;
         int i3 = SolveNexView.evenCounter + 3;
         SolveNexView.oddCounter = i3 % 128;
         int i4 = i3 % 2;
      } catch (Throwable th) {
         throw rethrow$(th);
      }
   }

   /**
    * Establece el nfc adapter
    * @param nfcAdapter El nfc adapter
    */
   public void setNfcAdapter(NfcAdapter nfcAdapter) {
      // Must run before disableReaderMode, which dereferences the stored adapter.
      int i = SolveNexView.evenCounter + 41;
      SolveNexView.oddCounter = i % 128;
      if ((i % 2 == 0 ? 'X' : '.') != 'X') {
         this.nfcAdapter = nfcAdapter;
      } else {
         this.nfcAdapter = nfcAdapter;
         ((SolveNexView) null).super$hashCode();
      }
   }

   /**
    * Adds without de-duplication, and nothing in this class removes listeners.
    */
   public void setOnSolveNexEventListener(SolveNexEventListener l) {
      try {
         int i = SolveNexView.oddCounter + 97;
         SolveNexView.evenCounter = i % 128;
         if (!(i % 2 != 0)) {
            // Both branches add the listener, so registration does not depend on the counter.
            this.listeners.add(l);
         } else {
            this.listeners.add(l);
            int length = ((Object[]) null).length;
         }
      } catch (Throwable th) {
         throw rethrow$(th);
      }
   }

   /**
    * Establece si se visualiza el PDF usando el visor nativo o el visor propio
    * @param useNativePdfViewer
    */
   public void setPdfNativeViewer(boolean useNativePdfViewer) {
      int i = SolveNexView.evenCounter + 107;
      SolveNexView.oddCounter = i % 128;
      int i1 = i % 2;
      this.pdfNativeViewer = useNativePdfViewer;
      int i2 = SolveNexView.oddCounter + 13;
      SolveNexView.evenCounter = i2 % 128;
      if ((i2 % 2 == 0 ? '+' : ',') == '+') {
         return;
      }
      ((SolveNexView) null).super$hashCode();
   }

   public void setPkiProgressBar(ProgressDialog progressBar) {
      int i = SolveNexView.evenCounter + 61;
      SolveNexView.oddCounter = i % 128;
      int i2 = i % 2;
      this.pkiProgressBar = progressBar;
      int i3 = SolveNexView.oddCounter + 113;
      SolveNexView.evenCounter = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * Establece si se firma con PKI
    * @param pkiSignature
    */
   public void setPkiSignature(boolean pkiSignature) {
      // Read when close or save is pressed, so it can be changed between loads without rebuilding
      // the frame.
      int i = SolveNexView.oddCounter + 49;
      SolveNexView.evenCounter = i % 128;
      int i2 = i % 2;
      this.isPkiSignature = pkiSignature;
      int i3 = SolveNexView.evenCounter + 51;
      SolveNexView.oddCounter = i3 % 128;
      if (i3 % 2 == 0) {
         int i4 = 64 / 0;
      }
   }

   /**
    * Portrait counterpart of setLandscapeSignPanelHeigth, read on the next panel layout.
    */
   public void setPortraitSignPanelHeigth(float portraitSignPanelHeigth) {
      int i = SolveNexView.evenCounter + 93;
      SolveNexView.oddCounter = i % 128;
      if (i % 2 != 0) {
         this.portraitSignPanelHeigth = portraitSignPanelHeigth;
      } else {
         this.portraitSignPanelHeigth = portraitSignPanelHeigth;
         int length = ((Object[]) null).length;
      }
   }

   /**
    * Reads oddCounter in both steps, so back-to-back calls with oddCounter unchanged between them
    * leave evenCounter at the same value.
    */
   public void setPortraitSignPanelWidth(float portraitSignPanelWidth) {
      int i = SolveNexView.oddCounter + 99;
      SolveNexView.evenCounter = i % 128;
      int i2 = i % 2;
      this.portraitSignPanelWidth = portraitSignPanelWidth;
      int i3 = SolveNexView.oddCounter + 77;
      SolveNexView.evenCounter = i3 % 128;
      if ((i3 % 2 != 0 ? '\"' : '7') != '7') {
         int i4 = 83 / 0;
      }
   }

   /**
    * Establece la variable del zoom de portrait
    * @param portZoom El zoom
    */
   public void setPortraitZoom(float portZoom) {
      int i = SolveNexView.evenCounter + 85;
      SolveNexView.oddCounter = i % 128;
      int i2 = i % 2;
      this.mPortraitMuPdfZoom = portZoom;
      int i3 = SolveNexView.evenCounter + 39;
      SolveNexView.oddCounter = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * Establece el diálogo de progreso
    * @param progressDialog
    */
   public void setProgressDialog(ProgressDialog progressDialog) {
      int i = SolveNexView.oddCounter + 43;
      SolveNexView.evenCounter = i % 128;
      if (i % 2 == 0) {
         this.progressDialog = progressDialog;
      } else {
         this.progressDialog = progressDialog;
         int i2 = 41 / 0;
      }
   }

    /**
     * A plain setter that leaves the counters untouched.
     */
    public void setReaderModeON(boolean readerModeON) {
        this.readerModeON = readerModeON;
    }

    /**
     * Unlike setSignatureOnProgressOf, this setter leaves the counters untouched.
     */
    public void setSignatureOnProgress(boolean signatureOnProgress) {
        this.signatureOnProgress = signatureOnProgress;
    }

    /**
     * Starts a signature with the page's arguments: they are kept as javascriptArgs and the
     * documents they name are downloaded and shown. Called from the page's thread, so the download
     * starts on the UI thread.
     */
    public void sign(final String[] args) {
        // The field is set before the UI-thread task is queued, so the button handlers already see
        // the new arguments when the download starts. The Runnable captures the same array object.
        this.javascriptArgs = args;
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DownloadService(args, context).execute();
            }
        });
    }

    /**
     * The counterpart of smsLayoutVisible: hides the SMS bar and, when asked, gives its height back
     * to the web view.
     */
    public void smsLayoutGone(boolean restoreWebView) {
        // Acts only when the bar is not already GONE. With restoreWebView false, the web view
        // keeps its reduced height.
        if (smsLayout.getVisibility() != View.GONE) {
            smsLayout.setVisibility(View.GONE);
            if (restoreWebView) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webMain.getLayoutParams();
                // getHeight still returns the height from the last layout until the next layout
                // pass, so the web view gets the bar's space back. For example, 1480 + 120 = 1600
                // px.
                layoutParams.height = webMain.getHeight() + smsLayout.getHeight();
                webMain.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Same steps as the one-argument constructor, for inflation with a default style attribute.
     */
    public SolveNexView(final Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.activity = (Activity) this.context;

        initViews();

        config = context.getResources().getConfiguration();
    }

    /**
     * Inflation constructor. attrs go to FrameLayout, and none of them are read here.
     */
    public SolveNexView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = (Activity) this.context;

        initViews();

        config = context.getResources().getConfiguration();
    }

    /**
     * Rebuilds the whole frame for a new page. It empties the frame, checks the URL, styles and
     * sizes the bottom-bar buttons, re-adds layoutMain, installs the listeners, sets up the web
     * view with a new WebAppInterface, and then loads by GET or POST. usePost selects
     * WebView.postUrl with postData; otherwise goToUrl runs without unlocking orientation.
     */
    private void loadUrlCommon(String url, final byte[] postData, final boolean usePost) {
        loadWebViewDialog = null;
        // Removing the children first lets layoutMain be added again further down without a parent
        // conflict.
        removeAllViews();

        // Thrown after the frame has already been emptied, so an empty URL leaves the view blank.
        if (url==null || url.length()==0) {
            throw new InvalidParameterException("url is empty");
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Four theme attributes are requested, but only index 3, panelColorForeground, is read
        // below.
        TypedArray a = this.context.getTheme().obtainStyledAttributes(
            new int[] {
                    android.R.attr.colorBackground,
                    android.R.attr.textColorPrimary,
                    android.R.attr.centerColor,
                    android.R.attr.panelColorForeground }
        );

        // 0xFF00FF has no alpha byte, so the fallback color is fully transparent.
        int bottombarcolor = a.getColor(3, 0xFF00FF);
        // recycle returns the TypedArray to the theme's pool; it must not be read after this.
        a.recycle();

        // The SMS bar is rebuilt before layoutMain is attached, so its listener is already in
        // place for the first layout.
        this.createLayoutSms();

        this.bottombar.setBackgroundColor(bottombarcolor);
        // Converts dp to pixels with the display density. For example, 150 dp at 3.0 is 450 px,
        // truncated by the int casts below.
        float buttonWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.buttonWidthDP, metrics) ;

        RelativeLayout.LayoutParams cancelButtonParams = (RelativeLayout.LayoutParams) imgCancel.getLayoutParams();

        // The same width rule is applied to cancel, sign, reject and, from API 19, print.
        if (fixedButtonWidth) {
            cancelButtonParams.width = (int) buttonWidth;
        } else {
            cancelButtonParams.width = LayoutParams.WRAP_CONTENT;
        }
        imgCancel.setLayoutParams(cancelButtonParams);
        imgCancel.setText( webapp.getExitButtonText());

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

        // The print framework exists from API 19 (KitKat), so the print button is styled and wired
        // only there.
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

        // LARGE or XLARGE counts as tablet-sized. Any other size bucket clears the labels below.
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            bIsTabletSize = true;
        } else {
            bIsTabletSize = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        }

        // Runs after the labels were set above, so it overrides them. Close, sign, print and
        // reject lose their text, while cancel keeps its label.
        if (!bIsTabletSize) {
            imgClose.setText("");
            imgSign.setText("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                imgPrint.setText("");
            }
            imgReject.setText("");
        }
        // Re-adds the reused root. Its children were found once by initViews.
        addView(layoutMain);

        final View activityRootView = layoutMain;
        // Added to the root's tree observer, so it runs on every global layout and reclassifies
        // the keyboard state each time.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Computes root height - (web height - visible bar height). For example, a root of
                // 1800 px and a web view of 1680 px with the bar gone give 120.
                int heightDiff = activityRootView.getHeight() - (SolveNexView.webMainOf(SolveNexView.this).getHeight()
                        - (SolveNexView.smsLayoutOf(SolveNexView.this).getVisibility() == View.VISIBLE
                        ? SolveNexView.smsLayoutOf(SolveNexView.this).getHeight() : 0));

                // More than 100 px of difference is taken as the keyboard being open.
                if(heightDiff > 100){//If Keyboard is visible
                    SolveNexView.setKeywordActiveOf(SolveNexView.this, true);

                    // With the bar gone, the web view is stretched to the full root height.
                    if(SolveNexView.smsLayoutOf(SolveNexView.this).getVisibility() == View.GONE) {
                        RelativeLayout.LayoutParams webParams = (RelativeLayout.LayoutParams) SolveNexView.webMainOf(SolveNexView.this).getLayoutParams();

                        if(webParams != null) {
                            webParams.height = SolveNexView.layoutMainOf(SolveNexView.this).getHeight();
                            SolveNexView.webMainOf(SolveNexView.this).setLayoutParams(webParams);
                        }
                    }
                }else{//If Keyboard is hidden
                    SolveNexView.setKeywordActiveOf(SolveNexView.this, false);
                }
            }
        });

        // The pad's three events keep signatureStarted in step and then poke checkBoxListener so
        // dependent state can refresh.
        signatureView.setOnSealSignBSSEventListener(new SignatureListener() {
            @Override
            public void onSignatureStarted() {
                SolveNexView.setSignatureStartedOf(SolveNexView.this, true);
                // The listener field may still be null if no nested class has installed one.
                if(SolveNexView.checkBoxListenerOf(SolveNexView.this) != null) {
                	SolveNexView.checkBoxListenerOf(SolveNexView.this).onCheckedChanged(null, false);
                }
            }

            @Override
            public void onSignatureCleared() {
                SolveNexView.setSignatureStartedOf(SolveNexView.this, false);
                if(SolveNexView.checkBoxListenerOf(SolveNexView.this) != null) {
                	SolveNexView.checkBoxListenerOf(SolveNexView.this).onCheckedChanged(null, false);
                }
            }

            @Override
            public void onSignatureCanceled() {
                ((Activity) SolveNexView.contextOf(SolveNexView.this)).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SolveNexView.contextOf(SolveNexView.this),
                                SolveNexView.webappOf(SolveNexView.this).getMessageStylus(), Toast.LENGTH_LONG).show();
                    }
                });
                // The flag is cleared at once, before the posted toast appears.
                SolveNexView.setSignatureStartedOf(SolveNexView.this, false);
                if(SolveNexView.checkBoxListenerOf(SolveNexView.this) != null) {
                	SolveNexView.checkBoxListenerOf(SolveNexView.this).onCheckedChanged(null, false);
                }
            }
        });

        // Setting a click listener replaces the earlier one, so reloading does not stack handlers
        // on the same button.
        imgCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Shows a modal spinner with the exit message, clears signatureOnProgress, then
                // loads entry 7 of javascriptArgs and releases the orientation lock through
                // goToUrl.
                progressDialog = ProgressDialog.show(SolveNexView.contextOf(SolveNexView.this), "",
                        SolveNexView.webappOf(SolveNexView.this).getMessageExitText(), true);
                SolveNexView.setSignatureOnProgressOf(SolveNexView.this, false);
                goToUrl(SolveNexView.javascriptArgsOf(SolveNexView.this)[7], true);
            }
        });

        new Handler();
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Hides the document area. A card-based signature then finishes the code input
                // through an editor action; otherwise the SMS bar is shown through
                // callSmsLayoutVisible.
                SolveNexView.layoutDocumentOf(SolveNexView.this).setVisibility(View.INVISIBLE);
                // IME_ACTION_DONE fires the input's editor-action handling as if the user had
                // pressed Done.
                if(SolveNexView.isPkiSignatureOf(SolveNexView.this)){
                    SolveNexView.nacPkiInputOf(SolveNexView.this).onEditorAction(EditorInfo.IME_ACTION_DONE);
                }else if(SolveNexView.smsTextOf(SolveNexView.this) != null
                        && !"".equals(SolveNexView.smsTextOf(SolveNexView.this).getText())){
                    SolveNexView.callSmsLayoutVisible(SolveNexView.this);
                }
            }
        });

        imgReject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                progressDialog = ProgressDialog.show(SolveNexView.contextOf(SolveNexView.this), "",
                        SolveNexView.webappOf(SolveNexView.this).getMessageRejectText(), true);
                SolveNexView.setSignatureOnProgressOf(SolveNexView.this, false);
                // Same flow as cancel, with the reject message and entry 8 of javascriptArgs.
                goToUrl(SolveNexView.javascriptArgsOf(SolveNexView.this)[8], true);
            }
        });

        if (Build.VERSION.SDK_INT >= 19) {
            imgPrint.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // With no active document, the press does nothing.
                    if (SolveNexView.activeDocumentUrlOf(SolveNexView.this) != null) {
                        // Set job name, which will be displayed in the print queue
                        String jobName = "ZenmevioPrinter";

                        // Adapter that downloads the file and writes it to the print output
                        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {

                            @Override
                            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {

                                // A cancelled layout must be reported through onLayoutCancelled,
                                // and nothing else is sent after it.
                                if (cancellationSignal.isCanceled()) {
                                    callback.onLayoutCancelled();
                                    return;
                                }

                                // The page count is left unknown; only the job name and the
                                // document content type are given.
                                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder(jobName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();

                                // true reports that the layout changed, so the framework calls
                                // onWrite after it.
                                callback.onLayoutFinished(pdi, true);
                            }

                            @Override
                            public void onWrite(final PageRange[] pages, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal, final WriteResultCallback callback) {

                                // onWrite is called on the main thread, where network I/O is not
                                // allowed, so the download runs on a new thread and the callback
                                // is answered from there.
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {

                                        InputStream input = null;
                                        OutputStream output = null;
                                        Exception failure = null;

                                        try {

                                            output = new FileOutputStream(destination.getFileDescriptor());
                                            // The URL is read again on the worker thread, so a
                                            // change made after the press is picked up here.
                                            HttpURLConnection httpConn = (HttpURLConnection) new URL(SolveNexView.activeDocumentUrlOf(SolveNexView.this)).openConnection();
                                            httpConn.setDoInput(true);
                                            httpConn.connect();
                                            input = httpConn.getInputStream();
                                            byte[] bb = new byte[1024];
                                            int read;

                                            // Copies in 1 KiB chunks until read returns 0 or less.
                                            while ((read = input.read(bb)) > 0) {
                                                output.write(bb, 0, read);
                                            }

                                        } catch (Exception e) {
                                            failure = e;
                                        } finally {
                                            // Both streams are closed before the framework is told
                                            // how the write ended.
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

                                            // Exactly one of the two callbacks is called after the
                                            // streams are closed, whichever way the copy ended.
                                            if (failure == null) {
                                                // ALL_PAGES reports that the whole document was
                                                // written.
                                                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                                            } else {
                                                callback.onWriteFailed(failure.getMessage());
                                            }
                                        }
                                    }
                                }).start();
                            }
                        };

                        // The job name is shown in the system print queue.
                        PrintManager printer = (PrintManager) SolveNexView.contextOf(SolveNexView.this).getSystemService(Context.PRINT_SERVICE);
                        printer.print(jobName, printAdapter, null);
                    }
                }
            });
        }

        // Shows the signature panel: the undo of closeButton below, then its layout.
        imgSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disables the three bar buttons while the panel is open; closeButton enables them
                // again.
                SolveNexView.signatureLayoutOf(SolveNexView.this).setVisibility(View.VISIBLE);
                SolveNexView.imgCancelOf(SolveNexView.this).setEnabled(false);
                SolveNexView.imgRejectOf(SolveNexView.this).setEnabled(false);
                SolveNexView.imgSignOf(SolveNexView.this).setEnabled(false);
                drawSignaturePanel();
            }
        });

        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // signatureViewOf(...).c() runs first in both branches, before the dialog appears
                // and the service starts.
                if(SolveNexView.isPkiSignatureOf(SolveNexView.this)){
                    SolveNexView.signatureViewOf(SolveNexView.this).c();
                    progressDialog = ProgressDialog.show(SolveNexView.contextOf(SolveNexView.this), "",
                            SolveNexView.webappOf(SolveNexView.this).getPkiConnectingCardMessageText(), true);
                    // Both services take javascriptArgs and the context; only the message and the
                    // service class differ.
                    SignaturePkiService signatureService = new SignaturePkiService(SolveNexView.javascriptArgsOf(SolveNexView.this),
                            SolveNexView.contextOf(SolveNexView.this));
                    signatureService.execute();
                }else {
                    SolveNexView.signatureViewOf(SolveNexView.this).c();
                    progressDialog = ProgressDialog.show(SolveNexView.contextOf(SolveNexView.this), "",
                            SolveNexView.webappOf(SolveNexView.this).getMessageSignText(), true);
                    SignatureService signatureService = new SignatureService(SolveNexView.javascriptArgsOf(SolveNexView.this),
                            SolveNexView.contextOf(SolveNexView.this));
                    signatureService.execute();
                }
            }
        });

        // Calls a() on the signature view; the pad's clear event then resets signatureStarted
        // through its listener.
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SolveNexView.signatureViewOf(SolveNexView.this).a();
            }
        });

        // Undoes imgSign: hides the panel, enables the bar buttons again and resets their tints.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {

                // ocultar control de firma
                SolveNexView.signatureLayoutOf(SolveNexView.this).setVisibility(View.INVISIBLE);

                // habilitar boton continuar
                SolveNexView.imgCancelOf(SolveNexView.this).setEnabled(true);
                SolveNexView.imgRejectOf(SolveNexView.this).setEnabled(true);
                SolveNexView.imgSignOf(SolveNexView.this).setEnabled(true);

                // poner verde de nuevo
                SolveNexView.imgSignOf(SolveNexView.this).getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                // As on saveButton, the GREEN filter replaces the RED one, so imgSign ends up
                // tinted green.
                SolveNexView.imgSignOf(SolveNexView.this).getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
                SolveNexView.imgRejectOf(SolveNexView.this).getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                // Both filters on imgReject are RED, so it ends up tinted red.
                SolveNexView.imgRejectOf(SolveNexView.this).getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
            }
        });

        // addTextChangedListener adds rather than replaces, unlike the click listeners above.
        nacPkiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // onTextChanged fires after every edit with the whole current text, which
            // checkNacInput validates by length.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This function will be getting called when ever any typing done in editText
                SolveNexView.callCheckNacInput(SolveNexView.this, s.toString());
                // The refresh runs after checkNacInput, so the listener already sees the updated
                // signatureStarted.
                if(SolveNexView.checkBoxListenerOf(SolveNexView.this) != null)
                	SolveNexView.checkBoxListenerOf(SolveNexView.this).onCheckedChanged(null, false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The client receives the array held now; a later sign call stores a new array in the
        // field, and the client keeps the old reference.
        webMain.setWebViewClient(new SolveNexWebClient(context, javascriptArgs));

        // The button labels set above came from the previous instance. Handlers that run later,
        // and the page, use this new one.
        webapp = new WebAppInterface(this.context);
        webMain.getSettings().setJavaScriptEnabled(true);

        // Exposes webapp to page scripts as window.NativeBridge. From API 17, only methods
        // annotated with @JavascriptInterface are callable.
        webMain.addJavascriptInterface(webapp, "NativeBridge");

        // The chrome client handles the page's browser UI events, separately from the navigation
        // events handled by SolveNexWebClient.
        webMain.setWebChromeClient(new SolveNexWebChromeClient(context));

        // Cleared before the load starts, so a previous signature's progress flag does not carry
        // into the new page.
        signatureOnProgress = false;
        // The GET path passes false to goToUrl, so it keeps the current orientation request.
        if (!usePost) {
            goToUrl(url, false);
        } else {
            // POST
            webMain.postUrl(url, postData);
        }
    }

    // Decodes an obfuscated string: each char is XORed with its index times the seed and with the key
    private static String unscramble(int seed, char[] encoded) {
        String str;
        // Decoding keeps its loop state in static fields of UnscrambleState, so every call must hold
        // this shared lock; two unsynchronized calls would overwrite each other's index and seed.
        synchronized (UnscrambleState.lock) {
            UnscrambleState.seed = seed;
            char[] decoded = new char[encoded.length];
            UnscrambleState.index = 0;
            while (UnscrambleState.index < encoded.length) {
                // The long XOR result is cast to char, which keeps only its low 16 bits.
                decoded[UnscrambleState.index] = (char) ((int) ((((long) encoded[UnscrambleState.index]) ^ ((long) (UnscrambleState.index * UnscrambleState.seed))) ^ unscrambleKey));
                UnscrambleState.index++;
            }
            // The string is built inside the lock, after the loop has finished using the shared
            // index.
            str = new String(decoded);
        }
        return str;
    }

    // Decodes a string from encodedTableB as a running difference of its entries.
    private static String decodeTableB(byte b, short s, short s2) {
        // Writes value into each output byte, stops at lastIndex, and otherwise takes the next
        // table entry and subtracts it plus 7 from value.
        int counter = evenCounter + 121;
        oddCounter = counter % 128;
        byte[] table;
        int offset;
        int value;
        byte[] out;
        int lastIndex;
        int pos;
        l1: {
            if ((counter % 2 == 0 ? 79 : 35) != 79) {
                int length = (b << 3) + 18;
                table = SolveNexView.encodedTableB;
                offset = s * 25 + 4;
                value = s2 * 2 + 97;
                out = new byte[length];
                lastIndex = length - 1;
                if ((table == null ? 0 : 1) != 0) {
                    pos = 0;
                    break l1;
                }
            } else {
                int length = b - 3 + 78;
                try {
                    table = SolveNexView.encodedTableB;
                } catch (Exception e) {
                    throw e;
                }
                offset = (s << 105) + 41;
                value = (4 >> s2) + 44;
                out = new byte[length];
                lastIndex = length + 43;
                if (table != null) {
                    pos = 0;
                    break l1;
                }
            }
            int next = evenCounter + 39;
            oddCounter = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            pos = 0;
            value = value - lastIndex - 7;
            offset++;
        }
        // Runs until pos reaches lastIndex, reading one table entry per step after the first byte.
        while (true) {
            out[pos] = (byte) value;
            if (pos == lastIndex) {
                // The hibyte constructor turns each byte into a char whose high byte is 0 and
                // whose low 8 bits equal the byte.
                return new String(out, 0);
            }
            pos++;
            byte entry = table[offset];
            int next = evenCounter + 25;
            oddCounter = next % 128;
            int parity = next % 2;
            // Each step lowers value by the table entry plus 7 and moves one entry forward.
            value = value - entry - 7;
            offset++;
        }
    }

    /**
     * Called from the static initializer before the tables are assigned.
     */
    static void initUnscrambleKey() {
        unscrambleKey = 4148232482701721453L;
    }

    // Decodes a string from encodedTableA as a running difference of its entries.
    private static String decodeTableA(short s, int i, byte b) {
        // Same shape as decodeTableB, except each step lowers value by the table entry and then
        // adds 2.
        int counter = evenCounter + 61;
        oddCounter = counter % 128;
        byte[] table;
        int value;
        int offset;
        byte[] out;
        int lastIndex;
        int pos;
        l1: {
            l2: {
                if ((counter % 2 == 0 ? 0 : 1) != 0) {
                    int length = 16 - b * 4;
                    table = SolveNexView.encodedTableA;
                    value = i + 105;
                    offset = s * 15 + 4;
                    out = new byte[length];
                    lastIndex = length - 1;
                    if (table != null) {
                        break l2;
                    }
                } else {
                    int length = 63 % (5 / b);
                    try {
                        table = SolveNexView.encodedTableA;
                    } catch (Exception e) {
                        throw e;
                    }
                    value = i + 83;
                    offset = (s >> 90) + 39;
                    out = new byte[length];
                    lastIndex = length + 55;
                    if ((table == null ? 23 : 74) == 74) {
                        break l2;
                    }
                }
                int next = oddCounter + 103;
                evenCounter = next % 128;
                int parity = next % 2;
                pos = 0;
                value = offset - value + 2;
                offset++;
                break l1;
            }
            pos = 0;
        }
        // Ends when pos reaches lastIndex; each byte becomes one char of the result.
        while (true) {
            out[pos] = (byte) value;
            if (pos == lastIndex) {
                return new String(out, 0);
            }
            pos++;
            // Reads one entry per output byte after the first, advancing offset in step with pos.
            value = value - table[offset] + 2;
            offset++;
        }
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The cast to T is erased, so the
     * compiler accepts it and the JVM throws the original object. The RuntimeException return type
     * lets callers write throw rethrow$(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls FrameLayout's hashCode directly, bypassing any override in this class.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
