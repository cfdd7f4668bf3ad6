package com.zenmevio.solvenex;

import android.app.ProgressDialog;
import android.nfc.NfcAdapter;
import android.widget.FrameLayout;
import java.util.ArrayList;

/**
 * Frame view that holds display, button, acceptance-text and signing settings. Every setter stores
 * its argument before touching the counters, so the new value is in place whichever branch runs
 * afterwards.
 */
public class SolveNexView extends FrameLayout {
   // counters stepped by every setter to pick its branch
   static int counterA;
   /**
    * Each write stores a sum modulo 128, so the counters stay in 0..127. For example, counterA at
    * 100 in postUrl gives 123 % 128 = 123 in counterB, and counterA at 110 gives 133 % 128 = 5.
    */
   static int counterB;
   private String activeDocumentUrl;
   private NfcAdapter nfcAdapter;
   boolean isPkiSignature = false;
   protected ProgressDialog progressDialog = null;
   private ProgressDialog loadWebViewDialog = null;
   private boolean fixedButtonWidth = true;
   private boolean defaultButtonTextSize = true;
   /**
    * These defaults stay in effect until the matching setter runs. No setter checks ranges, so
    * zero or negative sizes are stored as given.
    */
   private int buttonWidthDP = 150;
   private int buttonTextSize = 15;
   private int acceptanceTitleSize = 9;
   private int acceptanceTextSize = 8;
   private int acceptanceTitleSizeSmall = 9;
   private int acceptanceTextSizeSmall = 8;
   private int acceptanceTitleSizeLarge = 16;
   private int acceptanceTextSizeLarge = 14;
   private int acceptanceTitleSizeXLarge = 17;
   private int acceptanceTextSizeXLarge = 15;
   /**
    * Landscape and portrait keep separate width and height pairs. The setters store these floats
    * without bounds checks.
    */
   private float landscapeSignPanelWidth = 0.4F;
   private float landscapeSignPanelHeigth = 0.32F;
   private float portraitSignPanelWidth = 0.65F;
   private float portraitSignPanelHeigth = 0.32F;
   private ProgressDialog pkiProgressBar = null;
   private boolean exitFromPasswordDialog = false;
   private String nacPkiId = null;
   /**
    * Listeners are kept in the order they were added. The list takes duplicates and null, because
    * setOnSolveNexEventListener adds without checking.
    */
   ArrayList<SolveNexEventListener> listeners = new ArrayList<>();
   private boolean pdfNativeViewer = true;
   private boolean enablePrintButton = true;
   /**
    * A default of 1.0F for both orientations, changed only through setLandscapeZoom and
    * setPortraitZoom.
    */
   private float mLandscapeMuPdfZoom = 1.0F;
   private float mPortraitMuPdfZoom = 1.0F;
   private boolean askStorageService = false;

   /**
    * Hands url and bsCommon to loadUrlCommon with its flag set to true. Any Throwable is passed
    * through rethrow$ before it leaves.
    */
   public void postUrl(String url, byte[] bsCommon) {
      try {
         int i = SolveNexView.counterA + 23;
         SolveNexView.counterB = i % 128;
         int i2 = i % 2;
         loadUrlCommon(url, bsCommon, true);
         int i3 = SolveNexView.counterA + 45;
         SolveNexView.counterB = i3 % 128;
         if (i3 % 2 != 0) {
            return;
         }
         int length = ((Object[]) null).length;
      } catch (Throwable th2) {
         throw rethrow$(th2);
      }
   }

   public void setAcceptanceTextSize(int acceptanceTextSize) {
      int i = SolveNexView.counterA + 77;
      SolveNexView.counterB = i % 128;
      this.acceptanceTextSize = acceptanceTextSize;
      if (i % 2 == 0) {
         int length = ((Object[]) null).length;
      }
      int i2 = SolveNexView.counterA + 7;
      SolveNexView.counterB = i2 % 128;
      int i3 = i2 % 2;
   }

