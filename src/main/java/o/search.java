package o;

/** Shared state of SolveNexView's string decoder. */
public final class search {
    public static final Object cancelAll = new Object();
    public static int notify;
    public static int INotificationSideChannel;

    private search() {}
}
