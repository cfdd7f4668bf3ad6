/*
 * Runs the same configure, begin, capture and end sequence on a background thread. Settings, the
 * provider parameter and the signature view are all reached through the SolveNexViewNS given to
 * the constructor. The outcome is reported back to that same object on the UI thread as either the
 * success URL or an error URL.
 */
package com.zenmevio.solvenex.services;

import android.content.Context;
import android.os.AsyncTask;

import com.zenmevio.solvenex.ErrorCode;
import com.zenmevio.solvenex.SolveNexViewNS;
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

/**
 * Same three-step flow as SignatureService. The difference is that the view comes from an explicit
 * SolveNexViewNS and is not looked up from the context, so the context needs no Activity cast.
 */
public class SignatureServiceNS extends AsyncTask<Void, Void, Exception> {

	private static final String TAG = "SignatureService";
	
    /**
     * Index 0 is sent to both signature calls, 1, 9 and 10 act as the fallback server URL, user
     * and password, and 5 and 6 are the success and error URLs. This means seven entries are
     * always read and eleven without configured URLs.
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

	/**
	 * Every later read of settings, the provider parameter and navigation goes through this object
	 * rather than through the context.
	 */
	SolveNexViewNS mSolveNexViewNS;
	public SignatureServiceNS(String[] signArgs, Context context, SolveNexViewNS solveNexViewNS){
		this.signArgs = signArgs;
		mContext = context;
		mSolveNexViewNS = solveNexViewNS;
		// Needs the activity of solveNexViewNS to hold R.id.signatureView in its layout; the cast
		// fails if that view has another type.
		mSignatureView = (SealSignBSSView) solveNexViewNS.activity.findViewById(R.id.signatureView);
		// The values are copied here once, so doInBackground works with the settings as they were
		// when the task was built.
		biometricSignatureTimeOut = mSolveNexViewNS.getWebapp().getBiometricSignatureTimeOut();
		mBiohandServerUrl = mSolveNexViewNS.getWebapp().getBiohandServerUrl();
		mBiohandServerUser = mSolveNexViewNS.getWebapp().getBiohandServerUser();
		mBiohandServerPwd = mSolveNexViewNS.getWebapp().getBiohandServerPwd();
		mBiohandDocProviderUrl = mSolveNexViewNS.getWebapp().getBiohandDocProviderUrl();
		mBiohandDocProviderDomain = mSolveNexViewNS.getWebapp().getBiohandDocProviderDomain();
		mBiohandDocProviderUser = mSolveNexViewNS.getWebapp().getBiohandDocProviderUser();
		mBiohandDocProviderPwd = mSolveNexViewNS.getWebapp().getBiohandDocProviderPwd();
		mBiohandJsessionid = mSolveNexViewNS.getWebapp().getBiohandJsessionid();
	}

	private String genProviderParameter() {
		return mSolveNexViewNS.genProviderParameter();
	}

	/**
	 * A null result from the view is rejected by doInBackground before endSignature is reached.
	 */
	private byte[] getSignature(String signatureToken, byte[] documentCode) throws Exception {
		return mSignatureView.a(signatureToken, documentCode);
	}

	private void setDocumentHashInImage(boolean b) {
		mSignatureView.setDocumentHashInImage(b);
	}