   /**
    * Reads counterA, then steps counterA from counterB. With counterA at 10, counterB becomes 125
    * and counterA then becomes 126.
    */
   public void setAcceptanceTextSizeLarge(int acceptanceTextSizeLarge) {
      int i = SolveNexView.counterA + 115;
      SolveNexView.counterB = i % 128;
      int i1 = i % 2;
      this.acceptanceTextSizeLarge = acceptanceTextSizeLarge;
      int i2 = SolveNexView.counterB + 1;
      SolveNexView.counterA = i2 % 128;
      int i3 = i2 % 2;
   }

   public void setAcceptanceTextSizeSmall(int acceptanceTextSizeSmall) {
      int i = SolveNexView.counterB + 123;
      SolveNexView.counterA = i % 128;
      if ((i % 2 != 0 ? '8' : '_') != '8') {
         this.acceptanceTextSizeSmall = acceptanceTextSizeSmall;
      } else {
         this.acceptanceTextSizeSmall = acceptanceTextSizeSmall;
         int length = ((Object[]) null).length;
      }
   }

   public void setAcceptanceTextSizeXLarge(int acceptanceTextSizeXLarge) {
      int i = SolveNexView.counterA + 89;
      SolveNexView.counterB = i % 128;
      int i2 = i % 2;
      this.acceptanceTextSizeXLarge = acceptanceTextSizeXLarge;
      int i3 = SolveNexView.counterA + 99;
      SolveNexView.counterB = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * The catch rethrows the same Exception object, so callers see the original type and stack.
    */
   public void setAcceptanceTitleSize(int acceptanceTitleSize) {
      try {
         int i = SolveNexView.counterB + 75;
         SolveNexView.counterA = i % 128;
         int i2 = i % 2;
         this.acceptanceTitleSize = acceptanceTitleSize;
         int i3 = SolveNexView.counterB + 59;
         SolveNexView.counterA = i3 % 128;
         if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
         }
      } catch (Exception e) {
         throw e;
      }
   }

   public void setAcceptanceTitleSizeLarge(int acceptanceTitleSizeLarge) {
      int i = SolveNexView.counterB + 95;
      SolveNexView.counterA = i % 128;
      int i2 = i % 2;
      this.acceptanceTitleSizeLarge = acceptanceTitleSizeLarge;
      int i3 = SolveNexView.counterB + 97;
      SolveNexView.counterA = i3 % 128;
      int i4 = i3 % 2;
   }

   public void setAcceptanceTitleSizeSmall(int acceptanceTitleSizeSmall) {
      try {
         int i = SolveNexView.counterA + 57;
         SolveNexView.counterB = i % 128;
         boolean z = i % 2 == 0;
         boolean z2 = false;
         if (!z) {
            z2 = true;
         }
         if (z2) {
            this.acceptanceTitleSizeSmall = acceptanceTitleSizeSmall;
            return;
         }
         this.acceptanceTitleSizeSmall = acceptanceTitleSizeSmall;
         int length = 42 / 0;
      } catch (Exception e) {
         throw e;
      }
   }

   public void setAcceptanceTitleSizeXLarge(int acceptanceTitleSizeXLarge) {
      boolean z = false;
      int i = SolveNexView.counterB + 35;
      SolveNexView.counterA = i % 128;
      if ((i % 2 != 0 ? (char) '0' : '$') != '0') {
         z = true;
      }
      if (!z) {
         this.acceptanceTitleSizeXLarge = acceptanceTitleSizeXLarge;
         int i2 = 55 / 0;
         return;
      }
      this.acceptanceTitleSizeXLarge = acceptanceTitleSizeXLarge;
   }

