/* Stand-in for a PDF viewer library (2.x signatures): told once the document's pages are known. */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
