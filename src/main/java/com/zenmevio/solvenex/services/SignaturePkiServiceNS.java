/*
 * Runs a contactless smart-card XML signing flow as two chained AsyncTasks. The outer task
 * replaces the host view's dialogs with a new progress dialog, prepares the NFC adapter and
 * enables reader mode two seconds later. Each discovered tag starts a PkiTask that loads the card
 * keystore through an inserted security provider, checks the signing certificate's serial against
 * the requested id, then signs, verifies and sends the document. The tasks share state through
 * this object's fields and the host view's signature-in-progress flag, which the PkiTask loop
 * polls, while PIN and confirmation prompts run on the UI thread and the worker waits on the
 * dialog handler's monitor.
 */
package com.zenmevio.solvenex.services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmevio.solvenex.ErrorCode;
import com.zenmevio.solvenex.SolveNexViewNS;

import es.dorrodor.sealsignbss.SealSignBSSView;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Locale;

import lgt.de.tsenger.androsmex.data.CANSpecDO;
import lgt.de.tsenger.androsmex.data.CANSpecDOStore;

import solvenex.LegacySecurityProvider;
import solvenex.NfcCardProvider;
import solvenex.PkiDialogException;
import solvenex.PkiDialogHandler;
import solvenex.PkiDialogManager;
import solvenex.XmlSignatureUtils;

@SuppressLint("NewApi")
public class SignaturePkiServiceNS extends AsyncTask<Void, Void, Exception> {
    /**
     * Provider name passed to XmlSignatureUtils.sign; the alias below is the certificate that
     * loadCDF reads to get the card holder's serial.
     */
    private final static String DNI_PROVIDER = "DNIeJCAProvider";
    private final static String SIGN_CERT_ALIAS = "CertFirmaDigital";
    private Activity activity;
    private ZenmevioPkiPasswordFragment zenmevioPkiPasswordFragment;
    private String textoProcessDlg;
    private RelativeLayout mSignatureLayout = null;
    private RelativeLayout mDocumentContainer;
    private RelativeLayout mLayoutDocument;
    private RelativeLayout mSignatureViewLayout;

    private SealSignBSSView mSignatureView;
    private Button mImgCancel;
    private Button mImgPrint ;
    private Button mImgSign;
    private Button mImgReject;
    private Button mImgClose;

    /**
     * Bound to the looper of the thread that constructs this task; loadCDF, signXml and sendData
     * post updateStatus through it so progress-dialog changes happen there rather than on the
     * worker thread.
     */
    final Handler myHandler = new Handler();
    /**
     * Read by updateStatus and onProgressUpdate; signXml sets it false so the exit button is
     * disabled once signing starts, and onPreExecute sets it back to true.
     */
    private boolean pkiProgressBarCancelBtnEnabled = true;
    private boolean m_success = false;
    /**
     * Set true by loadCDF on an id mismatch and by PkiTask on any read failure, and false after a
     * matching read; PkiTask.onPostExecute then shows the card-error toast instead of redirecting.
     */
    private boolean retryRead = false;

    /**
     * Names the step PkiTask last entered, such as reading, errorReading, sendData or
     * endSign&Send.
     */
    private String phase="start";
    private String[] javascriptArgs;
    /**
     * Card keystore loaded by loadCDF and read by signXml; it keeps its previous value when
     * loadCDF finds no IsoDep on the tag.
     */
    private KeyStore ksUserDNIe=null;
    final Handler pkiHandler = new Handler();
    private String strError;
    private Tag tagFromIntent;
    private NfcA exNfcA;
    private NfcB exNfcB;
    private IsoDep exIsoDep;
    private Context mContext;
    private String signedData=null;
    private String docToSign;
    private String pkiId;
    private EditText mNacPkiInput ;
    private CANSpecDOStore cansDO =null;
    private CANSpecDO canDnie = null;
    private TextView mPkiNacTextBox;
    /**
     * Set by the progress dialog's exit button; PkiTask.onPostExecute checks it first to choose
     * the exit message.
     */
    private boolean exitFromProgressDialog=false;
    private String TAG = "SolveNexView";

    private String[] signArgs;
    SolveNexViewNS mSolveNexViewNS;

