/*
 * Holds the signing screen's configuration and relays signing events between a web page and the
 * native view. The page reaches it through the `@JavascriptInterface` setters, which store button
 * labels, toast texts, DNI 3.0 prompts, panel heights, a timeout, a GPS flag and Biohand
 * connection values. Native code reads these back through the plain getters; on Android 4.2 and
 * later those unannotated getters are not reachable from script. A getter returns the field
 * default until the page calls the matching setter, so the page must configure everything before
 * the native side reads it. `sign` and `fireCompleteSignatureEvent` keep no state and pass their
 * argument straight to the shared `SolveNexViewNS`.
 */
package com.zenmevio.solvenex.model;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zenmevio.solvenex.SolveNexViewNS;

public class WebAppInterfaceNS {

	private static final String TAGApp = "SignerWebAppInterface";

	/**
	 * Instantiate the interface and set the context
	 */
	private Context context = null;
	/**
	 * Target of the two forwarding calls (sign and completion event). Both constructors set it,
	 * and no method replaces it afterwards.
	 */
	private SolveNexViewNS mSolveNexViewNS;

	/**
	 * Configuración de botones
	 */
	// SIGN_BSS panel botones
	private String exitButtonText = "Salir";
	/**
	 * These label defaults stay in effect until the page calls the matching setter. The setters
	 * store the new text as given, with no empty or null check.
	 */
	private String signButtonText = "Firmar";
	private String clearButtonText = "Borrar";
	// AVISO_BSS panel botones
	private String rejectButtonText = "Rechazar";
	private String printButtonText = "Imprimir";
	private String nextButtonText = "Continuar";

	/**
	 * Mensajes toast
	 */
	// Mensaje salir
	private String messageExitText = "Cancelando operación...";
	// Mensaje rechazar documento
	private String messageRejectText = "Rechazando documento...";
	// Mensaje firmar
	private String messageSignText = "Firmando documento...";
	// Mensaje interrupcion firma lapiz capacitivo
	private String messageStylus = "Se ha interrumpido la firma al pulsar el botón del puntero. Por favor, firme de nuevo";

	/**
	 * Mensajes y configuración de firma DNI 3.0
	 */
	private String pkiNacText = "Introduzca el CAN";
	private String pkiPinTitleText = "Introduzca el PIN";
	/**
	 * Contains one %s slot, so it reads as a format pattern: formatting it with 3 through
	 * String.format yields "Quedan 3 intentos". A replacement set from the page should keep that
	 * slot if a count is to appear.
	 */
	private String pkiPinRetryMessage = "Quedan %s intentos";
	private String pkiSignMessage = "¿Desea firmar la operaci";
	private String pkiAproxCardMessage = "Aproxime el DNI";
	private String pkiCardErrorMessage = "Error al conectar con el DNI";
	private String pkiConnectingCardMessageText = "Conectando con el DNI";
	private String pkiSignErrorVersion = "Para firmar con DNI 3.0 debe tener un dispositivo con la versión de Android 4.4.2 (Kitkat) o superior";
	private String pkiSignErrorHardware = "Su dispositivo no dispone de adaptador NFC para firmar con DNI 3.0";
	private String pkiSignErrorPermission = "Para firmar con DNI 3.0 debe otorgar permisos para utilizar NFC a la aplicación";
	private String pkiSignErrorNFCDisabled = "Habilite la conexión NFC para firmar con DNI 3.0";

	/**
	 * Indica si se ha habilitado el GPS
	 */
	private boolean gpsEnabled = false;

	/**
	 * Titulo de configuración de la firma simple
	 */
	private String selectorPromptLabel = "Choose an option";
	/**
	 * Default top-menu title. It can be overridden only through setTitleTopMenuTextView.
	 */
	private String titleTopMenuTextView = "Solicitud de firma";

	/**
	 * Configuracion para la firma biometrica
	 */
	private int biometricSignatureTimeOut = 120000;
	
