/*
 * Popup that loads the change-history page, whose address comes from a string resource, into a
 * WebView sized to 80% of screen width and 60% of screen height, with a single themed confirm
 * button that dismisses it.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

public class ChangeHistoryDialog extends Dialog {
	
	public ChangeHistoryDialog(Context context, int themeId) {
		super(context, themeId);

		View contentView = View.inflate(context, LayoutResources.popup_changehistory, null);
		setContentView(contentView);
		
		WebView webView = (WebView)contentView.findViewById(ResourceIds.webView);
		webView.loadUrl(StringUtils.getStringResource(StringResourceIds.changehistory_url));

		int width = (int)(UiUtils.getScreenWidth() * 0.8f);
		// For example, a 1080x1920 screen gives an 864x1152 web view; the casts drop any fraction.
		int height = (int)(UiUtils.getScreenHeight() * 0.6f);
		// New LinearLayout params replace the ones from the layout file, so the computed size wins
		// over the XML size.
		webView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

		LinearLayout btnDismiss = (LinearLayout)contentView.findViewById(ResourceIds.btnConfirm);
		btnDismiss.setOnClickListener(new ChangeHistoryDismissListener(this));

		((TextView)findViewById(ResourceIds.tvConfirm)).setTextColor(ThemeColors.buttonTextColor);

		UiUtils.applyPressedBackground(btnDismiss);
	}
}