	/**
	 * Each step returns its own exception type and stops the sequence at that point; null is
	 * returned only after endSignature completes.
	 */
	@Override
	protected Exception doInBackground(Void... params) {


			String serverUrlTmp = null;
			String serverUserTmp = null;
			String serverPwdTmp = null;
			DocumentProvider signatureDocumentProvider = null;
			DocumentProvider trickerDocumentProvider = null;

		// If either URL is null or only whitespace, the server settings come from signArgs and no
		// document provider is built.
		if (mBiohandServerUrl != null && mBiohandServerUrl.trim().length() > 0 && mBiohandDocProviderUrl != null && mBiohandDocProviderUrl.trim().length() > 0) {
					if (mBiohandJsessionid != null && mBiohandJsessionid.length() > 0) {
						// With session abc, server S and provider P, the results are
						// S?jsessionid=abc plus P/GetSigningDocument/jsessionid=abc for fetching
						// and P/SetSignedDocument/jsessionid=abc for storing.
						serverUrlTmp = mBiohandServerUrl + "?jsessionid=" + mBiohandJsessionid;
						trickerDocumentProvider = new DocumentProvider(mBiohandDocProviderUrl + "/GetSigningDocument/jsessionid=" + mBiohandJsessionid, mBiohandDocProviderDomain, mBiohandDocProviderUser, mBiohandDocProviderPwd);
						signatureDocumentProvider = new DocumentProvider(mBiohandDocProviderUrl + "/SetSignedDocument/jsessionid=" + mBiohandJsessionid, mBiohandDocProviderDomain, mBiohandDocProviderUser, mBiohandDocProviderPwd);


					}else{
						serverUrlTmp = mBiohandServerUrl;
						// An empty session still yields provider paths ending in jsessionid=,
						// while the server URL is left as configured.
						trickerDocumentProvider = new DocumentProvider(mBiohandDocProviderUrl + "/GetSigningDocument/jsessionid=", mBiohandDocProviderDomain, mBiohandDocProviderUser, mBiohandDocProviderPwd);
						signatureDocumentProvider = new DocumentProvider(mBiohandDocProviderUrl + "/SetSignedDocument/jsessionid=", mBiohandDocProviderDomain, mBiohandDocProviderUser, mBiohandDocProviderPwd);


					}
					serverUserTmp = mBiohandServerUser;
					serverPwdTmp = mBiohandServerPwd;

		} else {
					serverUrlTmp = signArgs[1];
					serverUserTmp = signArgs[9];
					serverPwdTmp = signArgs[10];
		}

		// The configuration must be in place before BiometricSignatureClient is constructed on the
		// next line.
		BiometricServer.configure(serverUrlTmp, serverUserTmp, serverPwdTmp);

		BiometricSignatureClient signatureClient = new BiometricSignatureClient();
		// The provider parameter is built once, so beginSignature and endSignature get the same
		// value.
		String providerParameter = genProviderParameter();

		SignatureContext signatureContext;
		try {
			setDocumentHashInImage(false);
			signatureContext = signatureClient.beginSignature("","",signArgs[0], providerParameter, biometricSignatureTimeOut, trickerDocumentProvider);

			if ( signatureContext == null )
			{
			    return new BeginSignatureException("BeginSignatureException: Retrieved null signatureContext");
			}
		} catch (Exception e) {
			e.getMessage();
			return new BeginSignatureException(e.getMessage(), e.getCause());
		}

		byte[] biometricState;
		try {
			// Both getters receive null, and the token is requested again later for endSignature.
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
			// Matching is by substring of the fault text, first sequenceOfSamplePoints and then
			// 411, so a fault that contains both is mapped by the first check.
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
	 * Always clears the in-progress flag on the view object, then chooses signArgs[5] on success
	 * or signArgs[6] with a query string on failure.
	 */
	@Override
	protected void onPostExecute(Exception e) {
		super.onPostExecute(e);

		if(e==null){
			mSolveNexViewNS.setSignatureOnProgress(false);
			mSolveNexViewNS.goToUrl(signArgs[5],true);
		}else{
			mSolveNexViewNS.setSignatureOnProgress(false);
			if(e instanceof BeginSignatureException){
				// The error query is built by plain string joining: base E becomes
				// E?errorCode=C&errorCause=K, with C and K taken from the ErrorCode constant.
				mSolveNexViewNS.goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.BEGIN_SIGNATURE_ERROR.getErrorCode() + "&errorCause=" + ErrorCode.BEGIN_SIGNATURE_ERROR.getErrorCause(),true);
			}else if(e instanceof GetSignatureStateException){
				mSolveNexViewNS.goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.GET_SIGNATURE_STATE_ERROR.getErrorCode() + "&errorCause=" + ErrorCode.GET_SIGNATURE_STATE_ERROR.getErrorCause(),true);
			}else if(e instanceof EndSignatureException){
				mSolveNexViewNS.goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.END_SIGNATURE_ERROR.getErrorCode() + "&errorCause=" + ErrorCode.END_SIGNATURE_ERROR.getErrorCause(),true);
			}else if(e instanceof ElevenPathLackOfSamplePointsException) {
				mSolveNexViewNS.goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.ELEVEN_PATH_LACK_OF_SAMPLE_POINTS.getErrorCode() + "&errorCause=" + ErrorCode.ELEVEN_PATH_LACK_OF_SAMPLE_POINTS.getErrorCause(),true);
			}else if(e instanceof ZenmevioLackOfSamplePointsException) {
					mSolveNexViewNS.goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.ZENMEVIO_LACK_OF_SAMPLE_POINTS.getErrorCode() + "&errorCause=" + ErrorCode.ZENMEVIO_LACK_OF_SAMPLE_POINTS.getErrorCause(),true);
			}else{
				mSolveNexViewNS.goToUrl(signArgs[6] + "?errorCode=" + ErrorCode.UNKNOWN_ERROR.getErrorCode() + "&errorCause=" + ErrorCode.UNKNOWN_ERROR.getErrorCause(),true);
			}
		}
	}
}
