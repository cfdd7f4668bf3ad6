/*
 * Stand-in for the app protector's runtime, which is not in this tree: the real one decrypts and
 * loads hidden classes. For each lookup triple the code uses it hands out a class with the static
 * slots and factories that the callers read (a time slot starts at -1). Every check object reports
 * the int it was given through both getters that the callers compare; only a test's own call to
 * reportMismatch makes them differ. onResult, internal.ClassResolver and guard.HiddenClassLoader
 * look up through this same table.
 */
package o;

import android.content.Context;

public final class setInternalConnectionCallback {
    private static boolean mismatch;

    private setInternalConnectionCallback() {}

    /** Makes every check object report two different values, neither the one it was given; for tests only. */
    public static void reportMismatch(boolean on) {
        mismatch = on;
    }

    /** The class behind a lookup triple, or null for a triple the runtime does not know. */
    public static Object INotificationSideChannel(int id, char key, int kind) {
        switch (id + "/" + (int) key + "/" + kind) {
            case "435/7763/3":
                return FirstSlot.class;
            case "441/0/37":
                return SharedCheckSlot.class;
            case "438/55021/3":
                return ReceiverSlot.class;
            case "478/0/3":
                return ContextSlot.class;
            case "16/55634/41":
                return FactorySlot.class;
            case "576/0/3":
                return StubSlot.class;
            case "579/13666/43":
                return PluginSlot.class;
            case "844/0/42":
            case "756/4472/44":
            case "751/51125/5":
            case "800/12105/44":
            case "44/0/57":
            case "806/55101/44":
            case "850/39290/44":
                return Check.class;
            default:
                return null;
        }
    }

    /** A check object: holds the int it was built from and reports it through every getter. */
    public static final class Check {
        private final int value;

        public Check(int mode, int value) {
            this.value = value;
        }

        public int INotificationSideChannel() {
            return mismatch ? value + 1 : value;
        }

        public int cancel() {
            return mismatch ? 0 : value;
        }

        public int cancelAll() {
            return value;
        }

        public int INotificationSideChannel$Stub() {
            return value;
        }

        public int INotificationSideChannel$Stub$Proxy() {
            return value;
        }

        public int asBinder() {
            return value;
        }

        public int onTransact() {
            return value;
        }

        public int asInterface() {
            return value;
        }
    }

    public static final class FirstSlot {
        public static long notify = -1L;
        public static Object cancelAll;

        public static Object INotificationSideChannel(Context context, int value) {
            return new Check(0, value);
        }
    }

    public static final class SharedCheckSlot {
        public static long cancelAll = -1L;
        public static Object asBinder;
        public static long notify = -1L;
        public static Object cancel;
        public static long INotificationSideChannel$Stub = -1L;
        public static Object INotificationSideChannel;

        public static Object notify(int value) {
            return new Check(0, value);
        }

        public static Object cancel(Context context, int value) {
            return new Check(0, value);
        }

        public static Object INotificationSideChannel$Stub(Context context, int value) {
            return new Check(0, value);
        }
    }

    public static final class ReceiverSlot {
        public static long cancel = -1L;
        public static Object cancelAll;

        public static int INotificationSideChannel$Stub(a.Stub receiver) {
            return System.identityHashCode(receiver);
        }
    }

    public static final class ContextSlot {
        public static long INotificationSideChannel = -1L;
        public static Object cancelAll;

        public static Object notify(int value, int mode) {
            return new Check(mode, value);
        }
    }

    public static final class FactorySlot {
        public static long cancel = -1L;
        public static Object INotificationSideChannel;

        public FactorySlot(Context context) {}

        public Object INotificationSideChannel(int value) {
            return new Check(0, value);
        }
    }

    public static final class StubSlot {
        public static long INotificationSideChannel = -1L;
        public static Object notify;

        public static int INotificationSideChannel$Stub(SideChannelStubHolder.Stub stub) {
            return System.identityHashCode(stub);
        }
    }

    public static final class PluginSlot {
        public static long cancelAll = -1L;
        public static Object INotificationSideChannel$Stub$Proxy;

        public static Object INotificationSideChannel$Stub(int value) {
            return new Check(0, value);
        }
    }
}
