/*
 * Callback taking a proxy and an int and reporting whether it accepted them. INSTANCE is a shared
 * implementation that forwards the value to proxy.handle and then returns true.
 */
package o;

public abstract interface playFromMediaId {
    public static final playFromMediaId INSTANCE = new playFromMediaId() {
        private static int counter = 1;
        private static int state;

        @Override
        public final boolean accept(IMediaSession$Stub$Proxy proxy, int value) {
            int step = state + 69;
            counter = step % 128;
            int parity = step % 2;
            // A null proxy throws NullPointerException here.
            proxy.handle(value);
            int next = counter + 91;
            state = next % 128;
            int nextParity = next % 2;
            return true;
        }
    };

    public abstract boolean accept(IMediaSession$Stub$Proxy proxy, int value);
}
