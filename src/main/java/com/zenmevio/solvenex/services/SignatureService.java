/*
 * Runs one biometric signature as an Android AsyncTask, with a background step that talks to the
 * signature server and the signature view, and a UI-thread step that sends the host view to a
 * result URL. The constructor copies the timeout and the server and document-provider settings
 * from the host view's webapp. doInBackground then picks either those settings or entries of
 * signArgs and runs begin, capture and end in that order, with the later steps using the context
 * returned by the first. Every failure is returned as a typed exception rather than thrown, and
 * onPostExecute turns null into the success URL and each exception type into an error URL.
 */
package com.zenmevio.solvenex.services;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.zenmevio.solvenex.ErrorCode;
import com.zenmevio.solvenex.SolveNexUtils;
import com.zenmevio.solvenex.R;
import com.zenmevio.solvenex.exceptions.BeginSignatureException;
import com.zenmevio.solvenex.exceptions.ElevenPathLackOfSamplePointsException;
import com.zenmevio.solvenex.exceptions.EndSignatureException;
import com.zenmevio.solvenex.exceptions.GetSignatureStateException;
import com.zenmevio.solvenex.exceptions.ZenmevioLackOfSamplePointsException;

import es.dorrodor.sealsignbss.SealSignBSSView;

import solvenex.BiometricServer;
import solvenex.BiometricSignatureClient;
import solvenex.DocumentProvider;
import solvenex.SignatureContext;

import org.ksoap2.SoapFault;

public class SignatureService extends AsyncTask<Void, Void, Exception> {

	private static final String TAG = "SignatureService";
	
    /**
     * Positional arguments: index 0 goes to both beginSignature and endSignature, and 1, 9 and 10
     * are the fallback server URL, user and password. Index 5 is the success URL and 6 the base of
     * the error URL, so at least seven entries are needed, and eleven when the fallback branch
     * runs.
     */
    String[] signArgs;
	Context mContext;
	SealSignBSSView mSignatureView;

	private int biometricSignatureTimeOut;
	private String mBiohandServerUrl;
	private String mBiohandServerUser;
	private String mBiohandServerPwd;
	private String mBiohandDocProviderUrl;
	private String mBiohandDocProviderDomain;
	private String mBiohandDocProviderUser;
	private String mBiohandDocProviderPwd;
	private String mBiohandJsessionid;

	public SignatureService(String[] signArgs, Context context){
		this.signArgs = signArgs;
		mContext = context;
		// The cast assumes the context is an Activity whose layout holds R.id.signatureView; any
		// other Context fails here with a ClassCastException.
		mSignatureView = (SealSignBSSView) ((Activity)context).findViewById(R.id.signatureView);
		// Each setting is read once at construction, so the background work uses these copies and
		// not values set on the webapp later.
		biometricSignatureTimeOut = SolveNexUtils.getViewFromContext(mContext).getWebapp().getBiometricSignatureTimeOut();
		mBiohandServerUrl = SolveNexUtils.getViewFromContext(mContext).getWebapp().getBiohandServerUrl();
		mBiohandServerUser = SolveNexUtils.getViewFromContext(mContext).getWebapp().getBiohandServerUser();
		mBiohandServerPwd = SolveNexUtils.getViewFromContext(mContext).getWebapp().getBiohandServerPwd();
		mBiohandDocProviderUrl = SolveNexUtils.getViewFromContext(mContext).getWebapp().getBiohandDocProviderUrl();
		mBiohandDocProviderDomain = SolveNexUtils.getViewFromContext(mContext).getWebapp().getBiohandDocProviderDomain();
		mBiohandDocProviderUser = SolveNexUtils.getViewFromContext(mContext).getWebapp().getBiohandDocProviderUser();
		mBiohandDocProviderPwd = SolveNexUtils.getViewFromContext(mContext).getWebapp().getBiohandDocProviderPwd();
		mBiohandJsessionid = SolveNexUtils.getViewFromContext(mContext).getWebapp().getBiohandJsessionid();
	}

	private String genProviderParameter() {
		return SolveNexUtils.getViewFromContext(mContext).genProviderParameter();
	}

