/*
 * Closes the thanks dialog it was built with when its view is clicked; ThanksDialog attaches it to
 * the confirm button.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class ThanksDismissClickListener implements View.OnClickListener
	{
		final ThanksDialog dialog;

		ThanksDismissClickListener(ThanksDialog thanksDialog) {
			dialog = thanksDialog;
		}
		@Override
		public void onClick(View view) {
			dialog.dismiss();
		}
	}
