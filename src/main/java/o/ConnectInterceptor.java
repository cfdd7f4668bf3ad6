/*
 * Interceptor step that opens a stream for the current request and passes it on down the chain.
 * handle reads the request and allocation from the chain and asks the allocation to open a stream
 * with the stored style. It then hands request, allocation, stream and connection to proceed and
 * returns that result unchanged.
 */
package o;

import android.graphics.Color;

public final class ConnectInterceptor implements hasHeart {
    private static int counter;
    private static long secret = 6673066576525237646L;
    private static int state = 1;
    private getRatingStyle style;

    public ConnectInterceptor(getRatingStyle style) {
        this.style = style;
    }

    @Override
    public final RatingCompat$Style handle(hasHeart.notify chain) {
        int step = counter + 7;
        state = step % 128;
        int parity = step % 2;
        // A chain of any other type makes this cast throw ClassCastException.
        getLaunchPendingIntent realChain = (getLaunchPendingIntent) chain;
        RatingCompat$1 request = realChain.getRequest();
        addQueueItemAt allocation = realChain.getAllocation();
        // The last openStream argument is true only when the request method differs from the
        // decoded constant.
        boolean matches = request.getMethod()
                .equals(decode(Color.blue(0) + 34843, new char[]{}).intern());
        RatingCompat$Style result = realChain.proceed(request, allocation,
                allocation.openStream(this.style, chain, !matches), allocation.getConnection());
        int next = state + 29;
        counter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    // Decodes an encoded string constant by XOR with the index and key.
    private static String decode(int key, char[] chars) {
        // Each char is XORed with its index times key and with the low 16 bits of secret. The
        // index and key are shared fields on getServiceComponent, so holding its lock stops
        // concurrent decodes from mixing them.
        synchronized (getServiceComponent.lock) {
            getServiceComponent.key = key;
            char[] result = new char[chars.length];
            getServiceComponent.index = 0;
            while (getServiceComponent.index < chars.length) {
                result[getServiceComponent.index] = (char) (int) (chars[getServiceComponent.index]
                        ^ getServiceComponent.index * getServiceComponent.key ^ secret);
                ++getServiceComponent.index;
            }

            return new String(result);
        }
    }
}
