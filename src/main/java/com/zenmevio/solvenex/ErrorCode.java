/*
 * Maps each failure in the signature flow to a three-digit string code and a readable cause name.
 * getByCode scans values() in declaration order to turn a code back into its constant, so codes
 * must stay unique for the lookup to be unambiguous.
 */
package com.zenmevio.solvenex;

public enum ErrorCode {
    UNKNOWN_ERROR("000","UnknownError"),
    DEVIDE_NOT_CONNECTED_EXCEPTION("001","DeviceNotConnectedException"),
    SDK_NOT_FOUND_EXCEPTION("002","SDKNotFoundException"),
    ERROR_PREPARING_SIGNATURE_PANEL_EXCEPTION("003","ErrorPreparingSignaturePanelException"),
    BEGIN_SIGNATURE_CANCELLED("004","BeginSignatureCancelled"),
    END_SIGNATURE_CANCELLED("005","EndSignatureCancelled"),
    BEGIN_SIGNATURE_ERROR("006","BeginSignatureError"),
    END_SIGNATURE_ERROR("007","EndSignatureError"),
    DOWNLOAD_SERVICE_ERROR("008","DownloadServiceError"),
    GET_SIGNATURE_STATE_ERROR("009","GetSignatureStateError"),
    ERROR_PREPARING_NFC("010","ErrorPreparingNfc"),
    NFC_SIGNATURE_ERROR("011","NfcSignatureError"),
    ELEVEN_PATH_LACK_OF_SAMPLE_POINTS("012","11PathLackOfSamplePoints"),
    ZENMEVIO_LACK_OF_SAMPLE_POINTS("013","ZenmevioLackOfSamplePoints");

    private final String errorCode;
    private final String errorCause;

    private ErrorCode(String errorCode, String errorCause) {
        this.errorCode = errorCode;
        this.errorCause = errorCause;
    }

    public final String getErrorCode(){
        return errorCode;
    }

    public final String getErrorCause(){
        return errorCause;
    }

    /**
     * Returns the first constant whose code equals the argument, e.g. "012" gives
     * ELEVEN_PATH_LACK_OF_SAMPLE_POINTS. An unknown code returns null rather than UNKNOWN_ERROR,
     * and a null argument throws NullPointerException because equals is called on it.
     */
    public static ErrorCode getByCode(String errorCode){
        for(ErrorCode ec : ErrorCode.values()){
            if(errorCode.equals(ec.getErrorCode())){
                return ec;
            }
        }
        return null;
    }
}
