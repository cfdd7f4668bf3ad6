package com.zenmevio.solvenex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenmevio.solvenex.model.WebAppInterface;

import es.dorrodor.sealsignbss.SealSignBSSView;

public class SolveNexView
		extends FrameLayout
{
	Context 						context		  	                = null;

	private Configuration 			config		  					= null;

	WebAppInterface 				webapp							= new WebAppInterface();

	private WebView 				webMain 		  	            = null;

	private RelativeLayout 			bottombar							= null;
	private RelativeLayout 			documentContainer					= null;

	private RelativeLayout 			layoutMain;
	private RelativeLayout 			layoutDocument 						= null;
	RelativeLayout 					signatureLayout 					= null;
	private RelativeLayout 			signatureContentLayout				= null;
	RelativeLayout 					acceptanceLayout					= null;
	SealSignBSSView                 signatureView 	  	                = null;
	private RelativeLayout 			signatureViewLayout 				= null;
	TextView 						pkiNacTextBox						= null;
	EditText 						nacPkiInput							= null;
	Button 							saveButton							= null;
	private Button 					clearButton 						= null;
	private ImageButton 			closeButton							= null;

	private RelativeLayout 			topMenu								= null;

	private ScrollView 				scrollViewLayout					= null;

	Button 							imgClose							= null;
	Button 							imgCancel							= null;
	Button 							imgReject							= null;
	Button 							imgSign								= null;
	private Button 					imgPrint							= null;
	TextView 						titleTopMenuTextView				= null;


	private int 					acceptanceTitleSize					= 9;

	private float landscapeSignPanelWidth 			        = 0.4f;
	private float landscapeSignPanelHeigth 					= 0.32f;

	private float portraitSignPanelWidth 						= 0.65f;
	private float portraitSignPanelHeigth 					= 0.32f;

	private float landscapeAcceptancePanelHeight 	            = 0f;
	private float portraitAcceptancePanelHeight 	            = 0f;

	private int orientation;

	private RelativeLayout smsLayout = null;
	private TextView smsText = null;
	private ImageButton smsImageButtonClose = null;

	private int smsLayoutBackgroundColor = Color.parseColor("#eef2f7");
	private int smsLayoutBorderColor = Color.parseColor("#286090");
	private int smsTextTextSize = 0;
	private int smsTextColor = Color.parseColor("#286090");
	private int smsButtonCloseBackgroundColor = Color.parseColor("#286090");

	/**
	 * Height in pixels, used both for the background inset and the close button margin.
	 */
	private int smsLayoutBorderHeight = 2;

	/**
	 * config must be set before this is called; sizes outside the four known buckets fall back to
	 * the normal title size.
	 */
	final int getAcceptanceTitleSizeForScreen(){
		// The mask keeps only the size bits of screenLayout.
		int layoutSize = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if ( layoutSize == Configuration.SCREENLAYOUT_SIZE_SMALL)
			return this.getAcceptanceTitleSizeSmall();
		else
			if ( layoutSize == Configuration.SCREENLAYOUT_SIZE_NORMAL )
				return this.getAcceptanceTitleSize();
			else
				if ( layoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE )
					return this.getAcceptanceTitleSizeLarge();
				else
					if ( layoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE )
						return this.getAcceptanceTitleSizeXLarge();

		return this.getAcceptanceTitleSize();
	}

	/**
	 * Read on each call so the value follows the current orientation.
	 */
	private int getScreenWidthInPixels()
	{
		Resources resources = this.getResources();
    	DisplayMetrics metrics = resources.getDisplayMetrics();
    	int width = metrics.widthPixels;
    	return width;
	}

	private int getPaddingForScreen(){
		int secondaryLayout = this.config.screenLayout;
		return 0;
	}

	/**
	 * Every lookup returns null if the id is not in main_lgtbss, and a cast throws if the view
	 * type differs.
	 */
	private void initViews() {
		// inflate the layout
		this.layoutMain = 
				(RelativeLayout) LayoutInflater.from(context).inflate(R.layout.main_lgtbss,
                null);
		
		webMain                  	 = (WebView)		layoutMain.findViewById(R.id.webMain);
		layoutDocument				 = (RelativeLayout) layoutMain.findViewById(R.id.layoutDocument);
		documentContainer			 = (RelativeLayout) layoutMain.findViewById(R.id.documentContainer);
		bottombar            		 = (RelativeLayout)	layoutMain.findViewById(R.id.bottombar);
		imgCancel          			 = (Button)			layoutMain.findViewById(R.id.imgCancel);
		imgClose           			 = (Button)			layoutMain.findViewById(R.id.imgClose);
		imgSign            			 = (Button)			layoutMain.findViewById(R.id.imgSign);
		imgReject           		 = (Button)			layoutMain.findViewById(R.id.imgReject);
		imgPrint           			 = (Button)			layoutMain.findViewById(R.id.imgPrint);
		signatureLayout				 = (RelativeLayout) layoutMain.findViewById(R.id.signatureLayout);
		signatureContentLayout		 = (RelativeLayout) layoutMain.findViewById(R.id.signatureContentLayout);
		acceptanceLayout			 = (RelativeLayout) layoutMain.findViewById(R.id.acceptanceLayout);
		signatureViewLayout			 = (RelativeLayout) layoutMain.findViewById(R.id.signatureViewLayout);
		signatureView				 = (SealSignBSSView) layoutMain.findViewById(R.id.signatureView);
		nacPkiInput					 = (EditText)		layoutMain.findViewById(R.id.nacPkiInput);
		pkiNacTextBox				 = (TextView)		layoutMain.findViewById(R.id.pkiNacTextBox);
		topMenu						 = (RelativeLayout)	layoutMain.findViewById(R.id.topMenu);
		closeButton					 = (ImageButton)	layoutMain.findViewById(R.id.closeButton);
		clearButton					 = (Button)			layoutMain.findViewById(R.id.clearButton);
		titleTopMenuTextView		 = (TextView)		layoutMain.findViewById(R.id.titleTopMenuTextView);
		saveButton					 = (Button)			layoutMain.findViewById(R.id.saveButton);
		smsLayout					 = (RelativeLayout)	layoutMain.findViewById(R.id.smsLayout);
		smsImageButtonClose			 = (ImageButton)	layoutMain.findViewById(R.id.smsImageButtonClose);
		smsText						 = (TextView)		layoutMain.findViewById(R.id.smsText);
		scrollViewLayout			 = (ScrollView)		layoutMain.findViewById(R.id.scrollView);
	}

	/**
	 * context must be an Activity or this cast throws; NOSENSOR stops rotation from following the
	 * sensor.
	 */
	private void lockOrientation() {
		((Activity)this.context).setRequestedOrientation(
									   ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);	
	}
	
	private void smsLayoutVisible(){
		// Shrinks the web view only when the bar becomes visible, so repeated calls do not
		// subtract twice.
		if ( smsLayout.getVisibility() != View.VISIBLE)
		{
			smsLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webMain.getLayoutParams();
			// The bar may not be laid out yet, so its height can still be 0 here; a layout
			// listener added by createLayoutSms recomputes it after layout.
			layoutParams.height = webMain.getHeight() - smsLayout.getHeight();
			webMain.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Only a positive saved orientation is restored; 0 or a negative value becomes UNSPECIFIED.
	 */
	private void unlockOrientation() {
	    ((Activity) context).setRequestedOrientation(this.orientation > 0 
				? this.orientation : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	public void configurationChanged(Configuration newConfig) {
		// 1 means portrait and 0 means landscape.
		int orientation = !isDeviceInTheLandscapeMode() ? 1 : 0;
		// Sizes are screen fractions truncated to int, e.g. portrait 1080 px * 0.65 = 702 and 1920
		// px * 0.32 = 614.
		int signPanelWidth = orientation != 0 ? 
				(int)(this.getScreenWidthInPixels() * portraitSignPanelWidth) : 
				(int)(this.getScreenWidthInPixels() * landscapeSignPanelWidth);
		int signPanelHeight = orientation != 0 ? 
				(int)(this.getScreenHeightInPixels() * portraitSignPanelHeigth) : 
				(int)(this.getScreenHeightInPixels() * landscapeSignPanelHeigth);
		// A non-zero field value overrides the coefficient supplied by webapp.
		float acceptancePanelHeightCoeff = orientation != 0 ? 
				this.portraitAcceptancePanelHeight != 0f ? 
						this.portraitAcceptancePanelHeight : webapp.getPortraitAcceptancePanelHeight() :
				this.landscapeAcceptancePanelHeight != 0f ? 
						this.landscapeAcceptancePanelHeight : webapp.getLandscapeAcceptancePanelHeight();
		
		int acceptancePanelHeight 
					= (int)(this.getScreenHeightInPixels() * (float)acceptancePanelHeightCoeff);

		RelativeLayout.LayoutParams layoutParams;
		layoutParams = (RelativeLayout.LayoutParams) topMenu.getLayoutParams();	
		layoutParams.width = signPanelWidth ;
		topMenu.setLayoutParams(layoutParams);
		layoutParams
			= (RelativeLayout.LayoutParams) signatureViewLayout.getLayoutParams();
		layoutParams.width = signPanelWidth;
		layoutParams.height = signPanelHeight;
		signatureViewLayout.setLayoutParams(layoutParams);
		layoutParams
			= (RelativeLayout.LayoutParams) scrollViewLayout.getLayoutParams();
		layoutParams.width = signPanelWidth;
		// A computed height of 0 keeps the scroll view height from the layout.
		if ( acceptancePanelHeight != 0 )
			layoutParams.height = acceptancePanelHeight; 
		scrollViewLayout.setLayoutParams(layoutParams);
		signatureView.setMinimumHeight(signPanelHeight);
	}
	
	/**
	 * webMain stays null until initViews runs, so these calls do nothing before then.
	 */
	public void clearHistory() {
		if ( this.webMain != null )
		  this.webMain.clearHistory();
	}
	
	public void clearCache(boolean includeDiskFiles) {
		if ( this.webMain != null )
            this.webMain.clearCache(includeDiskFiles);
	}
	
	public void clearFormData() {
		if ( this.webMain != null )
            this.webMain.clearFormData();
	}


	/**
	 * Rebuilds the SMS bar: colours, a top border strip, a round close button and a listener that
	 * keeps the web view above the bar.
	 */
	protected void createLayoutSms(){
		// Detaching the inflated children first lets the addView calls at the end re-add them;
		// addView throws if a child still has a parent.
		smsLayout.removeAllViews();

		smsLayout.setBackgroundColor(smsLayoutBackgroundColor);

		ShapeDrawable border = new ShapeDrawable();
		border.getPaint().setColor(smsLayoutBorderColor);

		ShapeDrawable background = new ShapeDrawable();
		background.getPaint().setColor(smsLayoutBackgroundColor);

		Drawable[] layers = {border, background };

		LayerDrawable layerDrawable = new LayerDrawable(layers);
		layerDrawable.setLayerInset(0,0,0,0,0);
		// The border layer fills the bar and the background layer starts smsLayoutBorderHeight
		// pixels lower, so only a top strip of border colour shows.
		layerDrawable.setLayerInset(1,0,smsLayoutBorderHeight,0,0);
		smsLayout.setBackground(layerDrawable);

		RelativeLayout.LayoutParams layoutParamsSmsImageButtonClose = (RelativeLayout.LayoutParams) smsImageButtonClose.getLayoutParams();
		// The top margin includes the border height so the button sits below the strip.
		layoutParamsSmsImageButtonClose.setMargins( 2,  2 + smsLayoutBorderHeight,  6,  2 );
		smsImageButtonClose.setLayoutParams(layoutParamsSmsImageButtonClose );
		smsImageButtonClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		smsImageButtonClose.setBackgroundColor(smsButtonCloseBackgroundColor);

		GradientDrawable round = new GradientDrawable();
		// A radius of 100 px makes any button up to 200 px per side fully round.
		round.setCornerRadius(100);
		round.setColor(smsButtonCloseBackgroundColor);
		smsImageButtonClose.setBackground(round);

		smsImageButtonClose.setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick(View v){
				smsLayoutGone( true );
			}
		} );

		smsText.setTextColor(smsTextColor);

		if ( smsTextTextSize > 0 )
			smsText.setTextSize(smsTextTextSize);

		smsLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Layout can fire before initViews has set these fields.
				if ( webMain == null || layoutDocument == null )
					return;

				// In both branches the web view height is the document height minus the bar
				// height, e.g. 1200 - 100 = 1100.
				if ( oldTop == 0 )
				{
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webMain.getLayoutParams();
					layoutParams.height = layoutDocument.getHeight() - (bottom - top);
					webMain.setLayoutParams(layoutParams);
				}
				else
				{
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webMain.getLayoutParams();
					layoutParams.height = layoutDocument.getHeight() - smsLayout.getHeight();
					webMain.setLayoutParams(layoutParams);
				}
			}
		}
		);

		smsLayout.addView( smsImageButtonClose );
		smsLayout.addView( smsText );
	}
}
