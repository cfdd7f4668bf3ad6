package com.zenmevio.solvenex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenmevio.solvenex.model.WebAppInterface;

import es.dorrodor.sealsignbss.SealSignBSSView;

import java.io.File;

import lgt.de.tsenger.androsmex.data.CANSpecDO;

import org.w3c.dom.Document;

public class SolveNexView extends FrameLayout {
    // Rolling counters whose parity decides the trap branches below.
    static int getInterfaceDescriptor;
    static int INotificationSideChannel$Stub$Proxy;

    Context context = null;
    private Configuration config = null;
    WebAppInterface webapp = new WebAppInterface();
    RelativeLayout signatureLayout = null;
    RelativeLayout acceptanceLayout = null;
    SealSignBSSView signatureView = null;
    Button imgClose = null;
    Button imgCancel = null;
    Button imgReject = null;
    Button imgSign = null;

    private boolean signatureOnProgress = false;
    Document checksDocument = null;
    CompoundButton.OnCheckedChangeListener checkBoxListener = null;

    String[] javascriptArgs;
    boolean signatureStarted = false;

    //DNIe stuff
    private CANSpecDO canDnie = null;
    private RelativeLayout layoutMain;
    private int acceptanceTextSize = 8;

    private String mCameraFilePath;

    /**
     * Each static accessor gives nested code access to a private member and also advances a
     * counter. The added constant is reduced mod 128, so the stored value stays in 0..127. For
     * example, 0 + 73 stores 73, which is odd, so this even-test branch is skipped. Whichever
     * branch passes its parity test divides by zero or dereferences null, and so throws.
     */
    static RelativeLayout access$2200(SolveNexView view) {
        int i = getInterfaceDescriptor + 73;
        INotificationSideChannel$Stub$Proxy = i % 128;
        RelativeLayout acceptanceLayout = view.acceptanceLayout;
        if (i % 2 == 0) {
            int trap = 80 / 0;
        }
        int i2 = getInterfaceDescriptor + 115;
        INotificationSideChannel$Stub$Proxy = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 93 / 0;
        }
        return acceptanceLayout;
    }

    static int access$2300(SolveNexView view) {
        int i = INotificationSideChannel$Stub$Proxy + 93;
        getInterfaceDescriptor = i % 128;
        // This reads config through getAcceptanceTitleSizeForScreen, so it carries the same
        // precondition that config is non-null.
        int size = view.getAcceptanceTitleSizeForScreen();
        if (i % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return size;
    }

    static void access$2400(SolveNexView view, String data) {
        int i = INotificationSideChannel$Stub$Proxy + 89;
        getInterfaceDescriptor = i % 128;
        view.checkNacInput(data);
        if (i % 2 != 0) {
            int trap = 60 / 0;
        }
    }

    static Document access$2500(SolveNexView view) {
        int i = INotificationSideChannel$Stub$Proxy + 113;
        getInterfaceDescriptor = i % 128;
        Document checksDocument = view.checksDocument;
        int i2 = INotificationSideChannel$Stub$Proxy + 19;
        getInterfaceDescriptor = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return checksDocument;
    }

    /**
     * The setter returns the value it stored, so a compound assignment from nested code still
     * yields that value.
     */
    static Document access$2502(SolveNexView view, Document checksDocument) {
        int i = getInterfaceDescriptor + 55;
        INotificationSideChannel$Stub$Proxy = i % 128;
        view.checksDocument = checksDocument;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = INotificationSideChannel$Stub$Proxy + 47;
        getInterfaceDescriptor = i2 % 128;
        if (i2 % 2 != 0) {
            int trap = 60 / 0;
        }
        return checksDocument;
    }

    static int access$2600(SolveNexView view) {
        int i = getInterfaceDescriptor + 101;
        INotificationSideChannel$Stub$Proxy = i % 128;
        // This carries the same non-null config precondition as getAcceptanceTextSizeForScreen.
        int size = view.getAcceptanceTextSizeForScreen();
        if (i % 2 == 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return size;
    }

    static Button access$2700(SolveNexView view) {
        int i = getInterfaceDescriptor + 69;
        INotificationSideChannel$Stub$Proxy = i % 128;
        Button imgCancel = view.imgCancel;
        int i2 = getInterfaceDescriptor + 9;
        INotificationSideChannel$Stub$Proxy = i2 % 128;
        return imgCancel;
    }

    static Button access$2800(SolveNexView view) {
        int i = getInterfaceDescriptor + 115;
        INotificationSideChannel$Stub$Proxy = i % 128;
        Button imgClose = view.imgClose;
        int i2 = INotificationSideChannel$Stub$Proxy + 47;
        getInterfaceDescriptor = i2 % 128;
        if (i2 % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return imgClose;
    }

    static Button access$2900(SolveNexView view) {
        int i = INotificationSideChannel$Stub$Proxy + 33;
        getInterfaceDescriptor = i % 128;
        Button imgReject = view.imgReject;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return imgReject;
    }

    static RelativeLayout access$300(SolveNexView view) {
        int i = INotificationSideChannel$Stub$Proxy + 71;
        getInterfaceDescriptor = i % 128;
        RelativeLayout layoutMain = view.layoutMain;
        int i2 = INotificationSideChannel$Stub$Proxy + 55;
        getInterfaceDescriptor = i2 % 128;
        if (i2 % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        return layoutMain;
    }

    static Button access$3000(SolveNexView view) {
        int i = getInterfaceDescriptor + 51;
        INotificationSideChannel$Stub$Proxy = i % 128;
        Button imgSign = view.imgSign;
        int i2 = getInterfaceDescriptor + 13;
        INotificationSideChannel$Stub$Proxy = i2 % 128;
        return imgSign;
    }

    static RelativeLayout access$3100(SolveNexView view) {
        int i = getInterfaceDescriptor + 95;
        INotificationSideChannel$Stub$Proxy = i % 128;
        RelativeLayout signatureLayout = view.signatureLayout;
        int i2 = INotificationSideChannel$Stub$Proxy + 39;
        getInterfaceDescriptor = i2 % 128;
        return signatureLayout;
    }

    static SealSignBSSView access$3200(SolveNexView view) {
        int i = getInterfaceDescriptor + 59;
        INotificationSideChannel$Stub$Proxy = i % 128;
        SealSignBSSView signatureView = view.signatureView;
        int i2 = INotificationSideChannel$Stub$Proxy + 101;
        getInterfaceDescriptor = i2 % 128;
        return signatureView;
    }

    /**
     * Only an odd counter returns directly. On the even path the field is read first, and the
     * division then throws before the return.
     */
    static boolean access$400(SolveNexView view) {
        int i = getInterfaceDescriptor + 33;
        INotificationSideChannel$Stub$Proxy = i % 128;
        if (i % 2 != 0) {
            return view.signatureStarted;
        }
        boolean signatureStarted = view.signatureStarted;
        int trap = 62 / 0;
        return signatureStarted;
    }

    static boolean access$402(SolveNexView view, boolean signatureStarted) {
        try {
            int i = INotificationSideChannel$Stub$Proxy + 7;
            getInterfaceDescriptor = i % 128;
            view.signatureStarted = signatureStarted;
            int i2 = getInterfaceDescriptor + 67;
            INotificationSideChannel$Stub$Proxy = i2 % 128;
            if (i2 % 2 == 0) {
                ((SolveNexView) null).super$hashCode();
            }
            return signatureStarted;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static CompoundButton.OnCheckedChangeListener access$500(SolveNexView view) {
        int i = getInterfaceDescriptor + 97;
        INotificationSideChannel$Stub$Proxy = i % 128;
        CompoundButton.OnCheckedChangeListener checkBoxListener = view.checkBoxListener;
        int i2 = INotificationSideChannel$Stub$Proxy + 39;
        getInterfaceDescriptor = i2 % 128;
        return checkBoxListener;
    }

    /**
     * Like the other setters, this returns the listener it stored, so it can be used as an
     * expression.
     */
    static CompoundButton.OnCheckedChangeListener access$502(SolveNexView view,
            CompoundButton.OnCheckedChangeListener checkBoxListener) {
        int i = getInterfaceDescriptor + 7;
        INotificationSideChannel$Stub$Proxy = i % 128;
        view.checkBoxListener = checkBoxListener;
        int i2 = INotificationSideChannel$Stub$Proxy + 53;
        getInterfaceDescriptor = i2 % 128;
        return checkBoxListener;
    }

    static Context access$600(SolveNexView view) {
        int i = getInterfaceDescriptor + 113;
        INotificationSideChannel$Stub$Proxy = i % 128;
        Context context = view.context;
        int i2 = getInterfaceDescriptor + 1;
        INotificationSideChannel$Stub$Proxy = i2 % 128;
        return context;
    }

    static WebAppInterface access$700(SolveNexView view) {
        try {
            int i = getInterfaceDescriptor + 23;
            INotificationSideChannel$Stub$Proxy = i % 128;
            WebAppInterface webapp = view.webapp;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return webapp;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * The flag is written before either parity check, so it stays assigned even when a later
     * branch throws.
     */
    static boolean access$802(SolveNexView view, boolean signatureOnProgress) {
        try {
            int i = INotificationSideChannel$Stub$Proxy + 111;
            getInterfaceDescriptor = i % 128;
            view.signatureOnProgress = signatureOnProgress;
            if (i % 2 != 0) {
                int trap = 56 / 0;
            }
            int i2 = getInterfaceDescriptor + 27;
            INotificationSideChannel$Stub$Proxy = i2 % 128;
            if (i2 % 2 == 0) {
                int trap = 73 / 0;
            }
            return signatureOnProgress;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static String[] access$900(SolveNexView view) {
        int i = INotificationSideChannel$Stub$Proxy + 41;
        getInterfaceDescriptor = i % 128;
        String[] javascriptArgs = view.javascriptArgs;
        if (i % 2 != 0) {
            ((SolveNexView) null).super$hashCode();
        }
        int i2 = INotificationSideChannel$Stub$Proxy + 25;
        getInterfaceDescriptor = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return javascriptArgs;
    }

    /**
     * Null or empty input changes nothing, so an earlier canDnie and signatureStarted stay as they
     * were. A length other than 6 clears signatureStarted but keeps any earlier canDnie. Exactly 6
     * characters marks the signature as started and replaces canDnie.
     */
    final void checkNacInput(String data) {
        if (data != null && !data.isEmpty()) {
            if (data.length() != 6) {
                signatureStarted = false;
                int i = getInterfaceDescriptor + 121;
                INotificationSideChannel$Stub$Proxy = i % 128;
                int i2 = INotificationSideChannel$Stub$Proxy + 43;
                getInterfaceDescriptor = i2 % 128;
                return;
            }
            signatureStarted = true;
            // The second and third arguments are always empty; only the six-character value comes
            // from the caller.
            this.canDnie = new CANSpecDO(data, "", "");
            return;
        }
        int i = INotificationSideChannel$Stub$Proxy + 43;
        getInterfaceDescriptor = i % 128;
    }

    private Intent createCameraIntent() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Photos go into a "browser-photos" folder under the public DCIM directory. mkdirs()
        // leaves an existing folder as it is.
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        // The name is the current time in milliseconds. Two captures in the same millisecond would
        // get the same path.
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        // "output" is the camera's output extra. With it set, the image is written to this file
        // rather than returned, which is why the path is kept in mCameraFilePath.
        takePictureIntent.putExtra("output", Uri.fromFile(new File(mCameraFilePath)));
        int i = INotificationSideChannel$Stub$Proxy + 109;
        getInterfaceDescriptor = i % 128;
        if (i % 2 == 0) {
            return takePictureIntent;
        }
        ((SolveNexView) null).super$hashCode();
        return takePictureIntent;
    }

    private Intent createChooserIntent(Intent... extraIntents) {
        Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
        // Initial intents are offered ahead of the targets of the chooser's main intent. Here that
        // puts the camera beside the file pickers.
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", extraIntents);
        chooserIntent.putExtra("android.intent.extra.TITLE", this.webapp.getSelectorPromptLabel());
        int i = INotificationSideChannel$Stub$Proxy + 85;
        getInterfaceDescriptor = i % 128;
        return chooserIntent;
    }

    private Intent createDefaultOpenableIntent() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("*/*");
        // The chooser offers both the camera capture and any app that can return openable content
        // of any type.
        Intent chooser = createChooserIntent(createCameraIntent());
        // This GET_CONTENT intent is the chooser's main target, and the camera intent is only an
        // extra entry.
        chooser.putExtra("android.intent.extra.INTENT", i);
        chooser.putExtra("android.intent.extra.TITLE", this.webapp.getSelectorPromptLabel());
        int i2 = getInterfaceDescriptor + 19;
        INotificationSideChannel$Stub$Proxy = i2 % 128;
        return chooser;
    }

    /**
     * The size bucket comes from screenLayout masked with 15: 1 small, 2 normal, 3 large, 4
     * xlarge. Any other value, including 0 for an undefined size, keeps the default from
     * getAcceptanceTextSize(). config must be set before this runs, because it starts out null and
     * is read without a check.
     */
    final int getAcceptanceTextSizeForScreen() {
        try {
            int size = getAcceptanceTextSize();
            int scrennLayout = this.config.screenLayout & 15;
            if (scrennLayout != 1) {
                if (scrennLayout != 2) {
                    if (scrennLayout == 3) {
                        int i = INotificationSideChannel$Stub$Proxy + 107;
                        getInterfaceDescriptor = i % 128;
                        // The large bucket returns directly and skips the final fallback.
                        return getAcceptanceTextSizeLarge();
                    }
                    // The xlarge bucket is 4. Any other unmatched value keeps the default size.
                    size = scrennLayout == 4 ? getAcceptanceTextSizeXLarge() : size;
                    return size;
                }
                int i3 = INotificationSideChannel$Stub$Proxy + 121;
                getInterfaceDescriptor = i3 % 128;
                if (i3 % 2 != 0) {
                    size = getAcceptanceTextSize();
                    int i4 = 5 / 0;
                } else {
                    size = getAcceptanceTextSize();
                }
                return size;
            }
            // Bucket 1 is the small screen size.
            return getAcceptanceTextSizeSmall();
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

}