    /**
     * The first argument must hold at least three colon-separated parts: for "a:ID1:DOC" pkiId
     * becomes "ID1" and docToSign "DOC". Later steps read javascriptArgs[1] as the signature
     * format, [5] as the target on success and [6] as the error target, so args needs at least
     * seven entries.
     */
    public SignaturePkiServiceNS(String[] args,Context context,SolveNexViewNS view) {
        javascriptArgs = args;
        signArgs   = javascriptArgs[0].split("\\:");
        pkiId = signArgs[1];
        docToSign = signArgs[2];
        mContext = context;
        mSolveNexViewNS = view;
        initViews();
    }

    /**
     * Copies the host view's widget references once; if the host later assigns new widgets to
     * those fields, this object keeps the old ones.
     */
    private void initViews() {
        mDocumentContainer = mSolveNexViewNS.documentContainer;
        mLayoutDocument = mSolveNexViewNS.layoutDocument;
        mSignatureViewLayout = mSolveNexViewNS.signatureViewLayout;
        mSignatureLayout = mSolveNexViewNS.signatureLayout;
        mNacPkiInput = mSolveNexViewNS.nacPkiInput;
        mImgCancel = mSolveNexViewNS.imgCancel;
        mImgClose = mSolveNexViewNS.imgClose;
        mImgSign = mSolveNexViewNS.imgSign;
        mImgReject = mSolveNexViewNS.imgReject;
        mImgPrint = mSolveNexViewNS.imgPrint;
        mPkiNacTextBox = mSolveNexViewNS.pkiNacTextBox;
        mSignatureView = mSolveNexViewNS.signatureView;
    }

    final Runnable updateResult = new Runnable() {
        public void run() {
            if (!m_success){
                DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            }
        }
    };
    /**
     * Applies textoProcessDlg and the exit-button state to the host's current progress dialog and
     * shows it if hidden, ignoring failures from show. It relies on onPreExecute having created
     * that dialog.
     */
    final Runnable updateStatus = new Runnable() {
        public void run() {
            mSolveNexViewNS.getPkiProgressBar().setMessage(textoProcessDlg);

            if (pkiProgressBarCancelBtnEnabled){
                mSolveNexViewNS.getPkiProgressBar().getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
            }else{
                mSolveNexViewNS.getPkiProgressBar().getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
            }
            if (!mSolveNexViewNS.getPkiProgressBar().isShowing()) {
                try {
                    mSolveNexViewNS.getPkiProgressBar().show();
                }catch (Exception e) {
                }
            }
        }
    };
    /**
     * Any exception from dismiss is caught and dropped, so posting this after the dialog is gone
     * changes nothing.
     */
    final Runnable dismisDialog = new Runnable() {
        public void run() {
            try {
                mSolveNexViewNS.getPkiProgressBar().dismiss();
            } catch (Exception e) {
            }
        }
    };
    /**
     * Runs on PkiTask's worker thread. Only when the tag exposes IsoDep does it register a card
     * provider built from the tag and the value of canDnie.a(), open the "MRTD" keystore, take
     * name and serial from the signing certificate's subject, store them through cansDO, and
     * accept the card only if that serial equals pkiId. Any failure is rethrown as a plain
     * Exception carrying only the message.
     */
    private void loadCDF()  throws Exception{
        textoProcessDlg = mSolveNexViewNS.getWebapp().getPkiConnectingCardMessageText();
        myHandler.post(updateStatus);
        if (exIsoDep!=null) {
            try {

                System.setProperty("lgt.es.gob.jmulticard.fastmode", "true");
                final NfcCardProvider p = new NfcCardProvider();
                p.setTag(tagFromIntent);
                p.setCan(canDnie.a());
                // A provider of the same name left by an earlier read would make the insert a no-op.
                Security.removeProvider(p.getName());
                // Position 1 makes this provider the first consulted, so
                // KeyStore.getInstance("MRTD") below resolves to it.
                Security.insertProviderAt(p, 1);

                // On API level 19 LegacySecurityProvider also goes to position 1, which pushes the
                // card provider to second place, and fast mode is turned back off.
                if (Build.VERSION.SDK_INT == 19) {
                    Security.removeProvider("BC");
                    Security.insertProviderAt(new LegacySecurityProvider(), 1);
                    System.setProperty("lgt.es.gob.jmulticard.fastmode", "false");
                }

                // Registramos este manejador para los diálogos de PIN y confirmación.
                PkiDialogManager.setDialogHandler(zenmevioPkiPasswordFragment);

                ksUserDNIe = KeyStore.getInstance("MRTD");
                ksUserDNIe.load(null, null);


                final X509Certificate certSign = (X509Certificate) ksUserDNIe.getCertificate(SIGN_CERT_ALIAS);
                String subjectDN = certSign.getSubjectDN().toString();
                // "SERIALNUMBER" plus its equals sign is 13 characters, so for a subject
                // "CN=HOLDER, SERIALNUMBER=12345678Z, C=ES" ordenCert is "12345678Z, C=ES" and
                // cert is "12345678Z". The next substring needs a comma after the serial,
                // otherwise indexOf gives -1 and substring throws.
                String ordenCert = subjectDN.substring(subjectDN.indexOf("SERIALNUMBER") + 13);
                String cert = ordenCert.substring(0, ordenCert.indexOf(","));
                // The name is everything after "CN=", so with the example subject it is "HOLDER,
                // SERIALNUMBER=12345678Z, C=ES".
                final CANSpecDO specDO = new CANSpecDO(canDnie.a(),
                        subjectDN.substring(subjectDN.indexOf("CN=") + 3), cert);

                cansDO.a(canDnie);
                cansDO.b(specDO);

                // Compared case-insensitively with Locale.US, so "12345678z" matches a pkiId of
                // "12345678Z"; a mismatch sets retryRead before throwing so PkiTask shows the
                // card-error toast.
                if (cert != null && cert.toLowerCase(Locale.US).equals(pkiId.toLowerCase(Locale.US))) {
                    retryRead = false;
                }else {
                    retryRead = true;
                    throw new Exception("Pki Id is not authoridez. ID Readed: " + specDO.c());
                }

            } catch (Exception e) {
                String s = e.getMessage();
                throw new Exception(e.getMessage());
            }
        }
    }

