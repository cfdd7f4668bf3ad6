package com.zenmevio.solvenex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.webkit.ValueCallback;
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

import com.zenmevio.solvenex.model.WebAppInterface;

import es.dorrodor.sealsignbss.SealSignBSSView;
import java.util.ArrayList;
import java.util.HashMap;

import lgt.de.tsenger.androsmex.data.CANSpecDO;

import org.w3c.dom.Document;

/**
 * Our View object representing a whole signature process.<br>
 * It holds the web view, the signature panel, the trusted
 * urls, the colors, etc...
 */
public class SolveNexView extends FrameLayout {

    private static long INotificationSideChannel$Stub;
    // Shared counters advanced by the accessors below
    static int INotificationSideChannel$Stub$Proxy;
    static int getInterfaceDescriptor;
    private int orientation;

    protected static final int REQUEST_CODE_FILE_PICKER = 51426;
    private static final String TAG = "PrKOperations: ";
    private static final String TAGApp = "SolveNexView";

    private static byte[] cancel;
    /**
     * Assigned in the static block rather than at declaration, so these are not compile-time
     * constants. Reading them from another class runs this class's initializer.
     */
    public static final int INotificationSideChannel;
    private static byte[] notify;
    public static final int cancelAll;

    static {
        // Set before the call below, so that call sees 1 and not the default 0.
        INotificationSideChannel$Stub$Proxy = 1;
        INotificationSideChannel();
        cancel = new byte[]{119, -84, -108, 125, 7, 1, -7, -4, 13, -9, -3, 51, -23, -16, 13, 39, -42, 13, 1, 11, -19,
                23, 53, -60, 13, -11, 9, 59, -35, -36, 8, 1, 17, -6};
        INotificationSideChannel = 73;
        notify = new byte[]{61, -19, 32, -2, -20, 3, -21, -4, -1, -2, 47, -58, -22, -7, 59, -26, -41, -24, 4, -20, 6,
                -18, -12, 30, -27, -17, 6, -3, -10, -25, -4, -7, 6, -16, -13, 44, -54, -7, -3, -4, -1, -5, -26, 4, -13,
                -6};
        cancelAll = 206;
        int counter = getInterfaceDescriptor + 95;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    Context context = null;
    private Configuration config = null;
    private Activity activity = null;

    WebAppInterface webapp = new WebAppInterface();
    private RelativeLayout layoutMain;
    private WebView webMain = null;
    private RelativeLayout bottombar = null;
    private RelativeLayout documentContainer = null;
    private RelativeLayout layoutDocument = null;

    // Parte Aceptacion
    RelativeLayout signatureLayout = null;
    private RelativeLayout signatureContentLayout = null;

    RelativeLayout acceptanceLayout = null;
    RelativeLayout checkLayout = null;

    // Parte Firma
    SealSignBSSView signatureView = null;
    private RelativeLayout signatureViewLayout = null;
    TextView pkiNacTextBox = null;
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
    private boolean bIsTabletSize = true;
    private boolean signatureOnProgress = false;
    boolean isPkiSignature = false;
    private String activeDocumentUrl;

    private String progressMessage = "Cargando página...";

    protected ProgressDialog progressDialog = null;
    private ProgressDialog loadWebViewDialog = null;

    /**
     * Both maps start null. Nested classes install them through access$1602 and access$1702 and
     * read them back with access$1600 and access$1700.
     */
    HashMap<String, CheckBox> checkMapOptional = null;
    HashMap<String, CheckBox> checkMapMandatory = null;
    Document checksDocument = null;
    CompoundButton.OnCheckedChangeListener checkBoxListener = null;

    boolean signatureStarted = false;
    private boolean transparentSignature = false;

    private boolean fixedButtonWidth = true;
    private boolean defaultButtonTextSize = true;
    private int buttonWidthDP = 150;
    private int buttonTextSize = 15;
    private int acceptanceTitleSize = 9;
    private int acceptanceTextSize = 8;
    private int acceptanceTitleSizeSmall = 9;
    private int acceptanceTextSizeSmall = 8;
    private int acceptanceTitleSizeLarge = 16;
    private int acceptanceTextSizeLarge = 14;
    private int acceptanceTitleSizeXLarge = 17;
    private int acceptanceTextSizeXLarge = 15;
    /**
     * Sign panel sizes are fractions. For example, 0.4f is forty percent in landscape and 0.65f is
     * sixty-five percent in portrait.
     */
    private float landscapeSignPanelWidth = 0.4f;
    private float landscapeSignPanelHeigth = 0.32f;
    private float portraitSignPanelWidth = 0.65f;
    private float portraitSignPanelHeigth = 0.32f;
    /**
     * 0f for both orientations until a caller sets a height.
     */
    private float landscapeAcceptancePanelHeight = 0f;
    private float portraitAcceptancePanelHeight = 0f;
    private boolean readerModeON = false;

    private ProgressDialog pkiProgressBar = null;

    private boolean exitFromPasswordDialog = false;

    private static final String DEF_BLUE_COLOR = "#003A8C";
    private CANSpecDO canDnie = null;
    private NfcAdapter nfcAdapter;
    private String nacPkiId = null;
    /**
     * Created eagerly, so callers can add listeners without a null check.
     */
    ArrayList<SolveNexEventListener> listeners = new ArrayList<SolveNexEventListener>();
    private boolean pdfNativeViewer = true;
    private boolean enablePrintButton = true;
    private float mLandscapeMuPdfZoom = 1.0f;
    private float mPortraitMuPdfZoom = 1.0f;
    private boolean keywordActive=false;
    private RelativeLayout smsLayout = null;
    private TextView smsText = null;
    private ImageButton smsImageButtonClose = null;
    
    //Propiedades de apariencia del aviso SMS
    private int smsLayoutBackgroundColor = Color.parseColor("#eef2f7");
    private int smsLayoutBorderColor = Color.parseColor("#286090");
    /**
     * 0 means no explicit text size has been set for the SMS notice.
     */
    private int smsTextTextSize = 0;
    private int smsTextColor = Color.parseColor("#286090");
    private int smsButtonCloseBackgroundColor = Color.parseColor("#286090");
	private int smsLayoutBorderHeight = 2;
	private boolean askStorageService = false;

	private String[] trustedURLs;
	
	private String mCameraFilePath;

	//variable que controla si posicionamos el panel de firma al lado o en la parte inferior
	private boolean signaturePanelAtBottom = false;

    String[] javascriptArgs;
    
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    /**
     * Multi-file form of the upload callback, alongside the single-Uri form above.
     */
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
    protected String mLanguageIso3;
    /**
     * Starts equal to REQUEST_CODE_FILE_PICKER. It is a separate mutable field, so the two can
     * drift apart if only one is changed.
     */
    protected int mRequestCodeFilePicker = 51426;

    /**
     * Our constructor
     *
     * @param context the hosting activity
     */
    public SolveNexView(Context context) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException unless the context is an Activity, so this view must
        // be built from an Activity.
        this.activity = (Activity) context;
        // The configuration is read after the views are built, so config is still null while
        // initViews() runs.
        initViews();
        this.config = context.getResources().getConfiguration();
    }

