/*
 * Signs a document with a contactless card's private key and posts the signed result to a URL. The
 * outer task runs first: its UI-thread setup builds the progress dialog and password callback, and
 * its background step checks NFC, then after 2000 ms turns on reader mode with
 * CustomReaderCallback. Each discovered tag starts a PkiTask, which loads the card keystore,
 * signs, verifies and sends, then navigates to the success or error URL. State passes between
 * these threads through instance fields and the view flag read by isSignatureOnProgress.
 */
package com.zenmevio.solvenex.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevio.solvenex.ErrorCode;
import com.zenmevio.solvenex.SolveNexUtils;
import com.zenmevio.solvenex.R;

import es.dorrodor.sealsignbss.SealSignBSSView;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Locale;

import lgt.de.tsenger.androsmex.data.CANSpecDO;
import lgt.de.tsenger.androsmex.data.CANSpecDOStore;

import solvenex.LegacyCardProvider;
import solvenex.ProviderPinHandler;
import solvenex.PasswordCallback;
import solvenex.ConfirmException;
import solvenex.TagCardProvider;

import solvenex.SignatureUtils;

import decoder.PkiDecoderState;

/**
 * The AsyncTask result is the failure of the NFC setup step, or null when reader mode was
 * scheduled; the card work itself happens later in PkiTask.
 */
public class SignaturePkiService extends AsyncTask<Void, Void, Exception> {

    private static final String DNI_PROVIDER = "";
    private static final String SIGN_CERT_ALIAS = "CertFirmaDigital";
    /**
     * Signed output produced by signXml and consumed by sendData within the same PkiTask pass.
     */
    private String signedData;
    /**
     * Set by loadCDF and read by signXml, so signXml must run only after a successful loadCDF.
     */
    private KeyStore ksUserDNIe = null;
    /**
     * The three tech handles are filled by onTagDiscovered; a non-null exIsoDep is what lets
     * loadCDF do any work.
     */
    private NfcA exNfcA;
    private NfcB exNfcB;
    private IsoDep exIsoDep;
    private Activity activity;
    private Tag tagFromIntent;
    private Context mContext;
    private RelativeLayout mLayoutDocument;
    private RelativeLayout mDocumentContainer;
    private RelativeLayout mSignatureViewLayout;
    private RelativeLayout mSignatureLayout = null;
    private EditText mNacPkiInput;
    private Button mImgCancel;
    private Button mImgClose;
    private Button mImgSign;
    private Button mImgReject;
    private Button mImgPrint;
    private TextView mPkiNacTextBox;
    private SealSignBSSView mSignatureView;
    private ZenmevioPkiPasswordFragment zenmevioPkiPasswordFragment;
    /**
     * Copied from the view in onPreExecute and cleared in PkiTask.onPostExecute, so a second tag
     * read by the same instance fails with "No CAN for the card".
     */
    private CANSpecDO canDnie;
    /**
     * Set by the progress dialog's exit button; PkiTask.onPostExecute checks it first and then
     * stops without navigating.
     */
    private boolean exitFromProgressDialog = false;
    private CANSpecDOStore cansDO;
    /**
     * Positions used: [0] holds the colon-separated sign arguments, [1] the send URL, [5] the
     * success URL and [6] the error URL base.
     */
    private String[] javascriptArgs;
    private String[] signArgs;
    private String pkiId;
    private String docToSign;
    private String TAG = "SolveNexView";
    private String strError;
    /**
     * Message that updateStatus shows; background code writes it and then posts updateStatus so
     * the dialog is touched only on the handler's thread.
     */
    private String textoProcessDlg;