	/**
	 * The returned bytes become the biometric state sent to endSignature; the caller turns a null
	 * return into a GetSignatureStateException.
	 */
	private byte[] getSignature(String signatureToken, byte[] documentCode) throws Exception {
		return mSignatureView.a(signatureToken, documentCode);
	}

	private void setDocumentHashInImage(boolean b) {
		mSignatureView.setDocumentHashInImage(b);
	}


	/**
	 * Runs off the UI thread. The first step that fails returns its exception at once, so later
	 * steps never run, and a null return means all three steps succeeded.
	 */
	@Override
	protected Exception doInBackground(Void... params) {


			String serverUrlTmp = null;
			String serverUserTmp = null;
			String serverPwdTmp = null;
			DocumentProvider signatureDocumentProvider = null;
			DocumentProvider trickerDocumentProvider = null;

		// The configured settings are used only when both the server URL and the document-provider
		// URL are non-null and not blank after trimming; otherwise signArgs supplies the server
		// settings.
		if (mBiohandServerUrl != null && mBiohandServerUrl.trim().length() > 0 && mBiohandDocProviderUrl != null && mBiohandDocProviderUrl.trim().length() > 0) {
					if (mBiohandJsessionid != null && mBiohandJsessionid.length() > 0) {
						// Example: server URL S, provider URL P and session abc give
						// S?jsessionid=abc, P/GetSigningDocument/jsessionid=abc and
						// P/SetSignedDocument/jsessionid=abc. The session is not trimmed, so a
						// value of only spaces still takes this branch.
						serverUrlTmp = mBiohandServerUrl + "?jsessionid=" + mBiohandJsessionid;
						trickerDocumentProvider = new DocumentProvider(mBiohandDocProviderUrl + "/GetSigningDocument/jsessionid=" + mBiohandJsessionid, mBiohandDocProviderDomain, mBiohandDocProviderUser, mBiohandDocProviderPwd);
						signatureDocumentProvider = new DocumentProvider(mBiohandDocProviderUrl + "/SetSignedDocument/jsessionid=" + mBiohandJsessionid, mBiohandDocProviderDomain, mBiohandDocProviderUser, mBiohandDocProviderPwd);


					}else{
						serverUrlTmp = mBiohandServerUrl;
						// Without a session the provider paths still end in jsessionid= with an
						// empty value, while the server URL gets no query part.
						trickerDocumentProvider = new DocumentProvider(mBiohandDocProviderUrl + "/GetSigningDocument/jsessionid=", mBiohandDocProviderDomain, mBiohandDocProviderUser, mBiohandDocProviderPwd);
						signatureDocumentProvider = new DocumentProvider(mBiohandDocProviderUrl + "/SetSignedDocument/jsessionid=", mBiohandDocProviderDomain, mBiohandDocProviderUser, mBiohandDocProviderPwd);


					}
					serverUserTmp = mBiohandServerUser;
					serverPwdTmp = mBiohandServerPwd;

		} else {
					// In this branch both document providers stay null and are passed as null to
					// beginSignature and endSignature.
					serverUrlTmp = signArgs[1];
					serverUserTmp = signArgs[9];
					serverPwdTmp = signArgs[10];
		}

		// The static configuration is set before the client is created and before any call is made
		// on it.
		BiometricServer.configure(serverUrlTmp, serverUserTmp, serverPwdTmp);

		BiometricSignatureClient signatureClient = new BiometricSignatureClient();
		String providerParameter = genProviderParameter();

		SignatureContext signatureContext;
		try {
			// This call sits inside the try, so if it fails, the failure is also reported as a
			// BeginSignatureException.
			setDocumentHashInImage(false);
			signatureContext = signatureClient.beginSignature("","",signArgs[0], providerParameter, biometricSignatureTimeOut, trickerDocumentProvider);

			if ( signatureContext == null )
			{
			    return new BeginSignatureException("BeginSignatureException: Retrieved null signatureContext");
			}
		} catch (Exception e) {
			e.getMessage();
			// Only the message and cause of the caught exception carry over to the returned one,
			// not the exception itself.
			return new BeginSignatureException(e.getMessage(), e.getCause());
		}

		byte[] biometricState;
		try {
			biometricState  = getSignature(signatureContext.getToken(null), signatureContext.getDocumentCode(null));
		} catch (Exception e) {
			e.getMessage();
			return new GetSignatureStateException(e.getMessage(), e.getCause());
		}

		if ( biometricState == null )
		{
		    return new GetSignatureStateException("GetSignatureStateException: Retrieved null biometricState");
		}

		try {
			signatureClient.endSignature(signatureContext.getToken(null), biometricState, signArgs[0], providerParameter, biometricSignatureTimeOut, signatureDocumentProvider);
		}catch(SoapFault sf){
			sf.getMessage();
			// The fault text is checked in order: a fault containing both sequenceOfSamplePoints
			// and 411 maps to the first type, and one containing neither maps to
			// EndSignatureException.
			if (sf.toString().contains("sequenceOfSamplePoints")) {
				return new ElevenPathLackOfSamplePointsException(sf.getMessage(), sf.getCause());
			}else if (sf.toString().contains("411")) {
				return new ZenmevioLackOfSamplePointsException(sf.getMessage(), sf.getCause());
			} else {
				return new EndSignatureException(sf.getMessage(), sf.getCause());
			}

		} catch (Exception e) {
			e.getMessage();
			return new EndSignatureException(e.getMessage(), e.getCause());
		}

		return null;
	}

