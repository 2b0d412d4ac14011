package com.talvaza.gurucalendarproject.dialog;

import android.view.View;
import android.widget.Toast;

import com.talvaza.gurucalendarproject.StringResourceIds;

/**
 * The second underlined name on the thanks dialog: a tap shows what that person is thanked for.
 */
class SecondCreditClickListener implements View.OnClickListener {
	final ThanksDialog dialog;

	SecondCreditClickListener(ThanksDialog thanksDialog) {
		dialog = thanksDialog;
	}

	@Override
	public void onClick(View view) {
		String title = dialog.context.getString(StringResourceIds.thanks_to_ryancha_title);
		Toast.makeText(dialog.context, title, Toast.LENGTH_SHORT).show();
	}
}
