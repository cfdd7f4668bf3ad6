package o;

public interface MediaBrowserCompatApi26$SubscriptionCallback {
    void onRollOver(String pendingFile);
}