	/**
	 * Runs on the UI thread with the value from doInBackground, and clears the in-progress flag on
	 * both paths before navigating.
	 */
	@Override
	protected void onPostExecute(Exception e) {
		super.onPostExecute(e);

		if(e==null){
			SolveNexUtils.getViewFromContext(mContext).setSignatureOnProgress(false);
			SolveNexUtils.getViewFromContext(mContext).goToUrl(signArgs[5],true);
		}else{
			SolveNexUtils.getViewFromContext(mContext).setSignatureOnProgress(false);
			if(e instanceof BeginSignatureException){
				// Example: base E from signArgs[6] gives E?errorCode=C&errorCause=K, with C and K
				// from the matching ErrorCode constant, joined by plain concatenation without
				// encoding.
				SolveNexUtils.getViewFromContext(mContext).goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.BEGIN_SIGNATURE_ERROR.getErrorCode() + "&errorCause=" + ErrorCode.BEGIN_SIGNATURE_ERROR.getErrorCause(),true);
			}else if(e instanceof GetSignatureStateException){
				SolveNexUtils.getViewFromContext(mContext).goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.GET_SIGNATURE_STATE_ERROR.getErrorCode() + "&errorCause=" + ErrorCode.GET_SIGNATURE_STATE_ERROR.getErrorCause(),true);
			}else if(e instanceof EndSignatureException){
				SolveNexUtils.getViewFromContext(mContext).goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.END_SIGNATURE_ERROR.getErrorCode() + "&errorCause=" + ErrorCode.END_SIGNATURE_ERROR.getErrorCause(),true);
			}else if(e instanceof ElevenPathLackOfSamplePointsException) {
				SolveNexUtils.getViewFromContext(mContext).goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.ELEVEN_PATH_LACK_OF_SAMPLE_POINTS.getErrorCode() + "&errorCause=" + ErrorCode.ELEVEN_PATH_LACK_OF_SAMPLE_POINTS.getErrorCause(),true);
			}else if(e instanceof ZenmevioLackOfSamplePointsException) {
					SolveNexUtils.getViewFromContext(mContext).goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.ZENMEVIO_LACK_OF_SAMPLE_POINTS.getErrorCode() + "&errorCause=" + ErrorCode.ZENMEVIO_LACK_OF_SAMPLE_POINTS.getErrorCause(),true);
			}else{
				SolveNexUtils.getViewFromContext(mContext).goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.UNKNOWN_ERROR.getErrorCode() + "&errorCause=" + ErrorCode.UNKNOWN_ERROR.getErrorCause(),true);
			}
		}
	}
}