	/**
	 * Written only through a setter that takes a boolean directly, so the bridge converts the
	 * script value and no string parsing happens.
	 */
	private boolean signaturePanelAtBottom = false;
	/**
	 * Both heights stay 0 until the page sends them as numeric strings through the setters below.
	 */
	private float landscapeAcceptancePanelHeight = 0;
	private float portraitAcceptancePanelHeight = 0;

	/**
	 * Variables para el acceso a biohand
	 */
	private String biohandServerUrl = null;
	/**
	 * All Biohand values start as null, and their getters return null until the page supplies
	 * them.
	 */
	private String biohandServerUser = null;
	private String biohandServerPwd = null;
	private String biohandDocProviderUrl = null;
	private String biohandDocProviderDomain = null;
	private String biohandDocProviderUser = null;
	private String biohandDocProviderPwd = null;
	private String biohandJsessionid = null;

	/**
	 * Constructor that leaves context null. Only the view reference is required for the forwarding
	 * methods.
	 */
	public WebAppInterfaceNS(SolveNexViewNS mSolveNexViewNS) {
		this.mSolveNexViewNS = mSolveNexViewNS;

	}

	/**
	 * Also stores a Context, which no method in this class reads.
	 */
	public WebAppInterfaceNS(Context c, SolveNexViewNS mSolveNexViewNS) {
		this.context = c;
		this.mSolveNexViewNS = mSolveNexViewNS;
	}

	/**
	 * 
	 * METODOS PARA LA LECTURA DE LA CONFIGURACION
	 * 
	 */

	public String getBiohandDocProviderDomain() {
		return biohandDocProviderDomain;
	}

	public String getBiohandDocProviderPwd() {
		return biohandDocProviderPwd;
	}

	public String getBiohandDocProviderUrl() {
		return biohandDocProviderUrl;
	}

	public String getBiohandDocProviderUser() {
		return biohandDocProviderUser;
	}

	public String getBiohandJsessionid() {
		return biohandJsessionid;
	}

	public String getBiohandServerPwd() {
		return biohandServerPwd;
	}

	public String getBiohandServerUrl() {
		return biohandServerUrl;
	}

	public String getBiohandServerUser() {
		return biohandServerUser;
	}

	public int getBiometricSignatureTimeOut() {
		return biometricSignatureTimeOut;
	}

	public String getClearButtonText() {
		return clearButtonText;
	}

	public String getExitButtonText() {
		return exitButtonText;
	}

