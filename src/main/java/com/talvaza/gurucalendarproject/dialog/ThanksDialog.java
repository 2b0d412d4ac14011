/*
 * Shows the thanks-to dialog: it inflates its layout, underlines two credit lines and gives each a
 * click listener, and lets the confirm button dismiss the dialog through
 * ThanksDismissClickListener.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;

public class ThanksDialog extends Dialog
{
	public ThanksDialog(Context context, int theme)
	{
		super(context, theme);
		
		this.context = context;
		ViewGroup layout = (ViewGroup)((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources.popup_thanksto, null);
		contentView = layout;
		
		// Must precede the findViewById calls below, which search this content and would otherwise
		// return null.
		setContentView(contentView);
		
		TextView tvFirstCredit = (TextView)findViewById(ResourceIds.tvHaeya);
		TextView tvSecondCredit = (TextView)findViewById(ResourceIds.tvRyan);
		
		// OR-ing the flag adds underlining while keeping the text's existing paint flags.
		tvFirstCredit.setPaintFlags(tvFirstCredit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		tvSecondCredit.setPaintFlags(tvSecondCredit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		tvFirstCredit.setOnClickListener(new FirstCreditClickListener(this));
		tvSecondCredit.setOnClickListener(new SecondCreditClickListener(this));
		
		LinearLayout cancelView = (LinearLayout)contentView.findViewById(ResourceIds.btnConfirm);
		cancelView.setOnClickListener(new ThanksDismissClickListener(this));
	}
	
	Context context;
	View contentView;
}