    /**
     * Created when the object is built, so its runnables run on that thread's looper; view updates
     * posted here need that thread to be the UI thread.
     */
    final Handler myHandler = new Handler();
    final Runnable updateResult = new Runnable() {
        public void run() {
            if (!m_success) {
                mContext.getResources().getDisplayMetrics();
            }
        }
    };
    /**
     * Copies textoProcessDlg into the progress dialog, matches the cancel button's enabled state
     * to pkiProgressBarCancelBtnEnabled, and shows the dialog if it is hidden; a failing show is
     * ignored.
     */
    final Runnable updateStatus = new Runnable() {
        public void run() {
            SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().setMessage(textoProcessDlg);
            if (pkiProgressBarCancelBtnEnabled) {
                SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().getButton(ProgressDialog.BUTTON_NEGATIVE).setEnabled(true);
            } else {
                SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().getButton(ProgressDialog.BUTTON_NEGATIVE).setEnabled(false);
            }
            if (!SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().isShowing()) {
                try {
                    SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().show();
                } catch (Exception e) {
                }

            }
        }
    };
    /**
     * Dismiss errors are swallowed so the post-execute path can continue even if the dialog is
     * already gone.
     */
    final Runnable dismisDialog = new Runnable() {
        public void run() {
            try {
                SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().dismiss();
            } catch (Exception e) {
            }
        }
    };
    /**
     * Turned off by signXml so the user cannot exit once signing has started; reset to true by
     * onPreExecute.
     */
    private boolean pkiProgressBarCancelBtnEnabled = true;
    private boolean m_success = false;
    /**
     * True when the card could not be read or its serial did not match pkiId;
     * PkiTask.onPostExecute then shows a toast instead of navigating.
     */
    private boolean retryRead = false;

    /**
     * Records which PkiTask step is running or failed, for example "reading", "errorSignData" or
     * "endSign&Send".
     */
    private String phase = "start";

    /**
     * Bound to the constructing thread's looper; it runs the delayed reader-mode start there
     * instead of on the AsyncTask worker thread.
     */
    final Handler pkiHandler;

    public SignaturePkiService(String[] javascriptArgs, Context context) {
        pkiHandler = new Handler();
        this.javascriptArgs = javascriptArgs;
        // Example: "x:ABC:doc" gives pkiId "ABC" and docToSign "doc"; with fewer than three
        // segments the index access throws, and text after a third colon is not used.
        signArgs = javascriptArgs[0].split("\\:");
        pkiId = signArgs[1];
        docToSign = signArgs[2];
        mContext = context;
        initViews();
    }

