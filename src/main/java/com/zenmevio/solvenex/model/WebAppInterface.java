/*
 * Holds the texts, flags, sizes and server settings for a signature screen, starting from built-in
 * defaults. Methods marked @JavascriptInterface let script in a page replace those values; the
 * plain getters serve Java code. sign and fireCompleteSignatureEvent pass the stored Context to
 * SolveNexUtils.getViewFromContext and forward to the view it returns, so they depend on the
 * Context constructor. isGpsEnabled runs a reflective check before it returns its flag. The
 * numeric setters parse strings and throw on text that is not a number.
 */
package com.zenmevio.solvenex.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.zenmevio.solvenex.SolveNexUtils;

import internal.ClassResolver;
import internal.SideChannelImpl;
import o.SideChannelStubHolder;
import internal.ValueHolder;

public class WebAppInterface {
    /**
     * Stays null when the no-argument constructor is used, and sign and fireCompleteSignatureEvent
     * then pass null to SolveNexUtils.getViewFromContext.
     */
    private Context mContext=null;

    public WebAppInterface() {}

    /** Instantiate the interface and set the context */
    public WebAppInterface(Context c) {
        mContext = c;
    }

    public String getExitButtonText() {
        return exitButtonText;
    }

    public String getSignButtonText() {
        return signButtonText;
    }

    public String getClearButtonText() {
        return clearButtonText;
    }

    public String getRejectButtonText() {
        return rejectButtonText;
    }

