package com.zenmevio.solvenex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenmevio.solvenex.model.WebAppInterface;

import es.dorrodor.sealsignbss.SealSignBSSView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SolveNexView extends FrameLayout {
    // Key for the scrambled string constants
    private static long unscrambleKey;
    Context context = null;
    WebAppInterface webapp = new WebAppInterface();
    SealSignBSSView signatureView = null;
    private RelativeLayout signatureViewLayout = null;
    TextView pkiNacTextBox = null;
    EditText nacPkiInput = null;
    Button saveButton = null;
    private Button clearButton = null;
    private ImageButton closeButton = null;
    private RelativeLayout topMenu = null;
    private ScrollView scrollViewLayout = null;
    HashMap<String, CheckBox> checkMapOptional = null;
    HashMap<String, CheckBox> checkMapMandatory = null;
    Document checksDocument = null;
    private boolean transparentSignature = false;
    private boolean defaultButtonTextSize = true;
    private int buttonTextSize = 15;
    private int acceptanceTitleSize = 9;
    private int acceptanceTextSize = 8;
    private int acceptanceTextSizeSmall = 8;
    private int acceptanceTextSizeLarge = 14;
    private int acceptanceTextSizeXLarge = 15;
    private float landscapeSignPanelWidth = 0.4F;           // 40%
    private float landscapeSignPanelHeigth = 0.32F;         // 32%
    private float portraitSignPanelWidth = 0.65F;           // 65%
    private float portraitSignPanelHeigth = 0.32F;          // 32%
    private float landscapeAcceptancePanelHeight = 0;
    private float portraitAcceptancePanelHeight = 0;

    ArrayList<SolveNexEventListener> listeners = new ArrayList<>();
    private boolean signaturePanelAtBottom = false;

    private NfcAdapter nfcAdapter;
    private Activity activity = null;

    public void disableReaderMode () {
        this.nfcAdapter.disableReaderMode(this.activity);
    }

    public void drawSignaturePanel() {
        int topPartWidth, signPanelHeight, acceptPanelHeight;

        if (isDeviceInTheLandscapeMode()) {
            topPartWidth =(int)(getScreenWidthInPixels() * this.landscapeSignPanelWidth);
            signPanelHeight = (int)(getScreenHeightInPixels() * this.landscapeSignPanelHeigth);
            acceptPanelHeight =
                (int)((this.landscapeAcceptancePanelHeight == 0? this.webapp.getLandscapeAcceptancePanelHeight() : this.landscapeAcceptancePanelHeight) * getScreenHeightInPixels());
        }
        else {
            topPartWidth =(int)(getScreenWidthInPixels() * this.portraitSignPanelWidth);
            signPanelHeight = (int)(getScreenHeightInPixels() * this.portraitSignPanelHeigth);
            acceptPanelHeight =
                (int)((this.portraitAcceptancePanelHeight == 0? this.webapp.getPortraitAcceptancePanelHeight() : this.portraitAcceptancePanelHeight) * getScreenHeightInPixels());
        }

        //topMenu
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)topMenu.getLayoutParams();
        rlp.width = topPartWidth;
        topMenu.setLayoutParams(rlp);

        //signatureViewLayout
        rlp = (RelativeLayout.LayoutParams)signatureViewLayout.getLayoutParams();
        rlp.width = topPartWidth;
        rlp.height = signPanelHeight;
        if (this.signaturePanelAtBottom || this.webapp.getSignaturePanelAtBottom())
            rlp.addRule(RelativeLayout.BELOW,  R.id.scrollView);
        else {
            rlp.addRule (RelativeLayout.BELOW , R.id.topMenu);
        }

        signatureViewLayout.setLayoutParams(rlp);

        //scrollView
        rlp = (RelativeLayout.LayoutParams)scrollViewLayout.getLayoutParams();
        rlp.width = topPartWidth;
        if (acceptPanelHeight != 0)
            rlp.height = acceptPanelHeight;
        if (!this.signaturePanelAtBottom && !webapp.getSignaturePanelAtBottom())
            rlp.addRule(RelativeLayout.BELOW, R.id.signatureViewLayout);
        else
            rlp.addRule (RelativeLayout.BELOW , R.id.topMenu);
        scrollViewLayout.setLayoutParams(rlp);
        //signatureView
        signatureView.setMinimumHeight(signPanelHeight);
        this.signatureView.setTransparentSignature(this.transparentSignature);
        //pkiNacTextBox
        this.pkiNacTextBox.setText(this.webapp.getPkiNacText());
        this.pkiNacTextBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.getAcceptanceTitleSizeForScreen());
        this.pkiNacTextBox.setTextColor(Color.parseColor(""));
        //nacPkiInput
        this.nacPkiInput.getBackground().setColorFilter(Color.parseColor(""), PorterDuff.Mode.SRC_ATOP);
        this.nacPkiInput.setTextColor(Color.parseColor(""));
        //saveButton
        this.saveButton.setText(this.webapp.getSignButtonText());
        this.saveButton.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        this.saveButton.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
        this.saveButton.setPadding(0, 0, this.getPaddingForScreen(), 0);
        if (!this.defaultButtonTextSize) {
            this.saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.buttonTextSize);
        }
        this.closeButton.setPadding(this.getPaddingForScreen(), 0, 0, 0);
        //clearButton
        this.clearButton.setText(this.webapp.getClearButtonText());
        this.clearButton.setPadding(this.getPaddingForScreen(), 0, 0, 0);
        if (!this.defaultButtonTextSize)
            this.clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.buttonTextSize);
    }

    public void fireCompleteSignatureEvent(String signature) {
        try {
            if (listeners.size() > 0)
                for (SolveNexEventListener listener : listeners)
                    listener.onCompleteSignature(signature);
        } catch (Exception ex) { throw ex; }
    }

    @SuppressLint("MissingPermission")
    public String genProviderParameter() {
        String extraMetadata = "<ZenmevioExtraMetadata>";
        try {
            if (this.webapp.isGpsEnabled()) {
                // A failure while reading the location does not prevent the checks from being added
                try {
                    if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LocationManager mLocationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                        List<String> providers = mLocationManager.getProviders(true);
                        Location bestLocation = null;
                        for (String provider : providers) {
                            Location l = mLocationManager.getLastKnownLocation(provider);
                            if (l == null) {
                                continue;
                            }
                            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                                bestLocation = l;
                            }
                        }

                        if (bestLocation != null) {
                            extraMetadata += "<Location latitude=\""
                                    + Location.convert(bestLocation.getLatitude(), Location.FORMAT_DEGREES)
                                    + "\" longitude=\""
                                    + Location.convert(bestLocation.getLongitude(), Location.FORMAT_DEGREES)
                                    + "";
                        }
                    }
                } catch (Exception ex) { ex.getMessage(); }
            }
            if (checksDocument != null) {
                extraMetadata += "<xformsflow><![CDATA[";
                NodeList formList = checksDocument.getElementsByTagName("ptforms:form");
                if (formList.getLength() > 0) {
                    String formId = formList.item(0).getAttributes().getNamedItem(unscramble((ViewConfiguration.getPressedStateDuration() >> 16) + 28591,new char[]{}).intern()).getNodeValue();
                    NodeList nodes = formList.item(0).getChildNodes();
                    for (int i = 0; i < nodes.getLength(); i ++) {
                        Node node = nodes.item(i);
                        if (node.getNodeName().equals("ptforms:checkbox")) {
                            String id = node.getAttributes().getNamedItem(unscramble(TextUtils.getOffsetAfter("", 0) + 28591,new char[]{}).intern()).getNodeValue();
                            CheckBox check = node.getAttributes().getNamedItem("mandatory").getNodeValue().equals(unscramble((ViewConfiguration.getScrollDefaultDelay() >> 16) + 61781,new char[]{}).intern()) ||
                                    node.getAttributes().getNamedItem("mandatory").getNodeValue().equals("true") ?
                                    this.checkMapMandatory.get(formId + "/" + id) :
                                    this.checkMapOptional.get(formId + "/" + id);
                            Node valueElement = ((Element)node).getElementsByTagName("ptforms:value").item(0).getChildNodes().item(0);
                            valueElement.setTextContent(check.isChecked() ? unscramble((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 61781,new char[]{}).intern() : "0");
                        }
                    }
                }
                extraMetadata += SolveNexUtils.xmlToString(checksDocument) + "]]></xformsflow>";
            }
        } catch (Exception ex) { ex.getMessage(); }

        extraMetadata += "</ZenmevioExtraMetadata>";
        return extraMetadata;
    }

    public int getAcceptanceTextSize() {
        int i = this.acceptanceTextSize;
        return i;
    }
    public int getAcceptanceTextSizeLarge() {
        int i;
        i = this.acceptanceTextSizeLarge;
        return i;
    }
    public int getAcceptanceTextSizeSmall() {
        int i;
        i = this.acceptanceTextSizeSmall;
        return i;
    }

    public int getAcceptanceTextSizeXLarge() {
        int i = this.acceptanceTextSizeXLarge;
        return i;
    }

    public int getAcceptanceTitleSize() {
        int i;
        i = this.acceptanceTitleSize;
        return i;
    }
}
