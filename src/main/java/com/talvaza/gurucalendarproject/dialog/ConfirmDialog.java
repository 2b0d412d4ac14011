package com.talvaza.gurucalendarproject.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

/** Displays an alert dialog
 * 
 */
public class ConfirmDialog {
	/** Custom dialog used on Android versions before 3.0 */
    Dialog dialog;
    /** Native alert dialog used on Android 3.0+ */
    AlertDialog alertDialog;
    /** Reference to the application context */
    Context context;
    /** Inflated dialog window XML layout (only applies before 3.0)*/
    View contentView;
    /** Boolean to decide whether a cancel button should be displayed or not */
    boolean showCancel;
    /** Callback for the button presses*/
    ButtonCallback callback;
    /** positive button handler*/
    private DialogInterface.OnClickListener buttonListener = new DialogCancelClickListener(this);
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * @param context Application context
     * @param styleId Style resource ID of the dialog
     * @param title Title text
     * @param content Main content line text
     * @param content2 Secondary content line text. Leave null to not show it.
     * @param isBlackTheme Theme switch for the layout used before Android 3.0
     * @param showCancel Whether the cancel button should be displayed or not
     */
    public ConfirmDialog( Context context, int styleId, String title, String content, String content2, boolean isBlackTheme, boolean showCancel )
    {
    	// Delegates with yesNo false, so the buttons read OK and cancel.
    	this( context, styleId, title, content, content2, isBlackTheme, showCancel, false );
    }
    /**
     * @param context Application context
     * @param styleId Style resource ID of the dialog
     * @param title Title text
     * @param content Main content line text
     * @param content2 Secondary content line text. Leave null to not show it.
     * @param isBlackTheme Theme switch for the layout used before Android 3.0
     * @param showCancel Whether the cancel button should be displayed or not
     * @param yesNo Whether the buttons read yes/no instead of OK/cancel
     */
	public ConfirmDialog( Context context, int styleId, String title, String content, String content2, boolean isBlackTheme, boolean showCancel, boolean yesNo )
    {
    	this.context = context;
    	this.callback = null;
    	this.showCancel = showCancel;
    	// SDK 11 is Android 3.0. Only one of alertDialog or dialog is created, and the other stays
    	// null. show() and setCancelOnTouchOutside() repeat this same check so they only touch the
    	// one that exists.
    	if (android.os.Build.VERSION.SDK_INT >= 11)
    		createAlertDialog( content, content2, yesNo);
    	else
    		createLegacyDialog( styleId, title, content, content2, isBlackTheme );
    }
    /** Creates a legacy dialog in case the Android version is below 3.0
     * @param styleId Style resource ID of the dialog
     * @param title Title text
     * @param content Main content line text
     * @param content2 Secondary content line text. Leave null to not show it.
     * @param isBlackTheme Theme switch for the layout used before Android 3.0
     */
	private void createLegacyDialog( int styleId, String title, String content, String content2, boolean isBlackTheme ) {
		// contentView must be inflated before applyTheme() below, because that method looks up its
		// views in contentView.
		contentView = View.inflate( context, LayoutResources.popup_confirmwindow, null );
        this.callback = null;
        dialog = new Dialog( context, styleId );
        dialog.setContentView( contentView );
        applyTheme( isBlackTheme );
        
        TextView tvTitle = (TextView)contentView.findViewById( ResourceIds.tvTitle );
        tvTitle.setText( title );
        TextView tvContent = (TextView)contentView.findViewById( ResourceIds.tvContent );
        tvContent.setText( content );
        TextView tvContent2 = (TextView)contentView.findViewById( ResourceIds.tvContent2 );
        // Only null hides the second line. An empty string still leaves a visible empty line,
        // while the alert path also skips empty text through StringUtils.isEmpty.
        if ( content2==null )
        	tvContent2.setVisibility( View.GONE );
        else
        {
        	tvContent2.setVisibility( View.VISIBLE );
        	tvContent2.setText( content2 );
        }
        // Title width is 80% of the screen width; for example, 480 px gives 384 px.
        tvTitle.setWidth( (int)(UiUtils.getScreenWidth()*0.8f) );
        LinearLayout btnConfirm = (LinearLayout)contentView.findViewById( ResourceIds.btnConfirm );
        // Both buttons always get listeners; showCancel only changes whether cancel is visible.
        btnConfirm.setOnClickListener( new DismissConfirmClickListener(this) );
        LinearLayout btnCancel = (LinearLayout)contentView.findViewById( ResourceIds.btnCancel );
        btnCancel.setOnClickListener( new DismissCancelClickListener(this) );
        // GONE takes the cancel button out of the layout instead of leaving an empty slot.
        if ( showCancel )
        	btnCancel.setVisibility( View.VISIBLE );
        else
        	btnCancel.setVisibility( View.GONE );
	}
    /** Creates a standard dialog in case the Android version is 3.0+
     * @param content Main content line text
     * @param content2 Secondary content line text. Leave null to not show it.
     * @param yesNo Whether the buttons read yes/no instead of OK/cancel
     */
	private void createAlertDialog( String content, String content2, boolean yesNo ) {
		// The title and styleId are not used on this path. Both content lines go into the message,
		// separated by a blank line: "Delete?" and "Cannot undo" become "Delete?\n\nCannot undo".
		if ( !StringUtils.isEmpty(content2) )
			content += "\n\n"+content2;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
        .setMessage(content);
		if ( showCancel )
        {
			// A null listener means cancel only dismisses the dialog. In yes/no mode the second
			// call replaces this label with "no".
			builder.setNegativeButton(android.R.string.cancel, null);
	        if ( yesNo )
	        	builder.setNegativeButton(StringUtils.getStringResource(StringResourceIds.no), null);
        }
        alertDialog = builder.create();
        if (android.os.Build.VERSION.SDK_INT >= 11)
        	alertDialog.setIconAttribute(android.R.attr.alertDialogIcon);
		String ok = StringUtils.getStringResource(android.R.string.ok);
		if ( yesNo )
			ok = StringUtils.getStringResource(StringResourceIds.yes);
        // The positive button is set on the created dialog, not on the builder. Its label is OK,
        // or "yes" when yesNo is set.
        alertDialog.setButton( AlertDialog.BUTTON_POSITIVE, ok, buttonListener);
        alertDialog.setOnDismissListener(dismissListener);
	}
	/**
	 * Applies the theme colours to the dialog layout used before Android 3.0
	 * @param isBlackTheme Theme switch passed on from the constructor
	 */
	private void applyTheme( boolean isBlackTheme)
	{
		// The new ThemeLoader is not kept. This step runs before ThemeColors is read below. The
		// light variant passes opaque black (0xff000000) and opaque white (0xffffffff) as ARGB
		// values.
		if ( isBlackTheme )
			new ThemeLoader(1);
		else
			new ThemeLoader( 1, 0xff000000, 0xffffffff );
		TextView tvTitle = (TextView)contentView.findViewById( ResourceIds.tvTitle );
		tvTitle.setTextColor( ThemeColors.titleTextColor );
		tvTitle.setBackgroundColor( ThemeColors.titleBackgroundColor );
		View topBorder = contentView.findViewById( ResourceIds.linearTopBorder );
        TextView tvContent = (TextView)contentView.findViewById( ResourceIds.tvContent );
        TextView tvContent2 = (TextView)contentView.findViewById( ResourceIds.tvContent2 );
        topBorder.setBackgroundColor( ThemeColors.borderColor );
        tvContent.setTextColor( ThemeColors.contentTextColor );
        tvContent2.setTextColor( ThemeColors.contentTextColor );
        tvContent.setBackgroundColor( ThemeColors.contentBackgroundColor );
        tvContent2.setBackgroundColor( ThemeColors.contentBackgroundColor );
        
        LinearLayout btnCancel = (LinearLayout)contentView.findViewById( ResourceIds.btnCancel );
        LinearLayout btnConfirm = (LinearLayout)contentView.findViewById( ResourceIds.btnConfirm );
        TextView tvCancel = (TextView)contentView.findViewById( ResourceIds.tvCancel );
        TextView tvConfirm = (TextView)contentView.findViewById( ResourceIds.tvConfirm );
        View border1 = contentView.findViewById( ResourceIds.linearBorder1 );
        View border2 = contentView.findViewById( ResourceIds.linearBorder2 );
        LinearLayout buttonArea = (LinearLayout)contentView.findViewById( ResourceIds.linearButtonArea );
        tvCancel.setTextColor( ThemeColors.buttonTextColor );
        tvConfirm.setTextColor( ThemeColors.buttonTextColor );
        border1.setBackgroundColor( ThemeColors.borderColor );
        border2.setBackgroundColor( ThemeColors.borderColor );
        buttonArea.setBackgroundColor( ThemeColors.buttonAreaColor );
        // Pressed-state backgrounds are applied after the colours above are set.
        UiUtils.applyPressedBackground(btnCancel);
        UiUtils.applyPressedBackground(btnConfirm);
	}
	/**
	 * Shows the dialog on screen
	 */
	public void show()
	{
		// Must match the constructor's SDK check, since only that dialog instance exists.
		if (android.os.Build.VERSION.SDK_INT >= 11)
        	alertDialog.show();
		else
			dialog.show();
	}
	/** Sets the callback for the button presses
	 * @param callback ButtonCallback instance
	 */
	public void setCallback( ButtonCallback callback )
	{
		// May be called after construction; the constructor leaves callback null until then.
		this.callback = callback;
	}
	/**
	 * Sets the dialog to be cancelled when the area outside the dialog is touched.
	 * @param state A boolean stating whether this should be enabled or not.
	 */
	public void setCancelOnTouchOutside( boolean state )
	{
		// Same SDK split as the constructor; only the dialog that was created is touched.
		if (android.os.Build.VERSION.SDK_INT >= 11)
			alertDialog.setCanceledOnTouchOutside(state);
		else
			dialog.setCanceledOnTouchOutside(state);
	}
}
