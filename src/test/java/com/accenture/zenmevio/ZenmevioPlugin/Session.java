package com.accenture.zenmevio.ZenmevioPlugin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sylenor.firmadigital.MainActivity;
import com.sylenor.firmadigital.Page;
import com.zenmevio.solvenex.R;
import com.zenmevio.solvenex.SolveNexUtils;
import com.zenmevio.solvenex.SolveNexView;
import com.zenmevio.solvenex.model.WebAppInterface;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import signatureserver.SignatureServer;

/** A signing session opened through ZenmevioPlugin against the signature-server stand-in. */
public final class Session {
    public final SignatureServer server;
    public final MainActivity main;
    public final Page page;
    public final Intent started;
    public final ZenmevioActivity activity;
    public final SolveNexView view;
    public final WebView webMain;

    /**
     * Order matters: the plugin call needs the main activity, and ZenmevioActivity is built from
     * the intent that call started.
     */
    public Session() throws Exception {
        server = SignatureServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = new Page(main);
        page.exec("ZenmevioPlugin", "sign",
                "[\"" + server.url("/portal/session") + "\",[\"Salir\",\"Salir de la firma?\",\"Si\",\"No\"]]");
        // Idling lets the plugin's startActivityForResult run before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(ZenmevioActivity.class, started).setup().get();
        view = SolveNexUtils.getViewFromContext(activity);
        webMain = activity.findViewById(R.id.webMain);
    }

    /** The page's NativeBridge. */
    public WebAppInterface bridge() {
        return (WebAppInterface) shadowOf(webMain).getJavascriptInterface("NativeBridge");
    }

    /**
     * The session's arguments: signature type with its PKI id and document, the SOAP server, the
     * document, the portal's success, error, cancel and reject pages, the SOAP account, then any
     * "name|url" documents.
     */
    public String[] args(String signatureType, String... documents) {
        // There are 15 fixed slots, and documents start at 15. Slots 3, 4 and 11 to 14 stay null,
        // so two documents give 17 entries.
        String[] args = new String[15 + documents.length];
        args[0] = signatureType;
        args[1] = server.url("/soap");
        args[2] = server.url("/documents/contract.pdf");
        args[5] = server.url("/portal/success");
        args[6] = server.url("/portal/error");
        args[7] = server.url("/portal/cancel");
        args[8] = server.url("/portal/reject");
        args[9] = "portal";
        args[10] = "secret";
        System.arraycopy(documents, 0, args, 15, documents.length);
        return args;
    }

    /** What the page does first: NativeBridge.sign(args); returns once the documents are shown or the view moved on. */
    public void sign(String[] args) {
        String before = lastUrl();
        bridge().sign(args);
        // The URL from before the call also ends the wait on a redirect, such as a failed download
        // going to the error page.
        await(() -> shown(R.id.layoutDocument) || !before.equals(lastUrl()));
    }

    public String lastUrl() {
        return shadowOf(webMain).getLastLoadedUrl();
    }

    public boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    /** Runs the main thread until the condition holds, while background work goes on. */
    public static void await(BooleanSupplier condition) {
        // The limit is 10 seconds. Each pass idles the main looper, then sleeps 10 ms so
        // background threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void close() {
        // Only the server is stopped. The activities stay as they are.
        server.stop();
    }
}