    // Accessors used by the nested classes; each one also advances the shared counters.

    static WebView access$000(SolveNexView view) {
        // With INotificationSideChannel$Stub$Proxy at 95, this gives 95 + 103 = 198, and 198 % 128
        // = 70.
        int counter = INotificationSideChannel$Stub$Proxy + 103;
        getInterfaceDescriptor = counter % 128;
        WebView webMain = view.webMain;
        if (counter % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return webMain;
    }

    static RelativeLayout access$100(SolveNexView view) {
        int counter = getInterfaceDescriptor + 101;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        RelativeLayout smsLayout = view.smsLayout;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return smsLayout;
    }

    static RelativeLayout access$1000(SolveNexView view) {
        int counter = INotificationSideChannel$Stub$Proxy + 51;
        getInterfaceDescriptor = counter % 128;
        RelativeLayout layoutDocument = view.layoutDocument;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return layoutDocument;
    }

    static boolean access$1100(SolveNexView view) {
        int counter = getInterfaceDescriptor + 57;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        boolean isPkiSignature = view.isPkiSignature;
        if (counter % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return isPkiSignature;
    }

    static EditText access$1200(SolveNexView view) {
        int counter = getInterfaceDescriptor + 103;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        EditText nacPkiInput = view.nacPkiInput;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return nacPkiInput;
    }

    static TextView access$1300(SolveNexView view) {
        int counter = getInterfaceDescriptor + 65;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        TextView smsText = view.smsText;
        counter = getInterfaceDescriptor + 85;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        if (counter % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return smsText;
    }

    /**
     * Lets nested classes trigger the private smsLayoutVisible(). The counter steps run before and
     * after it.
     */
    static void access$1400(SolveNexView view) {
        int counter = getInterfaceDescriptor + 3;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        boolean even = counter % 2 == 0;
        view.smsLayoutVisible();
        if (even) {
            ((SolveNexView) null).super$hashCode();
        }
        counter = getInterfaceDescriptor + 117;
        INotificationSideChannel$Stub$Proxy = counter % 128;
    }

    static String access$1500(SolveNexView view) {
        int counter = getInterfaceDescriptor + 45;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        String activeDocumentUrl = view.activeDocumentUrl;
        if (counter % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return activeDocumentUrl;
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect this view.
     */
    static HashMap access$1600(SolveNexView view) {
        int counter = INotificationSideChannel$Stub$Proxy + 53;
        getInterfaceDescriptor = counter % 128;
        HashMap<String, CheckBox> checkMapOptional = view.checkMapOptional;
        if (counter % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return checkMapOptional;
    }

    /**
     * Stores the value and returns it, so a nested class can use the assignment as an expression.
     */
    static HashMap access$1602(SolveNexView view, HashMap checkMapOptional) {
        int counter = INotificationSideChannel$Stub$Proxy + 55;
        getInterfaceDescriptor = counter % 128;
        view.checkMapOptional = checkMapOptional;
        counter = getInterfaceDescriptor + 25;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        return checkMapOptional;
    }

    static HashMap access$1700(SolveNexView view) {
        int counter = getInterfaceDescriptor + 69;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        HashMap<String, CheckBox> checkMapMandatory = view.checkMapMandatory;
        counter = INotificationSideChannel$Stub$Proxy + 123;
        getInterfaceDescriptor = counter % 128;
        if (counter % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return checkMapMandatory;
    }

    /**
     * Same contract as access$1602, applied to the mandatory check map.
     */
    static HashMap access$1702(SolveNexView view, HashMap checkMapMandatory) {
        int counter = getInterfaceDescriptor + 99;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        view.checkMapMandatory = checkMapMandatory;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        counter = INotificationSideChannel$Stub$Proxy + 85;
        getInterfaceDescriptor = counter % 128;
        if (counter % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return checkMapMandatory;
    }

    static RelativeLayout access$1800(SolveNexView view) {
        int counter = INotificationSideChannel$Stub$Proxy + 81;
        getInterfaceDescriptor = counter % 128;
        boolean odd = counter % 2 != 0;
        RelativeLayout checkLayout = view.checkLayout;
        if (odd) {
            int quotient = 96 / 0;
        }
        counter = getInterfaceDescriptor + 51;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        return checkLayout;
    }

    /**
     * Stores the layout and returns it, like the other $...02 setters.
     */
    static RelativeLayout access$1802(SolveNexView view, RelativeLayout checkLayout) {
        int counter = getInterfaceDescriptor + 119;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        view.checkLayout = checkLayout;
        if (counter % 2 == 0) {
            int quotient = 84 / 0;
        }
        counter = getInterfaceDescriptor + 13;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 77 / 0;
        }
        return checkLayout;
    }

    static Button access$1900(SolveNexView view) {
        int counter = INotificationSideChannel$Stub$Proxy + 107;
        getInterfaceDescriptor = counter % 128;
        Button saveButton = view.saveButton;
        counter = getInterfaceDescriptor + 93;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        return saveButton;
    }

    static TextView access$2000(SolveNexView view) {
        int counter = getInterfaceDescriptor + 11;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        boolean even = counter % 2 == 0;
        TextView titleTopMenuTextView = view.titleTopMenuTextView;
        if (even) {
            int quotient = 17 / 0;
        }
        counter = INotificationSideChannel$Stub$Proxy + 75;
        getInterfaceDescriptor = counter % 128;
        return titleTopMenuTextView;
    }

    /**
     * Stores the flag and returns it, so the assignment can be used as an expression.
     */
    static boolean access$202(SolveNexView view, boolean keywordActive) {
        int counter = getInterfaceDescriptor + 117;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        view.keywordActive = keywordActive;
        counter = getInterfaceDescriptor + 37;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        return keywordActive;
    }

    static TextView access$2100(SolveNexView view) {
        int counter = getInterfaceDescriptor + 101;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        TextView pkiNacTextBox = view.pkiNacTextBox;
        counter = getInterfaceDescriptor + 7;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        if (counter % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return pkiNacTextBox;
    }
}
