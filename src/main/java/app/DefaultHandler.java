/*
 * Handler fixed to HandlerMode.DEFAULT that passes each request straight to BaseHandler and
 * returns its answer. The constructor forwards its four arguments unchanged, and handle calls
 * super.handle on both branches.
 */
package app;

public final class DefaultHandler extends BaseHandler {
    private static int sIndex;
    private static int sNext;

    static {
        sIndex = 1;
        sNext = 0;
    }

    /**
     * The mode is not a parameter, so every instance made here runs in HandlerMode.DEFAULT.
     */
    public DefaultHandler(HandlerContext context, String first, String second, HandlerCallback callback) {
        super(context, first, second, callback, HandlerMode.DEFAULT);
    }

    @Override
    public final boolean handle(HandlerRequest request) {
        int i = sIndex + 73;
        sNext = i % 128;
        boolean z;
        if ((i % 2 != 0 ? 64 : 80) != 64) {
            z = super.handle(request);
        } else {
            z = super.handle(request);
            try {
                int i1 = 2 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            int i1 = sNext + 29;
            sIndex = i1 % 128;
            int i2 = i1 % 2;
            return z;
        } catch (Exception e) {
            throw e;
        }
    }
}