    public String getPrintButtonText() {
        return printButtonText;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public String getMessageExitText() {
        return messageExitText;
    }

    public String getMessageRejectText() {
        return messageRejectText;
    }

    public String getMessageSignText() {
        return messageSignText;
    }

    public String getMessageStylus() {
        return messageStylus;
    }

    public String getPkiNacText() {

        return pkiNacText;
    }

    public String getPkiPinTitleText() {
        return pkiPinTitleText;
    }

    public String getPkiPinRetryMessage() {
        return pkiPinRetryMessage;
    }

    public String getPkiSignMessage() {
        return pkiSignMessage;
    }

    public String getPkiAproxCardMessage() {
        return pkiAproxCardMessage;
    }

    public String getPkiCardErrorMessage() {
        return pkiCardErrorMessage;
    }

    public String getPkiConnectingCardMessageText() {
        return pkiConnectingCardMessageText;
    }

    public String getPkiSignErrorVersion() {
        return pkiSignErrorVersion;
    }

    public String getPkiSignErrorHardware() {
        return pkiSignErrorHardware;
    }

    public String getPkiSignErrorPermission() {
        return pkiSignErrorPermission;
    }

    public String getPkiSignErrorNFCDisabled() {
        return pkiSignErrorNFCDisabled;
    }

    /**
     * Resolves classes through ClassResolver, obtains a checker object that is cached for a short
     * time, and compares two integers it reports before returning gpsEnabled. Every failure,
     * checked ones included, leaves through rethrowUnchecked.
     */
    public boolean isGpsEnabled() {
        try {
            // Runtime integrity check: when the two computed values differ the call fails on purpose
            int classId = 576 - Color.green(0);
            float complexToFloat = TypedValue.complexToFloat(0);
            // Reads a static long timestamp from a class resolved from three computed arguments;
            // the value -1 sends control to the rebuild branch.
            long lastCheckTime = ((Class) ClassResolver.lookupClass(classId,
                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3)).getField("INotificationSideChannel")
                    .getLong(null);
            Object checker;
            // The cached checker is reused only while the stored time is at most 1915 ms old; a
            // value stored at 10000 ms of uptime is reused through 11915 ms, and after that a new
            // checker is built.
            if (lastCheckTime != -1L && lastCheckTime + 1915L >= SystemClock.elapsedRealtime()) {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                checker = ((Class) ClassResolver.lookupClass(576
                        - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        (char) View.getDefaultSize(0, 0), 3 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                        .getField("notify").get(null);
            } else {
                // Rebuild path: a fresh SideChannelImpl goes to a static method that returns an
                // int seed, and the checker is then constructed with the arguments (0, seed).
                SideChannelImpl impl = new SideChannelImpl();
                int seed;
                try {
                    Object[] args = {impl};
                    int stubClassId = View.MeasureSpec.getMode(0) + 576;
                    char c = (char) (AndroidCharacter.getMirror('0') - 48);
                    float maxVolume = AudioTrack.getMaxVolume();
                    seed = (Integer) ((Class) ClassResolver.lookupClass(stubClassId, c,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2))
                            .getMethod("INotificationSideChannel$Stub", SideChannelStubHolder.Stub.class).invoke(null, args);
                } catch (Throwable e) {
                    // A failure inside a reflective call arrives wrapped, e.g. in
                    // InvocationTargetException; rethrowing the cause surfaces the real exception,
                    // and the wrapper itself is rethrown only when it has no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = 0;
                    float maxVolume = AudioTrack.getMaxVolume();
                    checker = ((Class) ClassResolver.lookupClass((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 805,
                            (char) (55100 - MotionEvent.axisFromString("")),
                            44 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                            .getDeclaredConstructor(int.class, int.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.lookupClass(576 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 2 - ImageFormat.getBitsPerPixel(0)))
                        .getField("notify").set(null, checker);
                // Boxed because Field.set takes an Object.
                Long now = SystemClock.elapsedRealtime();
                ((Class) ClassResolver.lookupClass(KeyEvent.keyCodeFromString("") + 576,
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3)).getField("INotificationSideChannel")
                        .set(null, now);
            }
            // Both integers come from no-argument methods invoked on the same checker, whether it
            // was cached or freshly built.
            int expectedValue;
            try {
                expectedValue = (Integer) ((Class) ClassResolver.lookupClass(TextUtils.getTrimmedLength("") + 806,
                        (char) (KeyEvent.keyCodeFromString("") + 55101), 92 - AndroidCharacter.getMirror('0')))
                        .getMethod("INotificationSideChannel", null).invoke(checker, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int actualValue;
            try {
                int checkClassId = TextUtils.indexOf("", '0') + 807;
                char c = (char) (55101 - Drawable.resolveOpacity(0, 0));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                actualValue = (Integer) ((Class) ClassResolver.lookupClass(checkClassId, c,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 44))
                        .getMethod("INotificationSideChannel$Stub", null).invoke(checker, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On a mismatch the divisor (actualValue - 1) * actualValue is a product of two
            // consecutive ints and so always even, even after int overflow; the remainder mod 2 is
            // 0, so the division throws ArithmeticException before Toast.makeText runs. For
            // actualValue 5: 4 * 5 = 20, and 20 % 2 = 0.
            if (actualValue != expectedValue) {
                new ValueHolder(actualValue, expectedValue, 4096);
                Toast.makeText(null, actualValue / ((actualValue - 1) * actualValue % 2), 0).show();
            }
            // Reached only when the two values matched; stays false unless enableGPS was called.
            return gpsEnabled;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public String getSelectorPromptLabel() {
        return selectorPromptLabel;
    }

    public String getTitleTopMenuTextView() {
        return titleTopMenuTextView;
    }

    /**
     * Starts at 120000 and changes only through setBiometricSignatureTimeOut.
     */
    public int getBiometricSignatureTimeOut() {
        return biometricSignatureTimeOut;
    }

    public boolean getSignaturePanelAtBottom() { return signaturePanelAtBottom; }
    /**
     * The server and document-provider settings below stay null until script sets them, so Java
     * callers must allow for null.
     */
    public String getBiohandServerUrl() {
        return biohandServerUrl;
    }
    public String getBiohandServerUser() {
        return biohandServerUser;
    }
    public String getBiohandServerPwd() {
        return biohandServerPwd;
    }
    public String getBiohandDocProviderUrl() {
        return biohandDocProviderUrl;
    }
    public String getBiohandDocProviderDomain() {
        return biohandDocProviderDomain;
    }
    public String getBiohandDocProviderUser() {
        return biohandDocProviderUser;
    }
    public String getBiohandDocProviderPwd() {
        return biohandDocProviderPwd;
    }
    public String getBiohandJsessionid() {
        return biohandJsessionid;
    }


    /**
     * Both panel heights start at 0 until script sets them.
     */
    public float getLandscapeAcceptancePanelHeight() {
        return landscapeAcceptancePanelHeight;
    }

    public float getPortraitAcceptancePanelHeight() {
        return portraitAcceptancePanelHeight;
    }
    private static final String  TAGApp="ZenmevioWebAppInterface";

    /**
     * Default captions in Spanish, shown until script replaces them through the matching setters.
     */
    private String exitButtonText = "Salir";

    private String signButtonText = "Firmar";

    private String clearButtonText = "Borrar";

    private String rejectButtonText = "Rechazar";

    private String printButtonText = "Imprimir";

    private String nextButtonText = "Continuar";

    private String messageExitText = "Cancelando operación...";

    private String messageRejectText = "Rechazando documento...";

    private String messageSignText = "Firmando documento...";

    private String messageStylus = "Se ha interrumpido la firma al pulsar el botón del puntero. Por favor, firme de nuevo";

    private String pkiNacText = "Introduzca el CAN";

    private String pkiPinTitleText = "Introduzca el PIN";

    private String pkiPinRetryMessage = "Quedan %s intentos";

    private String pkiSignMessage = "¿Desea firmar la operaci";

    private String pkiAproxCardMessage ="Aproxime el DNI";

    private String pkiCardErrorMessage = "Error al conectar con el DNI";

    private String pkiConnectingCardMessageText = "Conectando con el DNI";

    private String pkiSignErrorVersion = "Para firmar con DNI 3.0 debe tener un dispositivo con la versión de Android 4.4.2 (Kitkat) o superior";

    private String pkiSignErrorHardware = "Su dispositivo no dispone de adaptador NFC para firmar con DNI 3.0";

    private String pkiSignErrorPermission = "Para firmar con DNI 3.0 debe otorgar permisos para utilizar NFC a la aplicación";

    private String pkiSignErrorNFCDisabled = "Habilite la conexión NFC para firmar con DNI 3.0";

    /**
     * Set only by enableGPS; no member of this class sets it back to false.
     */
    private boolean gpsEnabled = false;

    private String selectorPromptLabel = "Choose an option";

    private String titleTopMenuTextView = "Solicitud de firma";

    private int biometricSignatureTimeOut = 120000;

    private boolean signaturePanelAtBottom = false;

    private float landscapeAcceptancePanelHeight = 0;
    private float portraitAcceptancePanelHeight = 0;

    /**
     * These settings have no default and keep whatever string script passes, including null.
     */
    private String biohandServerUrl= null;
    private String biohandServerUser= null;
    private String biohandServerPwd= null;

    private String biohandDocProviderUrl = null;
    private String biohandDocProviderDomain= null;
    private String biohandDocProviderUser= null;
    private String biohandDocProviderPwd = null;

    private String biohandJsessionid = null;
    /**
     * Float.parseFloat turns "120.5" into 120.5f; non-numeric text throws NumberFormatException
     * and null throws NullPointerException, leaving the old height in place.
     */
    @JavascriptInterface
    public void setLandscapeAcceptancePanelHeight(String landscapeAcceptancePanelHeightParam) {
        this.landscapeAcceptancePanelHeight = Float.parseFloat(landscapeAcceptancePanelHeightParam);
    }

    @JavascriptInterface
    public void setPortraitAcceptancePanelHeight(String portraitAcceptancePanelHeightParam) {
        this.portraitAcceptancePanelHeight = Float.parseFloat(portraitAcceptancePanelHeightParam);
    }

    /**
     * Forwards the action array unchanged to the view found for mContext.
     */
    @JavascriptInterface
    public void sign(String[] actions){
        SolveNexUtils.getViewFromContext(mContext).sign(actions);
    }

    /**
     * One-way switch; nothing here turns it off again.
     */
    @JavascriptInterface
    public void enableGPS(){
        this.gpsEnabled = true;
    }

    @JavascriptInterface
    public void setSignaturePanelAtBottom(boolean pb) {
        this.signaturePanelAtBottom = pb;
    }

    /**
     * Hands the signature string to the view found for mContext, which raises the completion
     * event.
     */
    @JavascriptInterface
    public void fireCompleteSignatureEvent(String signatureData){
        SolveNexUtils.getViewFromContext(mContext).fireCompleteSignatureEvent(signatureData);
    }

    /**
     * Integer.valueOf parses decimal text, so "90000" becomes 90000 after unboxing; null or text
     * such as "2m" throws NumberFormatException and keeps the old timeout.
     */
    @JavascriptInterface
    public void setBiometricSignatureTimeOut(String biometricSignatureTimeOut) {
        this.biometricSignatureTimeOut = Integer.valueOf(biometricSignatureTimeOut);
    }

    /**
     * Text setters store the argument as given, null and empty strings included, with no checks.
     */
    @JavascriptInterface
    public void setSelectorPromptLabel(String selectorPromptLabel) {
        this.selectorPromptLabel = selectorPromptLabel;
    }

    @JavascriptInterface
    public void setTitleTopMenuTextView(String titleTopMenuTextView) {
        this.titleTopMenuTextView = titleTopMenuTextView;
    }

    /**
     * Each button-text setter replaces one default caption for later reads through its getter.
     */
    @JavascriptInterface
    public void setExitButtonText(String exitButtonText) {
        this.exitButtonText = exitButtonText;
    }

    @JavascriptInterface
    public void setSignButtonText(String signButtonText) {
        this.signButtonText = signButtonText;
    }

    @JavascriptInterface
    public void setClearButtonText(String clearButtonText) {
        this.clearButtonText = clearButtonText;
    }

    @JavascriptInterface
    public void setRejectButtonText(String rejectButtonText) {
        this.rejectButtonText = rejectButtonText;
    }

    @JavascriptInterface
    public void setPrintButtonText(String printButtonText) {
        this.printButtonText = printButtonText;
    }

    @JavascriptInterface
    public void setNextButtonText(String nextButtonText) {
        this.nextButtonText = nextButtonText;
    }

    /**
     * The setter names use a Set…MessageText pattern, while the fields and getters use
     * message…Text.
     */
    @JavascriptInterface
    public void setExitMessageText(String messageExitText) {
        this.messageExitText = messageExitText;
    }

    @JavascriptInterface
    public void setRejectMessageText(String messageRejectText) {
        this.messageRejectText = messageRejectText;
    }

    @JavascriptInterface
    public void setSignMessageText(String messageSignText) {
        this.messageSignText = messageSignText;
    }

    @JavascriptInterface
    public void setStylusMessageText(String messageStylus) {
        this.messageStylus = messageStylus;
    }

    /**
     * The PKI and card texts follow the same rule: stored as given, read back only through the
     * Java getters.
     */
    @JavascriptInterface
    public void setPkiNacText(String pkiNacText) {
        this.pkiNacText = pkiNacText;
    }

    @JavascriptInterface
    public void setPkiPinTitleText(String pkiPinTitleText) {
        this.pkiPinTitleText = pkiPinTitleText;
    }

    @JavascriptInterface
    public void setPkiPinRetryMessage(String pkiPinRetryMessage) {
        this.pkiPinRetryMessage = pkiPinRetryMessage;
    }

    @JavascriptInterface
    public void setPkiSignMessage(String pkiSignMessage) {
        this.pkiSignMessage = pkiSignMessage;
    }

    @JavascriptInterface
    public void setPkiAproxCardMessage(String pkiAproxCardMessage) {
        this.pkiAproxCardMessage = pkiAproxCardMessage;
    }

    @JavascriptInterface
    public void setPkiCardErrorMessage(String pkiCardErrorMessage) {
        this.pkiCardErrorMessage = pkiCardErrorMessage;
    }

    @JavascriptInterface
    public void setPkiConnectingCardMessageText(String pkiConnectingCardMessageText) {
        this.pkiConnectingCardMessageText = pkiConnectingCardMessageText;
    }

    @JavascriptInterface
    public void setPkiSignErrorVersion(String pkiSignErrorVersion) {
        this.pkiSignErrorVersion = pkiSignErrorVersion;
    }

    @JavascriptInterface
    public void setPkiSignErrorHardware(String pkiSignErrorHardware) {
        this.pkiSignErrorHardware = pkiSignErrorHardware;
    }

    @JavascriptInterface
    public void setPkiSignErrorPermission(String pkiSignErrorPermission) {
        this.pkiSignErrorPermission = pkiSignErrorPermission;
    }

    @JavascriptInterface
    public void setPkiSignErrorNFCDisabled(String pkiSignErrorNFCDisabled) {
        this.pkiSignErrorNFCDisabled = pkiSignErrorNFCDisabled;
    }

    /**
     * Stored as plain strings and returned unchanged by getBiohandServerUrl and its siblings.
     */
    @JavascriptInterface
    public void setBiohandServerUrl(String biohandServerUrl) {
        this.biohandServerUrl = biohandServerUrl;
    }

    @JavascriptInterface
    public void setBiohandServerUser(String biohandServerUser) {
        this.biohandServerUser = biohandServerUser;
    }

    @JavascriptInterface
    public void setBiohandServerPwd(String biohandServerPwd) {
        this.biohandServerPwd = biohandServerPwd;
    }

    @JavascriptInterface
    public void setBiohandDocProviderUrl(String biohandDocProviderUrl) {
        this.biohandDocProviderUrl = biohandDocProviderUrl;
    }

    @JavascriptInterface
    public void setBiohandDocProviderDomain(String biohandDocProviderDomain) {
        this.biohandDocProviderDomain = biohandDocProviderDomain;
    }

    @JavascriptInterface
    public void setBiohandDocProviderUser(String biohandDocProviderUser) {
        this.biohandDocProviderUser = biohandDocProviderUser;
    }

    @JavascriptInterface
    public void setBiohandDocProviderPwd(String biohandDocProviderPwd) {
        this.biohandDocProviderPwd = biohandDocProviderPwd;
    }

    /**
     * The parameter sel is stored as the session id and read back by getBiohandJsessionid.
     */
    @JavascriptInterface
    public void setBiohandJsessionid(String sel) {
        this.biohandJsessionid = sel;
    }

    /**
     * Because T is inferred as RuntimeException at the call site and the cast is erased, any
     * Throwable, checked ones included, is thrown unchanged without a throws clause. The method
     * never returns normally, and its return type lets the caller write throw
     * rethrowUnchecked(thrown) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
