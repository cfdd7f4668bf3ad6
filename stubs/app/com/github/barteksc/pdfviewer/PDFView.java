/*
 * Stand-in for a PDF viewer library (a renderer, whose served 3.x fork has other signatures and a
 * native core that can't load here): a plain View that reads the document's stream, finds the
 * pages it holds and their size, and reports them through onRender; it renders no page content.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private int pageCount;
    private float pageWidth;
    private float pageHeight;
    private int displayedPage;
    private OnDrawListener drawListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public void fitToWidth() {
        fitToWidth(displayedPage);
    }

    public void fitToWidth(int page) {
        displayedPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawListener != null && pageCount > 0) {
            drawListener.onLayerDrawn(canvas, pageWidth, pageHeight, displayedPage);
        }
    }

    public class Configurator {
        private final InputStream stream;
        private OnRenderListener renderListener;
        private OnDrawListener onDraw;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * The flag is ignored in this stub, unlike the library, where true makes the renderer also
         * draw each page's annotations, such as form fields and comments.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            renderListener = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        /** Reads the document off the UI thread, then reports its pages on it. */
        public void load() {
            drawListener = onDraw;
            final Handler ui = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String text = read();
                    ui.post(new Runnable() {
                        @Override
                        public void run() {
                            show(text);
                        }
                    });
                }
            }).start();
        }

        private String read() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try (InputStream in = stream) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            } catch (IOException e) {
                return "";
            }
            return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        }

        private void show(String text) {
            Matcher pages = PAGE.matcher(text);
            pageCount = 0;
            while (pages.find()) {
                pageCount++;
            }
            Matcher box = MEDIA_BOX.matcher(text);
            if (box.find()) {
                pageWidth = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                pageHeight = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
            }
            if (renderListener != null && pageCount > 0) {
                renderListener.onInitiallyRendered(pageCount, pageWidth, pageHeight);
            }
            invalidate();
        }
    }
}
