/*
 * Sends submitted data with HTTP POST by passing RequestMethod.POST to DataSubmitCall. submit
 * returns whatever the superclass returns, and this class keeps its own flowMarker and
 * flowCounter, separate from GetRequestCall's.
 */
package app;

public final class PostRequestCall extends DataSubmitCall {
    private static int flowMarker = 1;
    private static int flowCounter;
    public PostRequestCall(SdkModule module, String host, String url, RequestFactory requestFactory) {
        super(module, host, url, requestFactory, RequestMethod.POST);
    }

    @Override
    public final boolean submit(SubmitData data) {
        int i = flowCounter + 119;
        flowMarker = i % 128;
        Object[] arr = null;
        int marker = i % 2 == 0 ? 4 : 31;
        // The result comes entirely from DataSubmitCall.submit.
        boolean result = super.submit(data);
        if (marker == 4) {
            int length = arr.length;
        }
        return result;
    }
}
