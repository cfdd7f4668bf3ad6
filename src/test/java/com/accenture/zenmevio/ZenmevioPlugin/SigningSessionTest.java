/*
 * Robolectric tests that run a signing session on a large screen. Each test gets a new Session,
 * calls its bridge, view or web clients, and checks the views, loaded URLs, started intents or
 * listener events that result. Documents and portal pages come from the session's local server
 * through server.url. One test stops that server to make a read fail. Background work is waited
 * for with Session.await. RecordingPrintManager stands in for the platform print manager in one
 * test, so the job name and adapter that the view hands over can be read and driven by hand.
 */
package com.accenture.zenmevio.ZenmevioPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenmevio.solvenex.R;
import com.zenmevio.solvenex.SolveNexEventListener;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The "large" qualifier selects the tablet layouts. The phone test overrides it with "normal" to
 * get the compact button bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class SigningSessionTest {
    private Session session;

    @Before
    public void open() throws Exception {
        session = new Session();
    }

    /**
     * JUnit runs this after every test, including failed ones, so each session is closed before
     * the next test creates its own.
     */
    @After
    public void close() {
        session.close();
    }

    @Test
    public void theBridgeSettersChangeWhatTheViewShows() {
        // The texts and the panel height are set through the bridge before sign is called. The
        // assertions below read them back from the buttons and the panel that sign shows.
        session.bridge().setSignButtonText("Firmar");
        session.bridge().setRejectButtonText("Rechazar");
        session.bridge().setPortraitAcceptancePanelHeight("0.5");
        session.bridge().enableGPS();
        session.sign(session.args("lgtbiosig:12345678Z:doc"));
        assertEquals("Firmar", ((Button) session.find(R.id.imgSign)).getText().toString());
        assertEquals("Rechazar", ((Button) session.find(R.id.imgReject)).getText().toString());

        // The panel height is checked only after the view has been given the current
        // configuration.
        session.view.configurationChanged(session.activity.getResources().getConfiguration());
        ScrollView acceptance = session.find(R.id.scrollView);
        assertEquals(session.view.getScreenHeightInPixels() / 2, acceptance.getLayoutParams().height);

        // The permission is granted, the GPS provider is enabled and a fix is simulated before
        // genProviderParameter is read, so the metadata carries these coordinates.
        shadowOf(session.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.5);
        here.setLongitude(-3.25);
        LocationManager locations = (LocationManager) session.activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        // The prefix stops inside the longitude attribute. Only the two coordinates are pinned,
        // not how the rest of the element is written.
        assertTrue(session.view.genProviderParameter().startsWith(
                "<ZenmevioExtraMetadata><Location latitude=\"40.5\" longitude=\"-3.25"));
    }

    @Test
    public void signShowsOneTabADocumentAndTheButtonsOfTheSignatureType() {
        // The first argument is the signature type. Each later entry is "title|url" and becomes
        // one tab, so two entries give two tabs, and the first one is shown as a PDFView.
        session.sign(session.args("lgtbiosig:12345678Z:doc",
                "Contrato|" + session.server.url("/documents/a.pdf?pages=2"),
                "Anexo|" + session.server.url("/documents/b.pdf")));
        RelativeLayout documents = session.find(R.id.documentContainer);
        TabHost tabs = (TabHost) documents.getChildAt(0);
        assertTrue(tabs.getCurrentView() instanceof PDFView);
        tabs.setCurrentTab(1);
        // A tab's tag is its title's String.hashCode as a decimal string, so the second tab is
        // found by the hash of "Anexo".
        assertEquals(Integer.toString("Anexo".hashCode()), tabs.getCurrentTabTag());
        // For this signature type, the sign and reject buttons and the signature pad are visible,
        // and the PKI input is hidden.
        assertTrue(session.shown(R.id.imgSign) && session.shown(R.id.imgReject));
        assertTrue(session.shown(R.id.signatureView));
        assertFalse(session.shown(R.id.nacPkiInput));
    }

    @Test
    public void aTabChosenBeforeItsDocumentArrivesBecomesTheDocumentToSign() throws Exception {
        // The latch holds every request to the slow server until the test releases it. This keeps
        // the second document's download open while a tab is chosen.
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system pick a free port on the loopback address. The URL for this server
        // is built from getAddress().getPort().
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Location", session.server.url("/documents/b.pdf"));
            // A 302 whose length is -1 has no body. The client follows the Location header to
            // b.pdf on the session's own server.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        slow.start();
        String third = session.server.url("/documents/c.pdf");
        // The bridge is called directly, and the test then waits on its own for the tabs to
        // appear.
        session.bridge().sign(session.args("lgtbiosig:12345678Z:doc",
                "Contrato|" + session.server.url("/documents/a.pdf"),
                "Anexo|http://127.0.0.1:" + slow.getAddress().getPort() + "/b.pdf",
                "Condiciones|" + third));
        RelativeLayout documents = session.find(R.id.documentContainer);
        Session.await(() -> documents.getChildAt(0) instanceof TabHost);
        ((TabHost) documents.getChildAt(0)).setCurrentTab(2);
        release.countDown();
        // Once the held download is released and the document layout is shown, the active URL must
        // be the third tab's, not the one that arrived last.
        Session.await(() -> session.shown(R.id.layoutDocument));
        slow.stop(0);
        assertEquals(third, session.view.getActiveDocumentUrl());
    }

    @Test
    @Config(qualifiers = "normal")
    public void onAPhoneTheBarsButtonsLoseTheirLabelsButShowTheirIconsSideBySide() {
        session.sign(session.args("lgtbiosig:12345678Z:doc"));
        int right = 0;
        // The buttons are checked in their expected order from left to right.
        for (int id : new int[] {R.id.imgCancel, R.id.imgPrint, R.id.imgReject, R.id.imgSign}) {
            Button button = session.find(id);
            assertTrue(session.shown(id) && button.getText().length() == 0);
            // Index 1 of getCompoundDrawables is the top drawable, so each icon sits above its
            // empty label.
            assertNotNull(button.getCompoundDrawables()[1]);
            // right starts at 0 and then holds the previous button's right edge. Each left edge
            // must be at or past it, so the buttons neither overlap nor change order.
            assertTrue(button.getLeft() >= right);
            right = button.getRight();
        }
    }

    @Test
    public void aFailedDownloadGoesToTheErrorPageWithItsCode() {
        String[] args = session.args("lgtbiosig:12345678Z:doc");
        // args[2] is the document URL. Pointing it at a path the server does not have makes the
        // download fail.
        args[2] = session.server.url("/missing.pdf");
        session.sign(args);
        // The failure loads args[6] with the error code and cause appended as query parameters.
        assertEquals(args[6] + "?errorCode=008&errorCause=DownloadServiceError", session.lastUrl());
    }

    @Test
    public void rejectAndCancelGoToTheirPages() {
        String[] args = session.args("lgtbiosig:12345678Z:doc");
        session.sign(args);
        session.find(R.id.imgReject).performClick();
        // Reject loads args[8] and cancel loads args[7]. Both are checked in the same session, one
        // after the other.
        assertEquals(args[8], session.lastUrl());
        session.find(R.id.imgCancel).performClick();
        assertEquals(args[7], session.lastUrl());
    }

    @Test
    public void aPdfLinkOpensTheViewerAndCloseReturnsToThePage() {
        String link = session.server.url("/documents/notice.pdf?openinpdfviewer=1");
        // A true return means the WebView does not load the link itself, because the view opens it
        // in the document viewer.
        assertTrue(shadowOf(session.webMain).getWebViewClient().shouldOverrideUrlLoading(session.webMain, link));
        Session.await(() -> session.shown(R.id.layoutDocument));
        assertTrue(session.shown(R.id.imgClose));
        // "Cerrar" is checked without any setter having been called, so it is the label the viewer
        // shows by default.
        assertEquals("Cerrar", ((Button) session.find(R.id.imgClose)).getText().toString());
        assertFalse(session.shown(R.id.imgSign));
        session.find(R.id.imgClose).performClick();
        assertFalse(session.shown(R.id.layoutDocument));
    }

    @Test
    public void theFileChoosersResultReachesThePage() {
        // A one-element holder lets the lambda store the chosen URIs, because a local variable
        // captured by a lambda must be effectively final.
        Uri[][] chosen = new Uri[1][];
        shadowOf(session.webMain).getWebChromeClient().onShowFileChooser(session.webMain, uris -> chosen[0] = uris, null);
        Intent chooser = shadowOf(session.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://files/photo.jpg");
        // Delivering RESULT_OK with a data URI to the chooser intent is what hands that URI to the
        // page's callback.
        shadowOf(session.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0][0]);
    }

    @Test
    public void anIncomingSmsShowsTheBarAndItsCloseHidesIt() {
        // The message is shown exactly as passed in.
        session.view.notifyIncoming("Su codigo es 123456");
        assertTrue(session.shown(R.id.smsLayout));
        assertEquals("Su codigo es 123456", ((TextView) session.find(R.id.smsText)).getText().toString());
        session.find(R.id.smsImageButtonClose).performClick();
        assertFalse(session.shown(R.id.smsLayout));
    }

    @Test
    public void externalLinksLeaveTheApp() {
        String link = "https://example.org/help?openinwebbrowser=true";
        // A link marked to open in the browser is passed to the system as an ACTION_VIEW intent
        // with the same URL, and the WebView does not load it.
        assertTrue(shadowOf(session.webMain).getWebViewClient().shouldOverrideUrlLoading(session.webMain, link));
        Intent view = shadowOf(session.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        // A plain portal URL returns false, so the WebView loads it itself, and lastUrl then holds
        // a value.
        assertFalse(shadowOf(session.webMain).getWebViewClient()
                .shouldOverrideUrlLoading(session.webMain, session.server.url("/portal/success")));
        assertNotNull(session.lastUrl());
    }

    @Test
    public void listenersGetTheWebClientsEventsAndAnUntrustedSslErrorIsNotPassed() {
        List<String> events = new ArrayList<>();
        // The dynamic proxy records the name of every listener method that is called. It returns
        // false from boolean methods, because a proxy that returns null for a primitive return
        // type throws a NullPointerException.
        session.view.setOnSolveNexEventListener((SolveNexEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{SolveNexEventListener.class}, (proxy, method, arguments) -> {
                    events.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        WebViewClient client = shadowOf(session.webMain).getWebViewClient();
        String page = session.server.url("/portal/success");
        client.onPageStarted(session.webMain, page, null);
        // This URL is overridden, and the call produces the listener's onUrlLoading event.
        assertTrue(client.shouldOverrideUrlLoading(session.webMain, "https://example.org/lgt/lgtidcardfe"));
        client.onPageFinished(session.webMain, page);
        client.onReceivedError(session.webMain, -2, "unreachable", page);
        SslErrorHandler handler = new SslErrorHandler();
        client.onReceivedSslError(session.webMain, handler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("portal", "portal", "", ""), page));
        // onPageStarted is not in the list, so that event does not reach the listener. The
        // remaining four arrive in the order the client received them.
        assertEquals(Arrays.asList("onUrlLoading", "onPageFinished", "onReceivedError", "onReceivedSslError"), events);
        // For an untrusted certificate, the handler's proceed is never called, so the page does
        // not continue over the failed connection.
        assertFalse(shadowOf(handler).wasProceedCalled());
    }

    @Test
    @Config(shadows = RecordingPrintManager.class)
    public void printWritesTheActiveDocumentToThePrintJob() throws Exception {
        session.sign(session.args("lgtbiosig:12345678Z:doc"));
        // Pressing print hands the job to the shadow print manager, which records its name and
        // adapter.
        session.find(R.id.imgPrint).performClick();
        assertEquals("ZenmevioPrinter", RecordingPrintManager.jobName);

        File output = File.createTempFile("print", ".pdf");
        boolean[] written = new boolean[1];
        // The adapter is driven as the print service would drive it: all pages, written into a
        // temporary file. The flag is set once the write finishes.
        RecordingPrintManager.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(output, ParcelFileDescriptor.MODE_WRITE_ONLY), new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = true;
                    }
                });
        Session.await(() -> written[0]);
        // The file is read as ISO-8859-1 so that each byte becomes one character. It must begin
        // with the PDF header.
        assertTrue(new String(Files.readAllBytes(output.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        // With the server stopped, the same write is expected to end in onWriteFailed. This shows
        // that the write does not reuse what the first write read.
        session.server.stop();
        String[] ended = new String[1];
        RecordingPrintManager.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(output, ParcelFileDescriptor.MODE_WRITE_ONLY), new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        ended[0] = "finished";
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        ended[0] = "failed";
                    }
                });
        Session.await(() -> ended[0] != null);
        assertEquals("failed", ended[0]);
    }

    /** Records the job that the view hands to the system's print service. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = printJobName;
            adapter = documentAdapter;
            return null;
        }
    }
}
