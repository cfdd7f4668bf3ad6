/*
 * Two stateless static helpers for the signing code. One finds the SolveNexView inside an
 * Activity's window by walking its view tree. The other serializes a DOM Document to XML text,
 * which the SOAP client sends and the XML signer hashes.
 */
package com.zenmevio.solvenex;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public final class SolveNexUtils {

    private SolveNexUtils() {}

    /** The SolveNexView that the given Activity shows, or null when it shows none. */
    public static SolveNexView getViewFromContext(Context context) {
        // Non-Activity contexts, such as an application context, and activities without a window
        // give null instead of throwing.
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return null;
        }
        // peekDecorView does not create the decor view. Before content is set it returns null, and
        // findView then returns null as well.
        return findView(((Activity) context).getWindow().peekDecorView());
    }

    /**
     * Depth-first pre-order search: a view that is itself a SolveNexView wins over its children,
     * and among siblings the lowest index is searched first, so the first match in layout order is
     * returned.
     */
    private static SolveNexView findView(View view) {
        if (view instanceof SolveNexView) {
            return (SolveNexView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SolveNexView found = findView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The document as XML text, without the XML declaration. */
    public static String xmlToString(Document document) throws TransformerException {
        // A new factory and identity transformer on every call; it copies the tree to text
        // unchanged.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // SignatureUtils hashes exactly this text, so any change to the output properties changes
        // every digest.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(writer));
        return writer.toString();
    }
}
