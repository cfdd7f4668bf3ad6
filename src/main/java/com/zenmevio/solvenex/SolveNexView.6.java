package com.zenmevio.solvenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmevio.solvenex.model.WebAppInterface;

import java.io.File;

/**
 * FrameLayout that hosts the WebView, keeps the display flags read through the getters below, and
 * passes file-chooser results back to the pending WebView upload callback.
 */
public class SolveNexView extends FrameLayout {
    // Counters stepped by the parity guards in the methods below; a guard throws when its parity check fails.
    static int guardCounter;
    static int proxyCounter;
    Context context = null;
    WebAppInterface webapp = new WebAppInterface();
    private WebView webMain = null;
    private boolean bIsTabletSize = true;
    private String[] trustedURLs;
    private boolean signatureOnProgress = false;
    boolean isPkiSignature = false;
    private boolean fixedButtonWidth = true;
    private boolean defaultButtonTextSize = true;
    private boolean readerModeON = false;
    private boolean exitFromPasswordDialog = false;
    private boolean pdfNativeViewer = true;
    private boolean enablePrintButton = true;
    private RelativeLayout smsLayout = null;
    private TextView smsText = null;
    private int smsTextTextSize = 0;
    private int smsTextColor = Color.parseColor("#286090");
    private int smsLayoutBorderHeight = 2;
    private boolean askStorageService = false;

    /**
     * onActivityResult matches this request code and ignores results carrying any other code.
     */
    protected int mRequestCodeFilePicker = 51426;

    /**
     * At most one pending callback of each kind is held. A result goes to the single-Uri callback
     * first and reaches the array callback only when no single-Uri callback is pending.
     */
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
    protected ValueCallback<Uri> mFileUploadCallbackFirst;

    private String mCameraFilePath;