    /**
     * Posts the signed XML through XmlSignatureUtils with the format from javascriptArgs[1] and
     * the host's trusted URLs; a null input, as when signXml found no matching key, fails before
     * any status change.
     */
    private void sendData(String signedData) throws Exception {
        if (signedData == null){
            throw new Exception("Sending error: Data error");
        }

        textoProcessDlg = mSolveNexViewNS.getWebapp().getMessageSignText();
        myHandler.post(updateStatus);

        String signatureFormat = javascriptArgs[1];
        try {
            XmlSignatureUtils.sendSignedData(signedData, signatureFormat,mSolveNexViewNS.getTrustedURLs());
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }

    }

    /**
     * The flag lives on the host view, so the outer task, PkiTask and the exit buttons all read
     * and write the same value.
     */
    private boolean isSignatureOnProgress(){
        return mSolveNexViewNS.isSignatureOnProgress();
    }

    private void setSignatureOnProgress(boolean enabled){
        mSolveNexViewNS.setSignatureOnProgress(enabled);
    }

    /**
     * Walks every alias of the card keystore and, for each key entry whose lower-cased alias
     * contains "firma", signs docToSign under the DNI_PROVIDER name and verifies the result with
     * "BC" against pkiId. signedData holds the output of the last matching alias; with no match it
     * keeps its earlier value, null at first.
     */
    private void signXml(KeyStore providerKS) throws Exception {
        try {
            // Set before the status post so the exit button is disabled while the card signs.
            pkiProgressBarCancelBtnEnabled = false;
            textoProcessDlg = mSolveNexViewNS.getWebapp().getMessageSignText();
            myHandler.post(updateStatus);

            String signatureParameter = mSolveNexViewNS.genProviderParameter();
            Enumeration<String> aliasesEnum = ksUserDNIe.aliases();
            while (aliasesEnum.hasMoreElements()) {
                String alias = (String) aliasesEnum.nextElement();
                if (ksUserDNIe.isKeyEntry(alias)) {
                    if (alias.toLowerCase().contains("firma")) {
                        PrivateKey key = (PrivateKey) ksUserDNIe.getKey(alias, null);
                        Certificate c = ksUserDNIe.getCertificate(alias);

                        boolean verify = false;

                        signedData = XmlSignatureUtils.sign(key, (X509Certificate) c, docToSign,
                                signatureParameter, DNI_PROVIDER);

                        // A failed check throws, so PkiTask returns before sendData is reached
                        // even though signedData already holds the output.
                        verify = XmlSignatureUtils.verify(signedData, "BC", pkiId);
                        if (!verify) {
                            throw new Exception("Signature not verified");
                        }
                    }
                }
            }

        } catch (Exception e) {
            String s = e.getMessage();
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Runs on the UI thread before doInBackground. It hides the signature layout, re-enables the
     * cancel, reject and sign buttons, takes the current CAN object from the host, dismisses and
     * clears both host dialogs, then installs a new non-cancelable progress dialog.
     */
    @Override
    protected void onPreExecute() {

        cansDO = new CANSpecDOStore(mContext);
        mSignatureLayout.setVisibility(View.INVISIBLE);

        this.mImgCancel.setEnabled(true);
        this.mImgReject.setEnabled(true);
        this.mImgSign.setEnabled(true);

        pkiProgressBarCancelBtnEnabled = true;
        canDnie = mSolveNexViewNS.getCanDnie();
        try {
            if (mSolveNexViewNS.getProgressDialog() != null)
                mSolveNexViewNS.getProgressDialog().dismiss();
        }catch (Exception ex) {
            String s = ex.getMessage();
        }finally {
            // The finally block clears the host's reference even when dismiss throws, so later
            // null checks never reach the old dialog.
            mSolveNexViewNS.setProgressDialog(null);
        }

        try {
            if (mSolveNexViewNS.getPkiProgressBar() != null)
                mSolveNexViewNS.getPkiProgressBar().dismiss();
        }catch (Exception ex) {
            String s = ex.getMessage();
        }finally {
            mSolveNexViewNS.setPkiProgressBar(null);
        }
        try {
            // If construction fails, zenmevioPkiPasswordFragment stays null and loadCDF registers a
            // null dialog handler.
            zenmevioPkiPasswordFragment = new ZenmevioPkiPasswordFragment(mContext,true);
        }catch (Exception ex){
            String s = ex.getMessage();
        }

        // updateStatus, dismisDialog and onProgressUpdate later act on this instance through the
        // host getter.
        mSolveNexViewNS.setPkiProgressBar(new ProgressDialog(mContext));
        mSolveNexViewNS.getPkiProgressBar().setMessage(mSolveNexViewNS.getWebapp().getPkiAproxCardMessage());
        mSolveNexViewNS.getPkiProgressBar().setIndeterminate(true);
        mSolveNexViewNS.getPkiProgressBar().setCancelable(false);

        mSolveNexViewNS.getPkiProgressBar()
         .setButton(Dialog.BUTTON_NEGATIVE, mSolveNexViewNS.getWebapp().getExitButtonText(),
            new DialogInterface.OnClickListener() {
                // Clearing the flag ends PkiTask's loop at its next check, and
                // exitFromProgressDialog makes PkiTask.onPostExecute take the exit branch.
                public void onClick(DialogInterface pdialog, int which) {
                    setSignatureOnProgress(false);
                    exitFromProgressDialog=true;
                }
            });
        mSolveNexViewNS.getPkiProgressBar().show();
    }

    /**
     * This does not perform the signature itself. It prepares NFC and schedules reader mode 2 s
     * later on pkiHandler. It returns an exception when NFC can't be prepared, so onPostExecute
     * takes the error branch, and null otherwise.
     */
    @Override
    protected Exception doInBackground(Void... params) {
        activity = mSolveNexViewNS.activity;

        // prepareNfc uses activity, which is read from the host just above.
        if (!this.prepareNfc()) {
            return new Exception("NFC not available");
        }
        // The runnable runs on pkiHandler's looper and stores the result of EnableReaderMode on
        // the host.
        pkiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSolveNexViewNS.setReaderModeON(EnableReaderMode());
            }
        }, 2000);
        return null;

    }

    @Override
    protected void onPostExecute(Exception result) {
        super.onPostExecute(result);
        // Success here only means NFC is ready; setting the flag lets a later PkiTask enter its
        // loop.
        if (result==null) {
            setSignatureOnProgress(true);
        }else {
            try {
                mSolveNexViewNS.setProgressDialog(ProgressDialog.show(mContext, "",
                        mSolveNexViewNS.getProgressMessage(), true));
            } catch (Exception ex) {
                String s = ex.getMessage();
            }
            this.mNacPkiInput.setText(null);
            setSignatureOnProgress(false);
            String Cerror = ErrorCode.ERROR_PREPARING_NFC.getErrorCode();
            String detalle = ErrorCode.ERROR_PREPARING_NFC.getErrorCause();
            // Builds "<error target>?errorCode=<code>&errorCause=<cause>" from javascriptArgs[6],
            // appending the values as ErrorCode returns them.
            mSolveNexViewNS.goToUrl(javascriptArgs[6]+"?errorCode="+Cerror+"&errorCause="+detalle,true);
        }
    }

    /**
     * Enables reader mode on the host's adapter with a 30000 ms presence-check delay, so a new
     * CustomReaderCallback receives each tag. It returns true whenever enableReaderMode does not
     * throw; an exception propagates to the scheduling runnable.
     */
    private boolean EnableReaderMode(){
        Bundle bundle = new Bundle();
        bundle.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 30000);

        // Lectura de tarjetas NFC-A y NFC-B sin comprobación NDEF.
        mSolveNexViewNS.getNfcAdapter().enableReaderMode(
                activity,
                new CustomReaderCallback(),
                NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                bundle);
        return true;
    }
    private boolean DisableReaderMode(){
        return true;
    }
    /**
     * Stores the default adapter on the host, turns off foreground dispatch and clears NDEF push
     * for activity. It returns true only if every step ran and the adapter is non-null; any
     * exception, including one caused by a device without an adapter, gives false.
     */
    private boolean prepareNfc(){
        boolean nfcAdapterOk = false;
        try {
            mSolveNexViewNS.setNfcAdapter(NfcAdapter.getDefaultAdapter(activity));
            mSolveNexViewNS.getNfcAdapter().disableForegroundDispatch(activity);
            if (mSolveNexViewNS.getNfcAdapter() != null) {
                mSolveNexViewNS.getNfcAdapter().setNdefPushMessage(null, activity);
                mSolveNexViewNS.getNfcAdapter().setNdefPushMessageCallback(null, activity);
                nfcAdapterOk = true;
            }
        } catch (Exception e) {
        }
        return nfcAdapterOk;
    }

    // Implementacion del lector dinamico de tarjetas.
    class CustomReaderCallback implements NfcAdapter.ReaderCallback {

        @Override
        public void onTagDiscovered(Tag tag) {

            // Each tag overwrites the shared tag and technology fields that loadCDF reads; only
            // exIsoDep decides whether loadCDF loads anything.
            tagFromIntent = tag;

            exNfcA = NfcA.get(tagFromIntent);
            exNfcB = NfcB.get(tagFromIntent);
            exIsoDep = IsoDep.get(tagFromIntent);

            // A new PkiTask is created for each qualifying tag, since an AsyncTask instance can be
            // executed only once.
            if (exNfcA != null || exNfcB != null || exIsoDep != null) {
                new PkiTask().execute();
            }


        }
    }

    /**
     * PIN and confirmation handler that loadCDF registers with PkiDialogManager. Its dialog
     * methods show an AlertDialog on the UI thread and block the calling thread on this object's
     * monitor until a button notifies it, so they must be called from a worker thread; on the UI
     * thread the wait would block the thread that handles the click.
     */
    class ZenmevioPkiPasswordFragment implements PkiDialogHandler {
        private final boolean cachePIN;

        /**
         * Last non-empty PIN, kept when cachePIN is true; showPasswordDialog reuses it only for
         * negative tries.
         */
        private char[] password = null;
        Context mContext;
        private AlertDialog.Builder alertDialogBuilder;

        public ZenmevioPkiPasswordFragment(Context context, boolean cachePIN) {
            super();
            mContext = context;
            // Also sets the outer activity field, on which both dialogs are built.
            activity = mSolveNexViewNS.activity;
            this.cachePIN = cachePIN;
            alertDialogBuilder = new AlertDialog.Builder(mContext);

        }

        /**
         * Posts the prompt to the UI thread while holding the monitor; wait() releases it, so a
         * click's synchronized block can run only once this thread is waiting and its notifyAll
         * cannot be missed. Returns whatever passwordBuilder holds when woken, which is empty
         * after an exit.
         */
        private char[] doShowPasswordDialog(int tries){
            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

            final StringBuilder passwordBuilder = new StringBuilder();

            dialog.setMessage(getTriesMessage(tries));
            final ZenmevioPkiPasswordFragment instance = this;
            synchronized (instance){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LinearLayout layout = new LinearLayout(mContext);
                            layout.setLayoutParams(new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));

                            EditText passwordET = new EditText(mContext);
                            passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordET.setLayoutParams(new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            layout.addView(passwordET);

                            dialog.setPositiveButton(mSolveNexViewNS.getWebapp().getNextButtonText(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    synchronized (instance){
                                        // Records that the user continued and replaces any earlier
                                        // text with the typed PIN.
                                        mSolveNexViewNS.setExitFromPasswordDialog(false);
                                        passwordBuilder.delete(0,passwordBuilder.length());
                                        passwordBuilder.append(passwordET.getText().toString());
                                        instance.notifyAll();
                                    }
                                }

                            });
                            dialog.setNegativeButton(mSolveNexViewNS.getWebapp().getExitButtonText(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    synchronized (instance){
                                        // Marks an exit for PkiTask.onPostExecute and leaves the
                                        // builder empty, which showPasswordDialog turns into null.
                                        mSolveNexViewNS.setExitFromPasswordDialog(true);
                                        passwordBuilder.delete(0,passwordBuilder.length());
                                        instance.notifyAll();
                                    }
                                }

                            });

                            dialog.setCancelable(false);
                            dialog.setView(layout);
                            android.app.AlertDialog alert = dialog.create();
                            alert.show();
                            // The message view is looked up after show(), once the dialog has been
                            // created; failures here are caught with the rest.
                            TextView textView = ((TextView)alert.findViewById(android.R.id.message));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        }catch (Exception e){
                            String s = e.getMessage();
                        }catch (Error e){
                            String s = e.getMessage();
                        }
                    }
                });

                try {
                    instance.wait();
                    return passwordBuilder.toString().toCharArray();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        /**
         * Negative tries and exactly 1 give just the title; any other count, for example 3, gives
         * the title, a space and the retry message formatted with 3. Zero also takes that last
         * branch.
         */
        private String getTriesMessage(int tries) {
            String ret = "";
            if (tries<0){
                ret = mSolveNexViewNS.getWebapp().getPkiPinTitleText();
            }else if(tries==1){
                ret = mSolveNexViewNS.getWebapp().getPkiPinTitleText();
            }else{
                ret = String.format(mSolveNexViewNS.getWebapp().getPkiPinRetryMessage(), tries);
                ret = mSolveNexViewNS.getWebapp().getPkiPinTitleText() + " " + ret;
            }
            return ret;
        }

        /**
         * Uses the same post-then-wait handshake as the password dialog. resultBuilder starts with
         * container and the sign button replaces it with "0"; the text present when woken is
         * parsed, so a non-numeric value ends in PkiDialogException and an interruption becomes a
         * RuntimeException.
         */
        public int doShowConfirmDialog(String container)
        {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

            final StringBuilder resultBuilder = new StringBuilder();
            resultBuilder.append(container);

            final ZenmevioPkiPasswordFragment instance = this;
            synchronized (instance){
                // The fragment and instance arguments receive the same object here.
                activity.runOnUiThread(new ConfirmDialogRunnable(
                        SignaturePkiServiceNS.this, this, dialog, instance, resultBuilder));

                try {
                    instance.wait();
                    int resOpt = Integer.parseInt(resultBuilder.toString());
                    return resOpt;
                } catch (InterruptedException ende) {
                    throw new RuntimeException(ende);
                }catch(Exception enfe) {
                    throw new PkiDialogException();
                }
            }
        }


        @Override
        public Object getAndroidContext() {
            return mContext;

        }
        /**
         * Asks the user to confirm the signature.
         *
         * @return the option chosen by the user.
         */
        public int showConfirmDialog(String container) {
            return doShowConfirmDialog(container);
        }

        /**
         * Shows a dialog requesting the PIN, reusing the cached one when allowed.
         *
         * @return the PIN, or null if none was entered or PIN caching is disabled.
         */
        public char[] showPasswordDialog(int tries) {
            char[] result;
            // For example, with cachePIN true and a cached "1234", tries -1 returns a copy without
            // any dialog, while tries 2 always asks. An empty entry or an exit yields null and
            // leaves the cache unchanged.
            if (tries < 0 && cachePIN && password!=null && password.length>0){
                result = password.clone();
            }else{
                result = doShowPasswordDialog(tries);
            }
            // Clones keep the cache separate from the array handed to the caller.
            if (cachePIN && result!=null && result.length>0){
                password = result.clone();
            }else{
                result = null;
            }

            return result;
        }
    }

    /**
     * Runs on the UI thread to fill the builder from doShowConfirmDialog with a centered 17 sp
     * message and sign and exit buttons, then shows it. PkiDialogException and Error are caught
     * and dropped here.
     */
    static class ConfirmDialogRunnable
            implements Runnable
    {
        final SignaturePkiServiceNS service;
        final SignaturePkiServiceNS.ZenmevioPkiPasswordFragment fragment;
        final AlertDialog.Builder dialog;
        final SignaturePkiServiceNS.ZenmevioPkiPasswordFragment instance;
        final StringBuilder resultBuilder;

        ConfirmDialogRunnable(SignaturePkiServiceNS service, SignaturePkiServiceNS.ZenmevioPkiPasswordFragment fragment, AlertDialog.Builder dialog, SignaturePkiServiceNS.ZenmevioPkiPasswordFragment instance, StringBuilder resultBuilder)
        {
            this.service = service;
            this.fragment = fragment;
            this.dialog = dialog;
            this.instance = instance;
            this.resultBuilder = resultBuilder;
        }

        public void run()
        {
            try
            {
                TextView tv = new TextView(this.fragment.mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
                String contenidoFirma =
                        this.service.mSolveNexViewNS.getWebapp().getPkiSignMessage();
                tv.setText(contenidoFirma);
                tv.setGravity(Gravity.CENTER);
                this.dialog.setView(tv);

                this.dialog.setPositiveButton(this.service.mSolveNexViewNS.getWebapp().getSignButtonText(),
                        new ConfirmSignListener(this));

                this.dialog.setNegativeButton(
                        this.service.mSolveNexViewNS.getWebapp().getExitButtonText(),
                        new ConfirmExitListener(this));
                this.dialog.setCancelable(false);
                AlertDialog alert = this.dialog.create();
                alert.show();
            }
            catch (PkiDialogException eE)
            {
                eE.getMessage();
            }
            catch (Error eE)
            {
                eE.getMessage();
            }
        }
    }

    /**
     * Writes "0" into the shared builder and wakes the waiting worker, so doShowConfirmDialog
     * returns 0 for the sign choice.
     */
    static class ConfirmSignListener implements
            DialogInterface.OnClickListener
    {
        final ConfirmDialogRunnable outer;

        ConfirmSignListener(ConfirmDialogRunnable runnable)
        {
            this.outer = runnable;
        }

        public void onClick(DialogInterface dialogInterface, int which)
        {
            synchronized (this.outer.instance) {
                this.outer.resultBuilder.delete(0, this.outer.resultBuilder.length());
                this.outer.resultBuilder.append(Integer.toString(0));
                this.outer.instance.notifyAll();
            }
        }
    }

    /**
     * Started for each discovered tag; it reads, signs and sends on a worker thread and routes the
     * outcome in onPostExecute.
     */
    class PkiTask extends AsyncTask<Void, Integer, Exception> {
        private String TAG = "SolveNexView:PkiTask";

        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Exception doInBackground(Void... voids) {
                // With no CAN object from onPreExecute, or after an earlier PkiTask cleared it,
                // the task fails at once with "No CAN for the card".
                if (canDnie != null) {
                    // A completed pass clears the flag, so the body normally runs once; each
                    // failure returns from inside the loop.
                    while (isSignatureOnProgress()) {
                        try {
                            phase = "reading";
                            loadCDF();
                        }catch (Exception e){
                            phase = "errorReading";
                            strError = "Ocurrió un error durante la lectura y parseo de DFs.\n" + e.getMessage();
                            String msg = e.getMessage();
                            // Any read failure, not only an id mismatch, sets retryRead, so
                            // onPostExecute shows the card-error toast rather than the error
                            // redirect.
                            retryRead = true;
                            m_success = false;
                            return e;
                        }
                        try {
                            phase = "signData";
                            signXml(ksUserDNIe);
                        }catch (Exception e){
                            phase = "errorSignData";
                            strError = "Ocurrió un error durante el proceso de firma.\n" + e.getMessage();
                            String msg = e.getMessage();
                            return e;
                        }
                        try {
                            phase = "sendData";
                            sendData(signedData);
                            m_success = true;
                            setSignatureOnProgress(false);
                        }catch (Exception e){
                            phase = "errorSendData";
                            strError = "Ocurrió un error durante el envío del xml.\n" + e.getMessage();
                            String msg = e.getMessage();
                            return e;
                        }
                        phase = "endSign&Send";
                        setSignatureOnProgress(false);
                    }
                } else {
                    return new Exception("No CAN for the card");
                }
            return null;
        }
        @Override
        protected void onPostExecute(Exception e) {
            super.onPostExecute(e);
            try {
                // Clearing canDnie makes any later PkiTask of this service fail with the no-CAN
                // error.
                canDnie = null;
                myHandler.post(updateResult);
                myHandler.post(dismisDialog);
            } catch (Exception ex) {
            }

            // Branch order matters: a user exit wins over a read failure, which wins over the
            // exception check, so an id mismatch where the user also pressed exit only sets the
            // exit message.
            if (mSolveNexViewNS.isExitFromPasswordDialog() || exitFromProgressDialog) {
                textoProcessDlg = mSolveNexViewNS.getWebapp().getMessageExitText();
                setSignatureOnProgress(false);
            } else if (retryRead) {
                Toast.makeText(mContext,
                        mSolveNexViewNS.getWebapp().getPkiCardErrorMessage(), Toast.LENGTH_LONG)
                        .show();
                setSignatureOnProgress(false);
            }else if (e==null) {
                try {
                    mSolveNexViewNS.setProgressDialog(ProgressDialog.show(mContext, "",
                            mSolveNexViewNS.getProgressMessage(), true));
                } catch (Exception ex) {
                    String s = ex.getMessage();
                }
                mNacPkiInput.setText(null);
                setSignatureOnProgress(false);
                mSolveNexViewNS.goToUrl(javascriptArgs[5], true);
            }else{
                try {
                    mSolveNexViewNS.setProgressDialog(ProgressDialog.show(mContext, "",
                            mSolveNexViewNS.getProgressMessage(), true));
                } catch (Exception ex) {
                    String s = ex.getMessage();
                }
                mNacPkiInput.setText(null);
                setSignatureOnProgress(false);
                String Cerror = ErrorCode.NFC_SIGNATURE_ERROR.getErrorCode();
                String detalle = ErrorCode.NFC_SIGNATURE_ERROR.getErrorCause();
                mSolveNexViewNS.goToUrl(javascriptArgs[6]+"?errorCode="+Cerror+"&errorCause="+detalle,true);
            }
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Toggles visibility here, whereas updateStatus toggles the enabled state of the same
            // button.
            if (pkiProgressBarCancelBtnEnabled){
                mSolveNexViewNS.getPkiProgressBar().getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
            }else{
                mSolveNexViewNS.getPkiProgressBar().getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
            }
            mSolveNexViewNS.getPkiProgressBar().setMessage(textoProcessDlg);
            mSolveNexViewNS.getPkiProgressBar().show();
        }
    }
}
