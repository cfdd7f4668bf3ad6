/*
 * A Timeout subclass whose setters keep none of their arguments. timeout and deadline return this
 * instance unchanged, so calls can be chained. reset and deadline do nothing but advance the
 * class's two static counters, which stay in 0..127.
 */
package o;

import java.util.concurrent.TimeUnit;

final class FixedTimeoutConfig extends Timeout {
    private static int primaryCounter = 1;
    private static int secondaryCounter;

    FixedTimeoutConfig() {
    }

    @Override
    public final void reset() {
        int i = primaryCounter + 27;
        secondaryCounter = i % 128;
        int parity = i % 2;
    }

    @Override
    public final Timeout timeout(long duration, TimeUnit unit) {
        int i = secondaryCounter + 19;
        primaryCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 0) {
            try {
                ((FixedTimeoutConfig) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    @Override
    public final Timeout deadline(long value) {
        try {
            int i = primaryCounter + 7;
            secondaryCounter = i % 128;
            int parity = i % 2;
        } catch (Exception e) {
            throw e;
        }
        int i = primaryCounter + 99;
        secondaryCounter = i % 128;
        int parity = i % 2;
        return this;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