	public float getLandscapeAcceptancePanelHeight() {
		return landscapeAcceptancePanelHeight;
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

	public String getNextButtonText() {
		return nextButtonText;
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

	public String getPkiNacText() {
		return pkiNacText;
	}

	public String getPkiPinRetryMessage() {
		return pkiPinRetryMessage;
	}

	public String getPkiPinTitleText() {
		return pkiPinTitleText;
	}

	public String getPkiSignErrorHardware() {
		return pkiSignErrorHardware;
	}

	public String getPkiSignErrorNFCDisabled() {
		return pkiSignErrorNFCDisabled;
	}

	public String getPkiSignErrorPermission() {
		return pkiSignErrorPermission;
	}

	public String getPkiSignErrorVersion() {
		return pkiSignErrorVersion;
	}

	public String getPkiSignMessage() {
		return pkiSignMessage;
	}

	public float getPortraitAcceptancePanelHeight() {
		return portraitAcceptancePanelHeight;
	}

	public String getPrintButtonText() {
		return printButtonText;
	}

	public String getRejectButtonText() {
		return rejectButtonText;
	}

	public String getSelectorPromptLabel() {
		return selectorPromptLabel;
	}

	public String getSignButtonText() {
		return signButtonText;
	}
	
	/**
	 * A boolean exposed through a get-prefixed getter rather than an is-prefixed one, so callers
	 * must use this exact name.
	 */
	public boolean getSignaturePanelAtBottom() {
		return signaturePanelAtBottom;
	}

	public String getTitleTopMenuTextView() {
		return titleTopMenuTextView;
	}

	/**
	 * Turns true once enableGPS is called. Nothing in this class sets it back to false.
	 */
	public boolean isGpsEnabled() {
		return gpsEnabled;
	}

	/**
	 * Overwrites any earlier session id. A later call replaces it, and null can be stored.
	 */
	@JavascriptInterface
	public void setBiohandJsessionid(String biohandJsessionid) {
		this.biohandJsessionid = biohandJsessionid;
	}

	@JavascriptInterface
	public void setLandscapeAcceptancePanelHeight(String landscapeAcceptancePanelHeight) {
		// Float.parseFloat accepts forms like "320.5". A null or non-numeric string throws before
		// the assignment, so the previous height is kept.
		this.landscapeAcceptancePanelHeight = Float.parseFloat(landscapeAcceptancePanelHeight);
	}

	@JavascriptInterface
	public void setPortraitAcceptancePanelHeight(String portraitAcceptancePanelHeight) {
		this.portraitAcceptancePanelHeight = Float.parseFloat(portraitAcceptancePanelHeight);
	}

	/**
	 * Annotated bridge methods run on the WebView's background bridge thread rather than the UI
	 * thread, so SolveNexViewNS.sign is entered from that thread.
	 */
	@JavascriptInterface
	public void sign(String[] signData) {
		// The array is handed on unchanged; its layout and length are decided by
		// SolveNexViewNS.sign, so the page and that method must agree on element order.
		mSolveNexViewNS.sign(signData);
	}

	/**
	 * 
	 * METODOS PARA LA UBICACIÓN
	 * 
	 */

	@JavascriptInterface
	public void enableGPS() {
		// A one-way switch with no argument, so repeated calls have no further effect.
		gpsEnabled = true;
		
	}

	/*
	 * Emite el evento de firma completa
	 */
	@JavascriptInterface
	public void fireCompleteSignatureEvent(String signatureXml) {
		// The XML string is passed on unchanged. Any parsing or validation is left to the view.
		mSolveNexViewNS.fireCompleteSignatureEvent(signatureXml);
	}

	/**
	 * The doc-provider setters store their argument as is, null included.
	 */
	@JavascriptInterface
	public void setBiohandDocProviderDomain(String biohandDocProviderDomain) {
		this.biohandDocProviderDomain = biohandDocProviderDomain;
	}

	@JavascriptInterface
	public void setBiohandDocProviderPwd(String biohandDocProviderPwd) {
		this.biohandDocProviderPwd = biohandDocProviderPwd;
	}

	@JavascriptInterface
	public void setBiohandDocProviderUrl(String biohandDocProviderUrl) {
		this.biohandDocProviderUrl = biohandDocProviderUrl;
	}

	@JavascriptInterface
	public void setBiohandDocProviderUser(String biohandDocProviderUser) {
		this.biohandDocProviderUser = biohandDocProviderUser;
	}

	/**
	 * Setters para la configuracion de la comunicacion con Biohand
	 */
	@JavascriptInterface
	public void setBiohandServerPwd(String biohandServerPwd) {
		// The server credential setters overwrite the previous value on each call and perform no
		// checks.
		this.biohandServerPwd = biohandServerPwd;
	}

	@JavascriptInterface
	public void setBiohandServerUrl(String biohandServerUrl) {
		this.biohandServerUrl = biohandServerUrl;
	}

	@JavascriptInterface
	public void setBiohandServerUser(String biohandServerUser) {
		this.biohandServerUser = biohandServerUser;
	}

	@JavascriptInterface
	public void setBiometricSignatureTimeOut(String biometricSignatureTimeOut) {
		// Integer.valueOf parses a decimal string such as "90000" into 90000, which is then
		// unboxed into the int field. Null, blank or non-numeric input throws
		// NumberFormatException and keeps the earlier timeout.
		this.biometricSignatureTimeOut = Integer.valueOf(biometricSignatureTimeOut);
	}

	/**
	 * 
	 * METODOS PARA LA CONFIGURACION DE LOS LABELS DE LOS BOTONES
	 * 
	 */

	@JavascriptInterface
	public void setClearButtonText(String clearText) {
		// The parameter names here differ from the fields they fill. clearText sets the Clear
		// label, and the next setter's cancelText sets the Exit label.
		this.clearButtonText = clearText;
	}

	@JavascriptInterface
	public void setExitButtonText(String cancelText) {
		this.exitButtonText = cancelText;
	}

	@JavascriptInterface
	public void setExitMessageText(String cancelMessageText) {
		// The setter is named setExitMessageText, but its getter is getMessageExitText. Both refer
		// to the same field.
		this.messageExitText = cancelMessageText;
	}

	@JavascriptInterface
	public void setNextButtonText(String nextText) {
		this.nextButtonText = nextText;
	}

	/**
	 * 
	 * METODOS PARA LA CONFIGURACION FIRMA PKI DNI 3.0
	 * 
	 */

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
	public void setPkiNacText(String pkiNacText) {
		this.pkiNacText = pkiNacText;
	}

	@JavascriptInterface
	public void setPkiPinRetryMessage(String pkiPinRetryMessage) {
		// Stores the retry pattern. A replacement without %s gives a fixed sentence when
		// formatted.
		this.pkiPinRetryMessage = pkiPinRetryMessage;
	}

	@JavascriptInterface
	public void setPkiPinTitleText(String pkiPinTitleText) {
		this.pkiPinTitleText = pkiPinTitleText;
	}

	@JavascriptInterface
	public void setPkiSignErrorHardware(String pkiSignErrorHardware) {
		this.pkiSignErrorHardware = pkiSignErrorHardware;
	}

	@JavascriptInterface
	public void setPkiSignErrorNFCDisabled(String pkiSignErrorNFCDisabled) {
		this.pkiSignErrorNFCDisabled = pkiSignErrorNFCDisabled;
	}

	@JavascriptInterface
	public void setPkiSignErrorPermission(String pkiSignErrorPermission) {
		this.pkiSignErrorPermission = pkiSignErrorPermission;
	}

	@JavascriptInterface
	public void setPkiSignErrorVersion(String pkiSignErrorVersion) {
		this.pkiSignErrorVersion = pkiSignErrorVersion;
	}

	@JavascriptInterface
	public void setPkiSignMessage(String pkiSignMessage) {
		this.pkiSignMessage = pkiSignMessage;
	}

	@JavascriptInterface
	public void setPrintButtonText(String printText) {
		this.printButtonText = printText;
	}

	@JavascriptInterface
	public void setRejectButtonText(String rejectText) {
		this.rejectButtonText = rejectText;
	}

	/**
	 * 
	 * METODOS PARA LA CONFIGURACION DE LOS MENSAJE DE LAS NOTIFICACIONES TOAST
	 * 
	 */

	@JavascriptInterface
	public void setRejectMessageText(String rejectMessageText) {
		// Pairs with getMessageRejectText, although the word order of the two names differs.
		this.messageRejectText = rejectMessageText;
	}

	@JavascriptInterface
	public void setSelectorPromptLabel(String selectorPromptLabel) {
		this.selectorPromptLabel = selectorPromptLabel;
	}

	@JavascriptInterface
	public void setSignButtonText(String signText) {
		this.signButtonText = signText;
	}

	@JavascriptInterface
	public void setSignMessageText(String signMessageText) {
		// Writes messageSignText, which getMessageSignText returns.
		this.messageSignText = signMessageText;
	}
	
	/**
	 * Script passes true or false here. The value replaces the previous layout choice.
	 */
	@JavascriptInterface
	public void setSignaturePanelAtBottom(boolean signaturePanelAtBottom) {
		this.signaturePanelAtBottom = signaturePanelAtBottom;
	}

	@JavascriptInterface
	public void setStylusMessageText(String stylusMsgText) {
		// Sets the text shown when a stylus button press interrupts the signature, read back
		// through getMessageStylus.
		this.messageStylus = stylusMsgText;
	}

	/**
	 * 
	 * CONFIGURACIÓN LABEL MENÚ
	 * 
	 */
	// Se puede cambiar el título por uno personalizado
	@JavascriptInterface
	public void setTitleTopMenuTextView(String titleTopMenuTextView) {
		// Replaces the title read by getTitleTopMenuTextView. Any string, empty included, is kept
		// as given.
		this.titleTopMenuTextView = titleTopMenuTextView;
	}
}
