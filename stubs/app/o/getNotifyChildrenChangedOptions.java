/*
 * Stand-in for the app protector's runtime: the block state of MainActivity.decodeChars. The real
 * key schedule and round function live in the protector; without them this one decodes nothing.
 */
package o;

public final class getNotifyChildrenChangedOptions {
    public static final Object cancelAll = new Object();
    public static int INotificationSideChannel;
    public static int notify;
    public static int INotificationSideChannel$Stub;

    private getNotifyChildrenChangedOptions() {}

    public static void cancel(int[] keys) {
    }

    public static int INotificationSideChannel(int half) {
        return 0;
    }
}
