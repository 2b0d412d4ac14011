package com.talvaza.gurucalendarproject.dialog;

import android.view.View;
import android.widget.Toast;

import com.talvaza.gurucalendarproject.StringResourceIds;

/**
 * The first underlined name on the thanks dialog: a tap shows what that person is thanked for.
 */
class FirstCreditClickListener implements View.OnClickListener {
	final ThanksDialog dialog;
	private final int titleId;

	FirstCreditClickListener(ThanksDialog thanksDialog) {
		this(thanksDialog, StringResourceIds.thanks_to_haeya_title);
	}

	FirstCreditClickListener(ThanksDialog thanksDialog, int titleId) {
		dialog = thanksDialog;
		this.titleId = titleId;
	}

	@Override
	public void onClick(View view) {
		String title = dialog.context.getString(titleId);
		Toast.makeText(dialog.context, title, Toast.LENGTH_SHORT).show();
	}
}