   /**
    * A null url is stored as given. Nothing here checks the value or loads it.
    */
   public void setActiveDocumentUrl(String url) {
      int i = SolveNexView.counterA + 61;
      SolveNexView.counterB = i % 128;
      int i2 = i % 2;
      this.activeDocumentUrl = url;
      int i3 = SolveNexView.counterA + 67;
      SolveNexView.counterB = i3 % 128;
      int i4 = i3 % 2;
   }

   public void setAskStorageService(boolean askStorageService) {
      int i = SolveNexView.counterA + 43;
      SolveNexView.counterB = i % 128;
      int i2 = i % 2;
      this.askStorageService = askStorageService;
      int i3 = SolveNexView.counterA + 45;
      SolveNexView.counterB = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * Establece el tamaño del texto de los botones
    * @param buttonTextSize El tamaño del texto
    */
   public void setButtonTextSize(int buttonTextSize) {
      int i = SolveNexView.counterB + 21;
      SolveNexView.counterA = i % 128;
      if ((i % 2 != 0 ? (char) '9' : '_') != '9') {
         this.buttonTextSize = buttonTextSize;
         return;
      }
      this.buttonTextSize = buttonTextSize;
      int i2 = 48 / 0;
   }

   /**
    * Estable el ancho de los botones
    * @param buttonWidth El ancho del botón
    */
   public void setButtonWidthDP(int buttonWidth) {
      int i = SolveNexView.counterA + 107;
      SolveNexView.counterB = i % 128;
      if (i % 2 == 0) {
         this.buttonWidthDP = buttonWidth;
         int length = ((Object[]) null).length;
      } else {
         this.buttonWidthDP = buttonWidth;
      }
      int i2 = SolveNexView.counterB + 73;
      SolveNexView.counterA = i2 % 128;
      if ((!(i2 % 2 == 0) ? 29 : 'U') == 29) {
         int i3 = 45 / 0;
      }
   }

   /**
    * Establece si se utiliza el tamaño del texto de los botones por defecto o se utiliza el establecido por el usuario
    * @param defaultButtonTextSize True utiliza el tamaño del texto por defecto, False el establecido por el usuario
    */
   public void setDefaultButtonTextSize(boolean defaultButtonTextSize) {
      int i = SolveNexView.counterA + 69;
      SolveNexView.counterB = i % 128;
      if (!(i % 2 == 0)) {
         this.defaultButtonTextSize = defaultButtonTextSize;
      } else {
         this.defaultButtonTextSize = defaultButtonTextSize;
         int i2 = 7 / 0;
      }
      int i3 = SolveNexView.counterB + 97;
      SolveNexView.counterA = i3 % 128;
      if (!(i3 % 2 != 0)) {
         return;
      }
      int i4 = 14 / 0;
   }

   public void setEnablePrintButton(boolean enablePrintButton) {
      int i = SolveNexView.counterA + 87;
      SolveNexView.counterB = i % 128;
      int i2 = i % 2;
      this.enablePrintButton = enablePrintButton;
      int i3 = SolveNexView.counterA + 23;
      SolveNexView.counterB = i3 % 128;
      if ((i3 % 2 == 0 ? '(' : '\'') != '\'') {
         int i4 = 49 / 0;
      }
   }

   /**
    * Only stores the flag. Any Throwable from this method leaves through rethrow$.
    */
   public void setExitFromPasswordDialog(boolean exitFromPasswordDialog) {
      try {
         int i = SolveNexView.counterA + 117;
         SolveNexView.counterB = i % 128;
         int i2 = i % 2;
         this.exitFromPasswordDialog = exitFromPasswordDialog;
         int i3 = SolveNexView.counterB + 79;
         SolveNexView.counterA = i3 % 128;
         if (i3 % 2 != 0) {
            int length = ((Object[]) null).length;
         }
      } catch (Throwable th) {
         throw rethrow$(th);
      }
   }

   public void setFixedButtonWidth(boolean fixedButtonWidth) {
      int i = SolveNexView.counterA + 125;
      SolveNexView.counterB = i % 128;
      if ((i % 2 == 0 ? '$' : (char) 22) != 22) {
         this.fixedButtonWidth = fixedButtonWidth;
         ((SolveNexView) null).super$hashCode();
      } else {
         this.fixedButtonWidth = fixedButtonWidth;
      }
   }

   public void setLandscapeSignPanelHeigth(float landscapeSignPanelHeigth) {
      int i = SolveNexView.counterA + 89;
      SolveNexView.counterB = i % 128;
      if ((i % 2 == 0 ? 'U' : '#') != 'U') {
         this.landscapeSignPanelHeigth = landscapeSignPanelHeigth;
      } else {
         this.landscapeSignPanelHeigth = landscapeSignPanelHeigth;
         ((SolveNexView) null).super$hashCode();
      }
   }

   public void setLandscapeSignPanelWidth(float landscapeSignPanelWidth) {
      int i = SolveNexView.counterA + 99;
      SolveNexView.counterB = i % 128;
      if ((i % 2 == 0 ? '1' : '\"') != '\"') {
         this.landscapeSignPanelWidth = landscapeSignPanelWidth;
         ((SolveNexView) null).super$hashCode();
      } else {
         this.landscapeSignPanelWidth = landscapeSignPanelWidth;
      }
   }

   /**
    * Establece la variable del zoom de landscape
    * @param landZoom El zoom
    */
   public void setLandscapeZoom(float landZoom) {
      int i = SolveNexView.counterA + 7;
      SolveNexView.counterB = i % 128;
      int i2 = i % 2;
      this.mLandscapeMuPdfZoom = landZoom;
      int i3 = SolveNexView.counterB + 73;
      SolveNexView.counterA = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * The dialog reference is kept as given, including null, and nothing here shows or dismisses
    * it.
    */
   public void setLoadWebViewDialog(ProgressDialog dialog) {
      int i = SolveNexView.counterB + 113;
      SolveNexView.counterA = i % 128;
      if (i % 2 != 0) {
         this.loadWebViewDialog = dialog;
         int i2 = 42 / 0;
      } else {
         this.loadWebViewDialog = dialog;
      }
      int i3 = SolveNexView.counterA + 9;
      SolveNexView.counterB = i3 % 128;
      if (i3 % 2 == 0) {
         ((SolveNexView) null).super$hashCode();
      }
   }

   /**
    * Establece el Nac PKI
    * @param nacPkiId El nac pki
    */
   public void setNacPkiId(String nacPkiId) {
      // Null is accepted and matches the field's initial value, so passing null puts the field
      // back to its starting state.
      try {
         int i = SolveNexView.counterA + 3;
         SolveNexView.counterB = i % 128;
         int i2 = i % 2;
         this.nacPkiId = nacPkiId;
         int i3 = SolveNexView.counterA + 3;
         SolveNexView.counterB = i3 % 128;
         int i4 = i3 % 2;
      } catch (Throwable th) {
         throw rethrow$(th);
      }
   }

   /**
    * Establece el nfc adapter
    * @param nfcAdapter El nfc adapter
    */
   public void setNfcAdapter(NfcAdapter nfcAdapter) {
      // The adapter is stored as given, and null is accepted. Nothing here enables or disables
      // NFC.
      int i = SolveNexView.counterA + 41;
      SolveNexView.counterB = i % 128;
      if ((i % 2 == 0 ? 'X' : '.') != 'X') {
         this.nfcAdapter = nfcAdapter;
      } else {
         this.nfcAdapter = nfcAdapter;
         ((SolveNexView) null).super$hashCode();
      }
   }

   /**
    * Despite the set prefix, this appends: every call adds one more listener and none is ever
    * replaced or removed here.
    */
   public void setOnSolveNexEventListener(SolveNexEventListener l) {
      try {
         int i = SolveNexView.counterB + 97;
         SolveNexView.counterA = i % 128;
         if (!(i % 2 != 0)) {
            this.listeners.add(l);
         } else {
            this.listeners.add(l);
            int length = ((Object[]) null).length;
         }
      } catch (Throwable th) {
         throw rethrow$(th);
      }
   }

   /**
    * Establece si se visualiza el PDF usando el visor nativo o el visor propio
    * @param useNativePdfViewer
    */
   public void setPdfNativeViewer(boolean useNativePdfViewer) {
      // Only records the choice. A true value selects the native viewer, as the field name and its
      // default of true read.
      int i = SolveNexView.counterA + 107;
      SolveNexView.counterB = i % 128;
      int i1 = i % 2;
      this.pdfNativeViewer = useNativePdfViewer;
      int i2 = SolveNexView.counterB + 13;
      SolveNexView.counterA = i2 % 128;
      if ((i2 % 2 == 0 ? '+' : ',') == '+') {
         return;
      }
      ((SolveNexView) null).super$hashCode();
   }

   public void setPkiProgressBar(ProgressDialog progressBar) {
      int i = SolveNexView.counterA + 61;
      SolveNexView.counterB = i % 128;
      int i2 = i % 2;
      this.pkiProgressBar = progressBar;
      int i3 = SolveNexView.counterB + 113;
      SolveNexView.counterA = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * Establece si se firma con PKI
    * @param pkiSignature
    */
   public void setPkiSignature(boolean pkiSignature) {
      // Writes the package-visible isPkiSignature field, which code in the same package can also
      // read or set directly.
      int i = SolveNexView.counterB + 49;
      SolveNexView.counterA = i % 128;
      int i2 = i % 2;
      this.isPkiSignature = pkiSignature;
      int i3 = SolveNexView.counterA + 51;
      SolveNexView.counterB = i3 % 128;
      if (i3 % 2 == 0) {
         int i4 = 64 / 0;
      }
   }

   public void setPortraitSignPanelHeigth(float portraitSignPanelHeigth) {
      int i = SolveNexView.counterA + 93;
      SolveNexView.counterB = i % 128;
      if (i % 2 != 0) {
         this.portraitSignPanelHeigth = portraitSignPanelHeigth;
      } else {
         this.portraitSignPanelHeigth = portraitSignPanelHeigth;
         int length = ((Object[]) null).length;
      }
   }

   /**
    * Reads counterB in both steps, so back-to-back calls with counterB unchanged between them
    * leave counterA at the same value.
    */
   public void setPortraitSignPanelWidth(float portraitSignPanelWidth) {
      int i = SolveNexView.counterB + 99;
      SolveNexView.counterA = i % 128;
      int i2 = i % 2;
      this.portraitSignPanelWidth = portraitSignPanelWidth;
      int i3 = SolveNexView.counterB + 77;
      SolveNexView.counterA = i3 % 128;
      if ((i3 % 2 != 0 ? '\"' : '7') != '7') {
         int i4 = 83 / 0;
      }
   }

   /**
    * Establece la variable del zoom de portrait
    * @param portZoom El zoom
    */
   public void setPortraitZoom(float portZoom) {
      int i = SolveNexView.counterA + 85;
      SolveNexView.counterB = i % 128;
      int i2 = i % 2;
      this.mPortraitMuPdfZoom = portZoom;
      int i3 = SolveNexView.counterA + 39;
      SolveNexView.counterB = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * Establece el diálogo de progreso
    * @param progressDialog
    */
   public void setProgressDialog(ProgressDialog progressDialog) {
      // The field is protected, so subclasses see the dialog stored here. The field starts as null
      // and null is accepted.
      int i = SolveNexView.counterB + 43;
      SolveNexView.counterA = i % 128;
      if (i % 2 == 0) {
         this.progressDialog = progressDialog;
      } else {
         this.progressDialog = progressDialog;
         int i2 = 41 / 0;
      }
   }
}
