package com.zenmevio.solvenex;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import java.util.ArrayList;

import lgt.de.tsenger.androsmex.data.CANSpecDO;

/**
 * A FrameLayout whose getters expose panel sizes, colours, dialogs and the WebView settings. The
 * counters are static, so every instance advances the same pair on each getter call.
 */
public class SolveNexView extends FrameLayout {
    // Rolling counters advanced by the accessors; their parity selects the branch taken.
    static int getInterfaceDescriptor;
    static int INotificationSideChannel$Stub$Proxy;

    /**
     * Null until assigned; getActiveDocumentUrl passes null through.
     */
    private String activeDocumentUrl;
    /**
     * Null until assigned; getNfcAdapter returns it as is.
     */
    private NfcAdapter nfcAdapter;
    private WebView webMain = null;
    /**
     * Default text returned by getProgressMessage until it is changed.
     */
    private String progressMessage = "Cargando p\u00e1gina...";
    /**
     * The three dialogs start null, and their getters pass null through to callers.
     */
    protected ProgressDialog progressDialog = null;
    private ProgressDialog loadWebViewDialog = null;
    private int buttonWidthDP = 150;
    private int buttonTextSize = 15;
    private int acceptanceTitleSizeSmall = 9;
    private int acceptanceTitleSizeLarge = 16;
    private int acceptanceTitleSizeXLarge = 17;
    /**
     * Panel sizes are fractions below 1. Width differs by orientation (0.40 against 0.65), while
     * height is 0.32 in both.
     */
    private float landscapeSignPanelWidth = 0.40f;
    private float landscapeSignPanelHeigth = 0.32f;
    private float portraitSignPanelWidth = 0.65f;
    private float portraitSignPanelHeigth = 0.32f;
    /**
     * Acceptance panel heights default to 0 in both orientations.
     */
    private float landscapeAcceptancePanelHeight = 0.f;
    private float portraitAcceptancePanelHeight = 0.f;
    private ProgressDialog pkiProgressBar = null;
    /**
     * Null until assigned; getCanDnie returns null in that case.
     */
    private CANSpecDO canDnie = null;
    /**
     * Starts as an empty list. getListeners returns this same list, so any change a caller makes
     * is seen by the view.
     */
    ArrayList<SolveNexEventListener> listeners = new ArrayList<SolveNexEventListener>();
    /**
     * Both orientations start at a zoom of 1.
     */
    private float mLandscapeMuPdfZoom = 1.f;
    private float mPortraitMuPdfZoom = 1.f;
    /**
     * Color.parseColor turns "#RRGGBB" into an opaque ARGB int. A malformed string would throw
     * IllegalArgumentException while the view is being constructed.
     */
    private int smsLayoutBackgroundColor = Color.parseColor("#eef2f7");
    private int smsLayoutBorderColor = Color.parseColor("#286090");
    private int smsButtonCloseBackgroundColor = Color.parseColor("#286090");
    /**
     * False by default; getSignaturePanelAtBottom returns it unchanged.
     */
    private boolean signaturePanelAtBottom = false;
    public int getAcceptanceTitleSizeLarge() {
        try {
            int j = INotificationSideChannel$Stub$Proxy + 31;
            getInterfaceDescriptor = j % 128;
            int o;
            // An odd step flips the parity of the source counter, and reducing mod 128 keeps that
            // parity. So this branch depends only on whether the source counter was even.
            if (j % 2 == 0) {
                o = this.acceptanceTitleSizeLarge;
            } else {
                o = this.acceptanceTitleSizeLarge;
                ((SolveNexView) null).super$hashCode();
            }
            // This reads the same source counter as the first update, which the first write did
            // not change. Both steps are odd, so this sum has the same parity as the first one.
            j = INotificationSideChannel$Stub$Proxy + 23;
            getInterfaceDescriptor = j % 128;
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
        int j = getInterfaceDescriptor + 107;
        INotificationSideChannel$Stub$Proxy = j % 128;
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
        int j = getInterfaceDescriptor + 7;
        INotificationSideChannel$Stub$Proxy = j % 128;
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
        int j = INotificationSideChannel$Stub$Proxy + 79;
        getInterfaceDescriptor = j % 128;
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
        int j = getInterfaceDescriptor + 93;
        INotificationSideChannel$Stub$Proxy = j % 128;
        if (j % 2 == 0) {
            i = this.buttonTextSize;
            Object[] objects = null;
            int length = objects.length;
        } else {
            i = this.buttonTextSize;
        }
        j = getInterfaceDescriptor + 27;
        INotificationSideChannel$Stub$Proxy = j % 128;
        if (j % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return i;
    }

    public int getButtonWidthDP() {
        int j = getInterfaceDescriptor + 67;
        // With the source counter at 100, 100 + 67 = 167 and 167 % 128 = 39, so the other counter
        // becomes 39.
        INotificationSideChannel$Stub$Proxy = j % 128;
        int width = this.buttonWidthDP;
        j = getInterfaceDescriptor + 15;
        INotificationSideChannel$Stub$Proxy = j % 128;
        return width;
    }

    public CANSpecDO getCanDnie() {
        try {
            int j = getInterfaceDescriptor + 23;
            INotificationSideChannel$Stub$Proxy = j % 128;
            CANSpecDO cANSpecDO = this.canDnie;
            j = INotificationSideChannel$Stub$Proxy + 55;
            getInterfaceDescriptor = j % 128;
            return cANSpecDO;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public float getLandscapeAcceptancePanelHeight() {
        int k = INotificationSideChannel$Stub$Proxy + 37;
        getInterfaceDescriptor = k % 128;
        float f2 = this.landscapeAcceptancePanelHeight;
        k = INotificationSideChannel$Stub$Proxy + 95;
        getInterfaceDescriptor = k % 128;
        if (k % 2 != 0) {
            int i = 66/0;
        }
        return f2;
    }

    public float getLandscapeSignPanelHeigth() {
        float f2;
        int k = INotificationSideChannel$Stub$Proxy + 53;
        getInterfaceDescriptor = k % 128;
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
        int k = getInterfaceDescriptor + 117;
        INotificationSideChannel$Stub$Proxy = k % 128;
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
        int k = getInterfaceDescriptor + 63;
        INotificationSideChannel$Stub$Proxy = k % 128;
        if (k % 2 != 0) {
            f2 = this.mLandscapeMuPdfZoom;
        } else {
            f2 = this.mLandscapeMuPdfZoom;
            Object[] objects = null;
            int nullPointerException = objects.length;
        }
        k = INotificationSideChannel$Stub$Proxy + 51;
        getInterfaceDescriptor = k % 128;
        return f2;
    }

    public ArrayList<SolveNexEventListener> getListeners() {
        int c = INotificationSideChannel$Stub$Proxy + 49;
        getInterfaceDescriptor = c % 128;
        ArrayList<SolveNexEventListener> result = this.listeners;
        c = getInterfaceDescriptor + 97;
        INotificationSideChannel$Stub$Proxy = c % 128;
        if (c % 2 == 0) {
            Object[] nullPointerException = null;
            int err2 = nullPointerException.length;
        }
        return result;
    }

    public ProgressDialog getLoadWebViewDialog() {
        try {
            int s = getInterfaceDescriptor + 33;
            INotificationSideChannel$Stub$Proxy = s % 128;
            ProgressDialog progressDialog = this.loadWebViewDialog;
            s = INotificationSideChannel$Stub$Proxy + 9;
            getInterfaceDescriptor = s % 128;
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
        int n = INotificationSideChannel$Stub$Proxy + 95;
        getInterfaceDescriptor = n % 128;
        if (n % 2 == 0) {
            nfcAdapter = this.nfcAdapter;
        } else {
            nfcAdapter = this.nfcAdapter;
            ((SolveNexView) null).super$hashCode();
        }
        n = INotificationSideChannel$Stub$Proxy + 75;
        getInterfaceDescriptor = n % 128;
        if (n % 2 != 0) {
            Object[] nullPointerException = null;
            int err2 = nullPointerException.length;
            return nfcAdapter;
        }
        return nfcAdapter;
    }

    public ProgressDialog getPkiProgressBar() {
        ProgressDialog progressDialog;
        int n = INotificationSideChannel$Stub$Proxy + 29;
        getInterfaceDescriptor = n % 128;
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
        int n = INotificationSideChannel$Stub$Proxy + 39;
        getInterfaceDescriptor = n % 128;
        float f2 = this.portraitAcceptancePanelHeight;
        n = getInterfaceDescriptor + 7;
        INotificationSideChannel$Stub$Proxy = n % 128;
        return f2;
    }

    public float getPortraitSignPanelHeigth() {
        int n = INotificationSideChannel$Stub$Proxy + 1;
        getInterfaceDescriptor = n % 128;
        float f2 = this.portraitSignPanelHeigth;
        n = getInterfaceDescriptor + 119;
        INotificationSideChannel$Stub$Proxy = n % 128;
        return f2;
    }

    public float getPortraitSignPanelWidth() {
        float f2;
        int n = getInterfaceDescriptor + 15;
        INotificationSideChannel$Stub$Proxy = n % 128;
        if (n % 2 != 0) {
            f2 = this.portraitSignPanelWidth;
        } else {
            f2 = this.portraitSignPanelWidth;
            Object[] arrobject = null;
            int nullPointerException = arrobject.length;
        }
        n = getInterfaceDescriptor + 41;
        INotificationSideChannel$Stub$Proxy = n % 128;
        if (n % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
            return f2;
        }
        return f2;
    }

    public float getPortraitZoom() {
        float f2;
        int n = INotificationSideChannel$Stub$Proxy + 73;
        getInterfaceDescriptor = n % 128;
        if (n % 2 == 0) {
            f2 = this.mPortraitMuPdfZoom;
        } else {
            f2 = this.mPortraitMuPdfZoom;
            ((SolveNexView) null).super$hashCode();
        }
        n = INotificationSideChannel$Stub$Proxy + 59;
        getInterfaceDescriptor = n % 128;
        if (n % 2 != 0) {
            Object[] arrobject = null;
            int nullPointerException = arrobject.length;
            return f2;
        }
        return f2;
    }

    public ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog;
        int n = getInterfaceDescriptor + 29;
        INotificationSideChannel$Stub$Proxy = n % 128;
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
        int n = getInterfaceDescriptor + 89;
        INotificationSideChannel$Stub$Proxy = n % 128;
        String string = this.progressMessage;
        n = INotificationSideChannel$Stub$Proxy + 43;
        getInterfaceDescriptor = n % 128;
        return string;
    }

    public int getScreenHeightInPixels() {
        int n2;
        int n3 = INotificationSideChannel$Stub$Proxy + 71;
        getInterfaceDescriptor = n3 % 128;
        if (n3 % 2 != 0) {
            // Display metrics are read on every call rather than cached, so the result follows the
            // current configuration.
            Resources resources = this.getResources();
            n2 = resources.getDisplayMetrics().heightPixels;
            ((SolveNexView) null).super$hashCode();
        } else {
            n2 = getResources().getDisplayMetrics().heightPixels;
        }
        return n2;
    }

    public WebSettings getSettings() {
        int n = getInterfaceDescriptor + 1;
        INotificationSideChannel$Stub$Proxy = n % 128;
        boolean bl = n % 2 == 0;
        // webMain is null at construction, so it must be assigned before this call or a
        // NullPointerException is thrown.
        WebSettings webSettings = this.webMain.getSettings();
        if (bl) {
            int n2 = 46/0;
        }
        n = getInterfaceDescriptor + 61;
        INotificationSideChannel$Stub$Proxy = n % 128;
        return webSettings;
    }

    public boolean getSignaturePanelAtBottom() {
        boolean bl;
        int n = INotificationSideChannel$Stub$Proxy + 29;
        getInterfaceDescriptor = n % 128;
        if (n % 2 == 0) {
            bl = this.signaturePanelAtBottom;
        } else {
            bl = this.signaturePanelAtBottom;
            ((SolveNexView) null).super$hashCode();
        }
        n = INotificationSideChannel$Stub$Proxy + 111;
        getInterfaceDescriptor = n % 128;
        return bl;
    }

    public int getSmsButtonCloseBackgroundColor() {
        int n = getInterfaceDescriptor + 95;
        INotificationSideChannel$Stub$Proxy = n % 128;
        int n2 = this.smsButtonCloseBackgroundColor;
        n = INotificationSideChannel$Stub$Proxy + 49;
        getInterfaceDescriptor = n % 128;
        if (n % 2 == 0) {
            return n2;
        }
        Object[] objects = null;
        int err2 = objects.length;
        return n2;
    }

    public int getSmsLayoutBackgroundColor() {
        int n3;
        int n = getInterfaceDescriptor + 77;
        INotificationSideChannel$Stub$Proxy = n % 128;
        if (n % 2 != 0) {
            n3 = this.smsLayoutBackgroundColor;
        } else {
            n3 = this.smsLayoutBackgroundColor;
            Object[] objects = null;
            int err2 = objects.length;
        }
        n = INotificationSideChannel$Stub$Proxy + 25;
        getInterfaceDescriptor = n % 128;
        if (n % 2 != 0) {
            Object[] objects = null;
            int err22 = objects.length;
        }
        return n3;
    }

    public int getSmsLayoutBorderColor() {
        int n = INotificationSideChannel$Stub$Proxy + 9;
        getInterfaceDescriptor = n % 128;
        int n2 = this.smsLayoutBorderColor;
        n = getInterfaceDescriptor + 3;
        INotificationSideChannel$Stub$Proxy = n % 128;
        return n2;
    }
}