    private void initViews() {
        mDocumentContainer = (RelativeLayout) ((Activity) mContext).findViewById(R.id.documentContainer);
        mLayoutDocument = (RelativeLayout) ((Activity) mContext).findViewById(R.id.layoutDocument);
        mSignatureViewLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.signatureViewLayout);
        mSignatureLayout = (RelativeLayout) ((Activity) mContext).findViewById(R.id.signatureLayout);
        mNacPkiInput = (EditText) ((Activity) mContext).findViewById(R.id.nacPkiInput);
        mImgCancel = (Button) ((Activity) mContext).findViewById(R.id.imgCancel);
        mImgClose = (Button) ((Activity) mContext).findViewById(R.id.imgClose);
        mImgSign = (Button) ((Activity) mContext).findViewById(R.id.imgSign);
        mImgReject = (Button) ((Activity) mContext).findViewById(R.id.imgReject);
        mImgPrint = (Button) ((Activity) mContext).findViewById(R.id.imgPrint);
        mPkiNacTextBox = (TextView) ((Activity) mContext).findViewById(R.id.pkiNacTextBox);
        mSignatureView = (SealSignBSSView) ((Activity) mContext).findViewById(R.id.signatureView);
    }

    private boolean isSignatureOnProgress() {
        return SolveNexUtils.getViewFromContext(mContext).isSignatureOnProgress();
    }

    /**
     * Registers a card provider for the stored tag and CAN, loads its keystore, and accepts the
     * card only when the signing certificate's SERIALNUMBER matches pkiId ignoring case.
     */
    private void loadCDF() throws Exception {
        textoProcessDlg = SolveNexUtils.getViewFromContext(mContext).getWebapp().getPkiConnectingCardMessageText();
        myHandler.post(updateStatus);

        // Without an IsoDep handle nothing is loaded and ksUserDNIe keeps its earlier value.
        if (exIsoDep != null) {
            try {
                System.setProperty("lgt.es.gob.jmulticard.fastmode", "true");
                TagCardProvider dniProvider = new TagCardProvider();
                dniProvider.setTag(tagFromIntent);
                dniProvider.setCan(canDnie.a());
                // A provider of the same name left by an earlier read would make the insert a no-op.
                Security.removeProvider(dniProvider.getName());
                // Position 1 gives the provider the highest priority, so keystore lookups reach it
                // before any platform provider.
                Security.insertProviderAt(dniProvider, 1);

                // On API 19 the tag provider is replaced at the top by LegacyCardProvider and the
                // fastmode property is switched back to "false".
                if (Build.VERSION.SDK_INT == 19) {
                    java.security.Security.removeProvider(DNI_PROVIDER);
                    Security.insertProviderAt(new LegacyCardProvider(), 1);
                    System.setProperty("lgt.es.gob.jmulticard.fastmode", "false");
                }

                /* Se asigna el PIN al provider */
                ProviderPinHandler.setPasswordCallback(zenmevioPkiPasswordFragment);

                ksUserDNIe = KeyStore.getInstance(DNI_PROVIDER);
                ksUserDNIe.load(null, null);

                // Fixed alias of the certificate whose subject identifies the card holder; a
                // missing entry makes the next line throw, which ends up as a read failure.
                X509Certificate userCertX509 = (X509Certificate) ksUserDNIe.getCertificate(SIGN_CERT_ALIAS);
                String subject = userCertX509.getSubjectDN().toString();
                // The offset 13 skips "SERIALNUMBER="; for a subject "CN=X, SERIALNUMBER=123Z,
                // C=ES" the next line cuts at the comma and nick becomes "123Z".
                String nick = subject.substring(subject.indexOf("SERIALNUMBER") + 13);
                nick = nick.substring(0, nick.indexOf(","));
                CANSpecDO cansSpec = new CANSpecDO(canDnie.a(),
                        subject.substring(subject.indexOf(DNI_PROVIDER) + 3),
                        nick);
                cansDO.a(canDnie);
                cansDO.b(cansSpec);

                // Comparison uses Locale.US lowercasing on both sides, so "123z" matches a pkiId
                // of "123Z".
                if (nick != null && nick.toLowerCase(Locale.US).equals(pkiId.toLowerCase(Locale.US))) {
                    retryRead = false;
                } else {
                    retryRead = true;
                    throw new Exception("Pki Id is not authoridez. ID Readed: " + cansSpec.c());
                }
            } catch (Exception e) {
                e.getMessage();
                // Only the message is kept in the rethrown exception; the original type and cause
                // are lost.
                throw new Exception(e.getMessage());
            }
        }
    }

    /**
     * Rejects null data, then shows the sign message and passes the data, the URL in
     * javascriptArgs[1] and the view's trusted URLs to SignatureUtils.sendSignedData.
     */
    private void sendData(String pData) throws Exception {
        if (pData == null) {
            throw new Exception("Sending error: Data error");
        }

        textoProcessDlg = SolveNexUtils.getViewFromContext(mContext).getWebapp().getMessageSignText();
        myHandler.post(updateStatus);
        String url = javascriptArgs[1];
        try {
            SignatureUtils.sendSignedData(pData, url, SolveNexUtils.getViewFromContext(mContext).getTrustedURLs());
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    private void setSignatureOnProgress(boolean pSignOnProgress) {
        SolveNexUtils.getViewFromContext(mContext).setSignatureOnProgress(pSignOnProgress);
    }

    /**
     * Signs docToSign with every key entry whose alias contains "firma" in lowercase, and checks
     * each signature against pkiId before accepting it.
     */
    private void signXml(KeyStore ks) throws Exception {
        try {
            // Set before any card operation, so the progress dialog's exit button is disabled for
            // the rest of the run.
            pkiProgressBarCancelBtnEnabled = false;
            textoProcessDlg = SolveNexUtils.getViewFromContext(mContext).getWebapp().getMessageSignText();
            myHandler.post(updateStatus);


            String signatureNodeId = SolveNexUtils.getViewFromContext(mContext).genProviderParameter();

            // Walks ksUserDNIe, the keystore loaded by loadCDF, not the ks argument.
            Enumeration<String> aliases = ksUserDNIe.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (ksUserDNIe.isKeyEntry(alias)) {
                    if (alias.toLowerCase().contains("firma")) {
                        PrivateKey privateKey = (PrivateKey) ksUserDNIe.getKey(alias, null);
                        X509Certificate x509Certificate = (X509Certificate) ksUserDNIe.getCertificate(alias);
                        // If several aliases match, each one overwrites signedData, so the last
                        // one that passes verification is the one sent.
                        signedData = SignatureUtils.sign(privateKey, x509Certificate, docToSign, signatureNodeId, "");
                        // Any verification failure aborts the whole loop with an exception, even
                        // if an earlier alias produced valid data.
                        if (!SignatureUtils.verifySignature(signedData, DNI_PROVIDER, pkiId)) {
                            throw new Exception("Signature not verified");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            throw new Exception(e.getMessage());
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground: it resets the buttons and flags, replaces
        // both old dialogs, and builds the password callback and a new progress dialog.
        cansDO = new CANSpecDOStore(mContext);
        mSignatureLayout.setVisibility(View.INVISIBLE);

        mImgCancel.setEnabled(true);
        mImgReject.setEnabled(true);
        mImgSign.setEnabled(true);

        pkiProgressBarCancelBtnEnabled = true;
        // Captured here because PkiTask refuses to start card work when it is null.
        canDnie = SolveNexUtils.getViewFromContext(mContext).getCanDnie();

        /* Muestra panel de espera de lectura de tarjeta */
        try {
            if (SolveNexUtils.getViewFromContext(mContext).getProgressDialog() != null) {
                SolveNexUtils.getViewFromContext(mContext).getProgressDialog().dismiss();
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // The view's reference is cleared whether or not dismiss succeeded, so no stale dialog
            // is reused.
            SolveNexUtils.getViewFromContext(mContext).setProgressDialog(null);
        }

        try {
            if (SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar() != null) {
                SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().dismiss();
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            SolveNexUtils.getViewFromContext(mContext).setPkiProgressBar(null);
        }

        try {
            // PIN caching is on, so a retry with a negative tries count can reuse the last entered
            // PIN.
            zenmevioPkiPasswordFragment = new ZenmevioPkiPasswordFragment(mContext, true);
        } catch (Exception e) {
            e.getMessage();
        }

        SolveNexUtils.getViewFromContext(mContext).setPkiProgressBar(new ProgressDialog(mContext));
        SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().setMessage(SolveNexUtils.getViewFromContext(mContext).getWebapp().getPkiAproxCardMessage());
        SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().setIndeterminate(true);
        SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().setCancelable(false);
        // The exit button only clears the progress flag and sets exitFromProgressDialog; any
        // running PkiTask sees this at its loop check and in onPostExecute.
        SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().setButton(DialogInterface.BUTTON_NEGATIVE, SolveNexUtils.getViewFromContext(mContext).getWebapp().getExitButtonText(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setSignatureOnProgress(false);
                        exitFromProgressDialog = true;
                    }
                });
        SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().show();

    }

    @Override
    protected Exception doInBackground(Void... params) {
        // Saved for prepareNfc, EnableReaderMode and the password dialogs, which need an Activity
        // rather than a Context.
        activity = ((Activity) mContext);
        // A false result returns an exception, and onPostExecute navigates to the NFC preparation
        // error URL.
        if (!prepareNfc()) {
            return new Exception("NFC not available");
        }
        // The 2000 ms delay runs on pkiHandler's looper, after onPostExecute has set the progress
        // flag that PkiTask loops on.
        pkiHandler.postDelayed(new Runnable() {
            public void run() {
                SolveNexUtils.getViewFromContext(mContext).setReaderModeON(EnableReaderMode());
            }
        }, 2000);
        return null;
    }

    @Override
    protected void onPostExecute(Exception e) {
        super.onPostExecute(e);
        // Setting the flag to true here is what lets PkiTask's loop run once a tag is discovered.
        if (e == null) {
            setSignatureOnProgress(true);
        } else {
            SolveNexUtils.getViewFromContext(mContext).setProgressDialog(ProgressDialog.show(mContext, "",
                    SolveNexUtils.getViewFromContext(mContext).getProgressMessage(), true));
            mNacPkiInput.setText(null);
            setSignatureOnProgress(false);
            // Error URL format is javascriptArgs[6] + "?errorCode=<code>&errorCause=<cause>",
            // built from ERROR_PREPARING_NFC.
            SolveNexUtils.getViewFromContext(mContext).goToUrl(this.javascriptArgs[6] + "?errorCode=" + ErrorCode.ERROR_PREPARING_NFC.getErrorCode()
                    + "&errorCause=" + ErrorCode.ERROR_PREPARING_NFC.getErrorCause(), true);
        }
    }

    private boolean EnableReaderMode() {
        Bundle options = new Bundle();
        // A presence check delay of 30000 ms keeps the card session from being checked for removal
        // during the long PIN and signing steps.
        options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 30000);
        // NFC-A and NFC-B are polled with NDEF checking skipped, and each tag found is sent to a
        // new CustomReaderCallback.
        SolveNexUtils.getViewFromContext(mContext).getNfcAdapter().enableReaderMode(activity, new CustomReaderCallback(),
                NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, options);
        return true;
    }

    /**
     * Returns true only when a default adapter exists and the NDEF push settings were cleared; on
     * a device with no adapter the disableForegroundDispatch call throws first, and the catch
     * returns false.
     */
    private boolean prepareNfc() {
        boolean result = false;
        try {
            SolveNexUtils.getViewFromContext(mContext).setNfcAdapter(NfcAdapter.getDefaultAdapter(activity));
            SolveNexUtils.getViewFromContext(mContext).getNfcAdapter().disableForegroundDispatch(activity);
            if (SolveNexUtils.getViewFromContext(mContext).getNfcAdapter() != null) {
                SolveNexUtils.getViewFromContext(mContext).getNfcAdapter().setNdefPushMessage(null, activity);
                SolveNexUtils.getViewFromContext(mContext).getNfcAdapter().setNdefPushMessageCallback(null, activity);
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    private boolean DisableReaderMode() {
        return true;
    }

    /**
     * Password and confirmation callback for the card provider: it shows dialogs on the UI thread
     * and blocks the calling card thread until a button is pressed.
     */
    class ZenmevioPkiPasswordFragment implements PasswordCallback {
        private final boolean cachePIN;
        private char[] password = null;
        private AlertDialog.Builder alertDialogBuilder;
        private Context mContext;

        public ZenmevioPkiPasswordFragment(Context context, boolean cachePIN) {
            super();
            this.mContext = context;
            activity = (Activity) context;
            this.cachePIN = cachePIN;
            alertDialogBuilder = new AlertDialog.Builder(this.mContext);
        }

        /**
         * Must not be called on the UI thread, because the wait below would block the thread that
         * has to show the dialog.
         */
        private char[] doShowPasswordDialog(final int tries) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final StringBuilder passwordBuilder = new StringBuilder();
            String triesMessage = getTriesMessage(tries);
            builder.setMessage(triesMessage);
            // Holding the monitor while posting means a button click cannot call notifyAll before
            // this thread is already waiting, since wait is what releases the lock.
            synchronized (this) {
                final ZenmevioPkiPasswordFragment instance = this;


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LinearLayout ll = new LinearLayout(mContext);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);

                            ll.setLayoutParams(params);

                            final EditText passwordText = new EditText(mContext);
                            passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordText.setLayoutParams(new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT));
                            ll.addView(passwordText);

                            builder.setPositiveButton(SolveNexUtils.getViewFromContext(mContext).getWebapp().getNextButtonText(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            synchronized (instance) {
                                                // Clears the exit flag so a PIN entered after an
                                                // earlier exit is not treated as a cancel.
                                                SolveNexUtils.getViewFromContext(mContext).setExitFromPasswordDialog(false);
                                                passwordBuilder.delete(0, passwordBuilder.length());
                                                passwordBuilder.append(passwordText.getText().toString());
                                                instance.notifyAll();
                                            }
                                        }
                                    });

                            builder.setNegativeButton(
                                    SolveNexUtils.getViewFromContext(mContext).getWebapp().getExitButtonText(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            synchronized (instance) {
                                                // Exit leaves the builder empty, so the returned
                                                // array is empty and showPasswordDialog turns it
                                                // into null.
                                                SolveNexUtils.getViewFromContext(mContext).setExitFromPasswordDialog(true);
                                                passwordBuilder.delete(0, passwordBuilder.length());
                                                instance.notifyAll();
                                            }
                                        }
                                    });


                            builder.setCancelable(false);
                            builder.setView(ll);
                            AlertDialog dlg = builder.create();
                            dlg.show();

                            TextView tvmsg = (TextView) dlg.findViewById(android.R.id.message);
                            tvmsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        } catch (Exception e) {
                            e.getMessage();
                        } catch (Error er) {
                            er.getMessage();
                        }
                    }
                });

                try {
                    // Released by either button's notifyAll; an interrupt is rethrown unchecked.
                    this.wait();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);

                }
                return passwordBuilder.toString().toCharArray();
            }
        }

        /**
         * Builds the PIN prompt: a negative count or 1 gives only the title, and other counts add
         * the formatted retry text, so tries 2 gives title + " " + the retry message formatted
         * with 2.
         */
        private String getTriesMessage(int tries) {
            if (tries < 0) {
                return SolveNexUtils.getViewFromContext(mContext).getWebapp().getPkiPinTitleText();
            } else if (tries == 1) {
                return SolveNexUtils.getViewFromContext(mContext).getWebapp().getPkiPinTitleText();
            } else {
                String sb = String.format(SolveNexUtils.getViewFromContext(mContext).getWebapp().getPkiPinRetryMessage(), tries);
                return SolveNexUtils.getViewFromContext(mContext).getWebapp().getPkiPinTitleText() + " " + sb;
            }
        }

        /**
         * Blocks the card thread on the same monitor pattern as the password dialog and returns
         * the chosen option as an int.
         */
        public int doShowConfirmDialog(final String strMsg) {

            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            final StringBuilder resultBuilder = new StringBuilder();
            // The message stays in the builder until a button replaces it; if wait returned with
            // it unchanged, parsing non-numeric text would throw ConfirmException.
            resultBuilder.append(strMsg);

            synchronized (this) {
                final ZenmevioPkiPasswordFragment instance = this;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final TextView textOption = new TextView(mContext);
                            textOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            textOption.setText(SolveNexUtils.getViewFromContext(mContext).getWebapp().getPkiSignMessage());
                            textOption.setGravity(Gravity.CENTER);
                            dialog.setView(textOption);
                            dialog.setPositiveButton(SolveNexUtils.getViewFromContext(mContext).getWebapp().getSignButtonText(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            synchronized (instance) {
                                                resultBuilder.delete(0, resultBuilder.length());
                                                // "0" is the value returned for the sign button.
                                                resultBuilder.append("0");
                                                instance.notifyAll();
                                            }
                                        }
                                    });

                            dialog.setNegativeButton(SolveNexUtils.getViewFromContext(mContext).getWebapp().getExitButtonText(),
                                    new DialogInterface.OnClickListener() {
                                        private long longKey = -4401557876200307151L;
                                        private int intKey;
                                        private char charKey;

                                        public void onClick(DialogInterface dialog, int id) {
                                            synchronized (instance) {
                                                resultBuilder.delete(0, resultBuilder.length());
                                                // The negative button stores the decode result,
                                                // which the waiting thread then parses as an int; a
                                                // non-numeric result becomes a ConfirmException
                                                // there.
                                                resultBuilder.append(decode(1858274990 - (ViewConfiguration.getTouchSlop() >> 8),
                                                        new char[]{},
                                                        new char[]{},
                                                        new char[]{},
                                                        (char) (1112 - (ViewConfiguration.getTouchSlop() >> 8))).intern());
                                                instance.notifyAll();
                                            }
                                        }

                                        /* Decodifica una cadena ofuscada */
                                        private String decode(int offset, char[] keyA, char[] keyB, char[] data, char seed) {
                                            String result;
                                            synchronized (PkiDecoderState.lock) {
                                                char[] stateA = (char[]) keyA.clone();
                                                char[] stateB = (char[]) keyB.clone();
                                                stateA[0] = (char) (seed ^ stateA[0]);
                                                stateB[2] += (char) offset;
                                                int length = data.length;
                                                char[] decoded = new char[length];
                                                PkiDecoderState.index = 0;
                                                while (PkiDecoderState.index < length) {
                                                    int nextIndex = (PkiDecoderState.index + 2) % 4;
                                                    int targetIndex = (PkiDecoderState.index + 3) % 4;
                                                    PkiDecoderState.current = (char) ((stateA[PkiDecoderState.index
                                                            % 4] * 32718 + stateB[nextIndex]) % 65535);
                                                    stateB[targetIndex] = (char) ((stateA[targetIndex] * 32718 + stateB[nextIndex]) / 65535);
                                                    stateA[targetIndex] = PkiDecoderState.current;
                                                    int position = PkiDecoderState.index;
                                                    char encoded = data[PkiDecoderState.index];
                                                    decoded[position] = (char) (int) (stateA[targetIndex] ^ encoded ^ longKey ^ intKey ^ charKey);
                                                    PkiDecoderState.index++;
                                                }
                                                result = new String(decoded);
                                            }
                                            return result;
                                        }
                                    });
                            dialog.setCancelable(false);
                            AlertDialog alertOption = dialog.create();
                            alertOption.show();

                        } catch (ConfirmException e) {
                            e.getMessage();
                        } catch (Error err) {
                            err.getMessage();
                        }
                    }
                });
                try {
                    this.wait();
                    // Any parse failure, including an empty builder, is reported as
                    // ConfirmException by the catch below.
                    int result = Integer.parseInt(resultBuilder.toString());
                    return result;
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);

                } catch (Exception e) {
                    throw new ConfirmException();
                }
            }
        }

        public Object getAndroidContext() {
            return mContext;
        }

        public int showConfirmDialog(String strMessage) {
            return doShowConfirmDialog(strMessage);
        }

        /**
         * A negative tries count with a cached, non-empty PIN returns a copy of the cache without
         * a dialog; otherwise the user is asked.
         */
        public char[] showPasswordDialog(int tries) {
            char[] ret;
            if (tries < 0 &&
                    cachePIN &&
                    password != null && password.length > 0) {
                ret = password.clone();
            } else {
                ret = doShowPasswordDialog(tries);
            }
            // Non-empty answers are cached when cachePIN is set; with cachePIN off, or with an
            // empty answer such as an exit, null is returned.
            if (cachePIN && ret != null && ret.length > 0) {
                password = ret.clone();
            } else {
                ret = null;
            }
            return ret;
        }
    }

    /**
     * Runs on the NFC reader thread for each discovered tag and starts a new PkiTask for it.
     */
    class CustomReaderCallback implements NfcAdapter.ReaderCallback {

        private CustomReaderCallback() {
        }

        @Override
        public void onTagDiscovered(Tag tag) {

            String TAG = SignaturePkiService.this.TAG;
            // Stored in outer fields that loadCDF reads later from PkiTask's worker thread.
            tagFromIntent = tag;
            exNfcA = NfcA.get(tagFromIntent);
            exNfcB = NfcB.get(tagFromIntent);
            exIsoDep = IsoDep.get(tagFromIntent);

            // A tag with none of NFC-A, NFC-B or IsoDep is ignored, and reader mode stays on for
            // the next one.
            if (exNfcA != null || exNfcB != null || exIsoDep != null) {
                new PkiTask().execute();
            }
        }
    }


    /**
     * Does the card steps for one tag: load, sign and send, each step failing fast with phase and
     * strError set, then chooses where to navigate.
     */
    class PkiTask extends AsyncTask<Void, Integer, Exception> {

        private String TAG = "SolveNexView:PkiTask";

        private PkiTask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Exception doInBackground(Void... params) {

            Exception exc = null;

            // Without a CAN, onPostExecute takes the generic error path unless an exit flag is
            // set.
            if (canDnie == null) {
                return new Exception("No CAN for the card");
            }

            // A successful pass clears the flag so the loop ends after one pass; if the flag is
            // already false the body never runs and null is returned.
            while (isSignatureOnProgress()) {
                try {
                    phase = "reading";
                    loadCDF();
                } catch (Exception e) {
                    phase = "errorReading";
                    strError = "Ocurrió un error durante la lectura y parseo de DFs.\n" + e.getMessage();
                    e.getMessage();
                    // Any load failure, including a serial mismatch, is treated as a read retry,
                    // so onPostExecute shows the card error toast.
                    retryRead = true;
                    m_success = false;
                    exc = e;
                    return exc;
                }
                try {
                    phase = "signData";
                    signXml(ksUserDNIe);
                } catch (Exception e) {
                    phase = "errorSignData";
                    strError = "Ocurrió un error durante el proceso de firma.\n" + e.getMessage();
                    e.getMessage();
                    exc = e;
                    return exc;
                }
                try {
                    phase = "sendData";
                    sendData(signedData);
                    // m_success is set only after sendData returns, so updateResult sees false for
                    // every earlier failure.
                    m_success = true;
                    setSignatureOnProgress(false);
                } catch (Exception e) {
                    phase = "errorSendData";
                    strError = "Ocurrió un error durante el envío del xml.\n" + e.getMessage();
                    e.getMessage();
                    exc = e;
                    return exc;
                }
                phase = "endSign&Send";
                setSignatureOnProgress(false);
            }
            return exc;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (pkiProgressBarCancelBtnEnabled) {
                SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().getButton(ProgressDialog.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
            } else {
                SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().getButton(ProgressDialog.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
            }
            SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().setMessage(textoProcessDlg);
            SolveNexUtils.getViewFromContext(mContext).getPkiProgressBar().show();
        }

        @Override
        protected void onPostExecute(Exception e) {
            super.onPostExecute(e);
            try {
                // Cleared before the result is handled, so a later tag on this same instance fails
                // with "No CAN for the card".
                canDnie = null;
                myHandler.post(updateResult);
                myHandler.post(dismisDialog);
            } catch (Exception er) {
            }

            // Exits chosen by the user take priority over every result; no navigation happens and
            // no retry toast is shown.
            if (SolveNexUtils.getViewFromContext(mContext).isExitFromPasswordDialog() || exitFromProgressDialog) {
                textoProcessDlg = SolveNexUtils.getViewFromContext(mContext).getWebapp().getMessageExitText();
                setSignatureOnProgress(false);
                return;
            } else {

                // A read retry only shows a toast and clears the flag, leaving the page as it is.
                if (retryRead) {
                    Toast.makeText(mContext, SolveNexUtils.getViewFromContext(mContext).getWebapp().getPkiCardErrorMessage(),
                            Toast.LENGTH_LONG).show();
                    setSignatureOnProgress(false);
                } else if (e == null) {
                    SolveNexUtils.getViewFromContext(mContext).setProgressDialog(ProgressDialog.show(mContext, "",
                            SolveNexUtils.getViewFromContext(mContext).getProgressMessage(), true));
                    mNacPkiInput.setText(null);

                    setSignatureOnProgress(false);

                    // Success navigates to javascriptArgs[5] behind a new blocking progress
                    // dialog.
                    SolveNexUtils.getViewFromContext(mContext).goToUrl(javascriptArgs[5], true);

                } else {
                    SolveNexUtils.getViewFromContext(mContext).setProgressDialog(ProgressDialog.show(mContext, "",
                            SolveNexUtils.getViewFromContext(mContext).getProgressMessage(), true));
                    mNacPkiInput.setText(null);

                    setSignatureOnProgress(false);
                    // Other failures go to javascriptArgs[6] with the NFC_SIGNATURE_ERROR code and
                    // cause, in the same query format used for NFC preparation errors.
                    SolveNexUtils.getViewFromContext(mContext).goToUrl(javascriptArgs[6] + "?errorCode=" + ErrorCode.NFC_SIGNATURE_ERROR.getErrorCode()
                            + "&errorCause=" + ErrorCode.NFC_SIGNATURE_ERROR.getErrorCause(), true);
                }
            }
        }
    }


}