    public int getSmsLayoutBorderHeight() {
        // Each counter step is taken modulo 128, so the counters stay in 0..127. For example, 70 +
        // 63 = 133 gives 5.
        int next = proxyCounter + 63;
        guardCounter = next % 128;
        int borderHeight = this.smsLayoutBorderHeight;
        if (next % 2 != 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        int next2 = proxyCounter + 125;
        guardCounter = next2 % 128;
        if (next2 % 2 != 0) {
            int guard = 49 / 0;
        }
        return borderHeight;
    }

    public int getSmsTextColor() {
        int next = proxyCounter + 27;
        guardCounter = next % 128;
        int textColor = this.smsTextColor;
        if (next % 2 != 0) {
            int guard = 92 / 0;
        }
        int next2 = guardCounter + 119;
        proxyCounter = next2 % 128;
        if (next2 % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return textColor;
    }

    public int getSmsTextTextSize() {
        int next = proxyCounter + 13;
        guardCounter = next % 128;
        int textSize = this.smsTextTextSize;
        if (next % 2 != 0) {
            int guard = 60 / 0;
        }
        int next2 = guardCounter + 75;
        proxyCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int guard = 93 / 0;
        }
        return textSize;
    }

    public String[] getTrustedURLs() {
        int next = proxyCounter + 103;
        guardCounter = next % 128;
        int parity = next % 2;
        String[] urls = this.trustedURLs;
        int next2 = guardCounter + 39;
        proxyCounter = next2 % 128;
        int parity2 = next2 % 2;
        return urls;
    }

    public WebAppInterface getWebapp() {
        int next = guardCounter + 99;
        proxyCounter = next % 128;
        WebAppInterface webAppInterface = this.webapp;
        if (next % 2 == 0) {
            int guard = 36 / 0;
        }
        return webAppInterface;
    }

    /**
     * When z is true, the orientation is unlocked after the load has started. When z is false, the
     * orientation is left as it is.
     */
    public void goToUrl(String str, boolean z) {
        int next = guardCounter + 23;
        proxyCounter = next % 128;
        this.webMain.loadUrl(str);
        if (next % 2 == 0) {
            int guard = 26 / 0;
        }
        if (!z) {
            return;
        }
        int next2 = proxyCounter + 57;
        guardCounter = next2 % 128;
        boolean failGuard = next2 % 2 != 0;
        unlockOrientation();
        if (failGuard) {
            int guard = 44 / 0;
        }
    }

    public boolean isAskStorageService() {
        int next = proxyCounter + 71;
        guardCounter = next % 128;
        int parity = next % 2;
        boolean askStorage = this.askStorageService;
        int next2 = guardCounter + 23;
        proxyCounter = next2 % 128;
        if (next2 % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return askStorage;
    }

    public boolean isDefaultButtonTextSize() {
        int next = proxyCounter + 75;
        guardCounter = next % 128;
        int parity = next % 2;
        boolean defaultTextSize = this.defaultButtonTextSize;
        int next2 = proxyCounter + 21;
        guardCounter = next2 % 128;
        int parity2 = next2 % 2;
        return defaultTextSize;
    }

    /**
     * Landscape only when the width is strictly greater than the height, so a square screen counts
     * as portrait.
     */
    public boolean isDeviceInTheLandscapeMode() {
        int screenWidth = getScreenWidthInPixels();
        int screenHeight = getScreenHeightInPixels();
        boolean landscape = false;
        if (screenWidth > screenHeight) {
            int next = proxyCounter + 5;
            guardCounter = next % 128;
            landscape = true;
        }
        int next2 = guardCounter + 41;
        proxyCounter = next2 % 128;
        if (next2 % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return landscape;
    }

    public boolean isEnablePrintButton() {
        int next = guardCounter + 77;
        proxyCounter = next % 128;
        boolean printButton = this.enablePrintButton;
        if (next % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return printButton;
    }

    public boolean isExitFromPasswordDialog() {
        int next = proxyCounter + 91;
        guardCounter = next % 128;
        int parity = next % 2;
        boolean exitFromDialog = this.exitFromPasswordDialog;
        int next2 = proxyCounter + 17;
        guardCounter = next2 % 128;
        int parity2 = next2 % 2;
        return exitFromDialog;
    }

    public boolean isFixedButtonWidth() {
        int next = proxyCounter + 111;
        guardCounter = next % 128;
        boolean fixedWidth = this.fixedButtonWidth;
        if (next % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        int next2 = guardCounter + 81;
        proxyCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int guard = 12 / 0;
        }
        return fixedWidth;
    }

    public boolean isPdfNativeViewer() {
        int next = guardCounter + 97;
        proxyCounter = next % 128;
        int parity = next % 2;
        boolean nativeViewer = this.pdfNativeViewer;
        int next2 = guardCounter + 55;
        proxyCounter = next2 % 128;
        int parity2 = next2 % 2;
        return nativeViewer;
    }

    public boolean isPkiSignature() {
        int next = guardCounter + 43;
        proxyCounter = next % 128;
        int parity = next % 2;
        boolean pkiSignature = this.isPkiSignature;
        int next2 = guardCounter + 53;
        proxyCounter = next2 % 128;
        int parity2 = next2 % 2;
        return pkiSignature;
    }

    public boolean isReaderModeON() {
        int next = proxyCounter + 89;
        guardCounter = next % 128;
        int parity = next % 2;
        boolean readerMode = this.readerModeON;
        int next2 = proxyCounter + 99;
        guardCounter = next2 % 128;
        int parity2 = next2 % 2;
        return readerMode;
    }

    public boolean isSignatureOnProgress() {
        int next = guardCounter + 47;
        proxyCounter = next % 128;
        int parity = next % 2;
        boolean onProgress = this.signatureOnProgress;
        int next2 = proxyCounter + 121;
        guardCounter = next2 % 128;
        int parity2 = next2 % 2;
        return onProgress;
    }

    public boolean isTabletSize() {
        int next = proxyCounter + 125;
        guardCounter = next % 128;
        int parity = next % 2;
        boolean tabletSize = this.bIsTabletSize;
        int next2 = proxyCounter + 121;
        guardCounter = next2 % 128;
        int parity2 = next2 % 2;
        return tabletSize;
    }

    /**
     * Passes null as the second argument, with a flag taken from the counter parity.
     */
    public void loadUrl(String str) {
        int next = proxyCounter + 47;
        guardCounter = next % 128;
        boolean oddStep = next % 2 != 0;
        loadUrlCommon(str, null, oddStep);
        int next2 = proxyCounter + 15;
        guardCounter = next2 % 128;
        int parity = next2 % 2;
    }

    /**
     * Does nothing while smsText is null. Any exception while showing the text is swallowed, so an
     * incoming message never propagates an error to the caller.
     */
    public void notifyIncoming(String smsRX) {
        int next = guardCounter + 101;
        proxyCounter = next % 128;
        try {
            if (next % 2 == 0) {
                ((SolveNexView) null).super$hashCode();
            }
            if (smsText == null) {
                return;
            }
            smsText.setText(smsRX);
            // Brought to the front before being made visible so it is not hidden behind the
            // WebView.
            smsLayout.bringToFront();
            smsLayoutVisible();
        } catch (Exception e) {
            e.getMessage();
            return;
        }

        int next2 = guardCounter + 59;
        proxyCounter = next2 % 128;
        if (next2 % 2 == 0) {
            int guard = 43 / 0;
        }
    }

    /**
     * -1 is Activity.RESULT_OK. Every branch that answers a callback also clears it, so a callback
     * is never answered twice.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int next = guardCounter + 77;
        proxyCounter = next % 128;
        if (next % 2 == 0) {
            int guard = 74 / 0;
        }
        if (requestCode != this.mRequestCodeFilePicker) {
            return;
        }
        // data is non-null only for an OK result that carries an intent.
        Uri data = (intent == null || resultCode != -1) ? null : intent.getData();
        // This is false only for an OK result with no intent, which is the camera case handled in
        // the else branch.
        if (data != null || intent != null || resultCode != -1) {
            if (resultCode == -1) {
                if (intent == null) {
                    return;
                }
                ValueCallback<Uri> firstCallback = this.mFileUploadCallbackFirst;
                if (firstCallback != null) {
                    firstCallback.onReceiveValue(intent.getData());
                    // Clearing the callback after answering it lets the next chooser request
                    // install a fresh one.
                    this.mFileUploadCallbackFirst = null;
                    int next2 = proxyCounter + 45;
                    guardCounter = next2 % 128;
                    if (next2 % 2 != 0) {
                        int guard = 25 / 0;
                    }
                } else if (this.mFileUploadCallbackSecond != null) {
                    // If building the array throws, the array callback receives null instead of a
                    // one-element array.
                    Uri[] uris = null;
                    try {
                        uris = new Uri[]{Uri.parse(intent.getDataString())};
                    } catch (Exception ignored) {
                    }
                    this.mFileUploadCallbackSecond.onReceiveValue(uris);
                    this.mFileUploadCallbackSecond = null;
                }
            } else {
                // On cancel or failure the pending callback receives null, which releases the
                // WebView's file request so the input can be used again.
                ValueCallback<Uri> firstCallback = this.mFileUploadCallbackFirst;
                if (firstCallback != null) {
                    firstCallback.onReceiveValue(null);
                    this.mFileUploadCallbackFirst = null;
                    int next2 = guardCounter + 73;
                    proxyCounter = next2 % 128;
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
            // If the file does not exist, data stays null and that null is what the callback
            // receives.
            if (file.exists()) {
                Uri fromFile = Uri.fromFile(file);
                // The media-scanner broadcast registers the new picture with the device media
                // store.
                this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile));
                data = fromFile;
            }
            ValueCallback<Uri> firstCallback = this.mFileUploadCallbackFirst;
            if (firstCallback != null) {
                firstCallback.onReceiveValue(data);
                this.mFileUploadCallbackFirst = null;
            } else if (this.mFileUploadCallbackSecond != null) {
                int next2 = proxyCounter + 97;
                guardCounter = next2 % 128;
                int parity = next2 % 2;
                this.mFileUploadCallbackSecond.onReceiveValue(new Uri[]{data});
                this.mFileUploadCallbackSecond = null;
            }
        }
    }

    /**
     * Any callback still pending from an earlier request is answered with null before it is
     * replaced, so no earlier request is left waiting.
     */
    public void openFileInput(ValueCallback<Uri> uploadCallbackFirst, ValueCallback<Uri[]> uploadCallbackSecond) {
        int next = guardCounter + 73;
        proxyCounter = next % 128;
        ValueCallback<Uri> previousFirst = this.mFileUploadCallbackFirst;
        if (next % 2 == 0) {
            int guard = 73 / 0;
        }
        if (previousFirst != null) {
            previousFirst.onReceiveValue(null);
            int next2 = proxyCounter + 41;
            guardCounter = next2 % 128;
            int parity = next2 % 2;
        }
        // The new callbacks are stored before the chooser starts so that onActivityResult can find
        // them.
        this.mFileUploadCallbackFirst = uploadCallbackFirst;
        ValueCallback<Uri[]> previousSecond = this.mFileUploadCallbackSecond;
        if (previousSecond != null) {
            int next3 = proxyCounter + 21;
            guardCounter = next3 % 128;
            int parity = next3 % 2;
            previousSecond.onReceiveValue(null);
        }
        this.mFileUploadCallbackSecond = uploadCallbackSecond;
        // This intent is built but not used; the chooser wraps createDefaultOpenableIntent()
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        // The chooser title comes from webapp's selector prompt label.
        Intent createChooser = Intent.createChooser(createDefaultOpenableIntent(), this.webapp.getSelectorPromptLabel());
        // context must be an Activity. The cast below throws ClassCastException for any other
        // Context.
        Context context2 = this.context;
        ((Activity) context2).startActivityForResult(createChooser, mRequestCodeFilePicker);
    }

}
