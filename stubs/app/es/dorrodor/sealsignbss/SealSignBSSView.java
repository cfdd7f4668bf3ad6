/*
 * Stand-in for the signature pad of another maker's SDK, which can't be had here: a View that
 * records the strokes drawn on it, tells its listener when a signature is started, cleared or
 * canceled (the stylus button interrupts it), and hands the captured strokes out as the biometric
 * state of a signature.
 */
package es.dorrodor.sealsignbss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SealSignBSSView extends View {
    private final List<List<float[]>> strokes = new ArrayList<>();
    private final Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SignatureListener listener;
    private boolean capturing = true;
    private boolean documentHashInImage = true;

    public SealSignBSSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ink.setColor(Color.BLUE);
        ink.setStrokeWidth(4f);
        setBackgroundColor(Color.WHITE);
    }

    public void setOnSealSignBSSEventListener(SignatureListener listener) {
        this.listener = listener;
    }

    public void setTransparentSignature(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    public void setDocumentHashInImage(boolean documentHashInImage) {
        this.documentHashInImage = documentHashInImage;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!capturing) {
            return false;
        }
        if ((event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0) {
            strokes.clear();
            invalidate();
            if (listener != null) {
                listener.onSignatureCanceled();
            }
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            strokes.add(new ArrayList<float[]>());
            if (strokes.size() == 1 && listener != null) {
                listener.onSignatureStarted();
            }
        }
        if (strokes.isEmpty()) {
            return false;
        }
        strokes.get(strokes.size() - 1).add(new float[]{event.getX(), event.getY(), event.getEventTime()});
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (List<float[]> stroke : strokes) {
            for (int i = 1; i < stroke.size(); i++) {
                canvas.drawLine(stroke.get(i - 1)[0], stroke.get(i - 1)[1], stroke.get(i)[0], stroke.get(i)[1], ink);
            }
        }
    }

    /** Clears the pad and starts a new capture. */
    public void a() {
        strokes.clear();
        capturing = true;
        invalidate();
        if (listener != null) {
            listener.onSignatureCleared();
        }
    }

    /** Ends the capture: later touches are not recorded. */
    public void c() {
        capturing = false;
    }

    /**
     * The biometric state of the captured signature for a signing token: the token, the document
     * code, then one line of "x y time" sample points per stroke. Null when nothing was drawn.
     */
    public byte[] a(String signatureToken, byte[] documentCode) throws Exception {
        if (strokes.isEmpty()) {
            return null;
        }
        StringBuilder state = new StringBuilder(signatureToken).append('\n')
                .append(documentCode == null ? "" : Base64.encodeToString(documentCode, Base64.NO_WRAP)).append('\n');
        for (List<float[]> stroke : strokes) {
            for (float[] point : stroke) {
                state.append(point[0]).append(' ').append(point[1]).append(' ').append((long) point[2]).append(';');
            }
            state.append('\n');
        }
        return state.toString().getBytes(StandardCharsets.UTF_8);
    }
}
