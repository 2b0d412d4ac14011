package com.talvaza.gurucalendarproject.dialog;

import com.talvaza.gurucalendarproject.StringResourceIds;

/**
 * The second underlined name on the thanks dialog: a tap shows what that person is thanked for.
 */
class SecondCreditClickListener extends FirstCreditClickListener {
	SecondCreditClickListener(ThanksDialog thanksDialog) {
		super(thanksDialog, StringResourceIds.thanks_to_ryancha_title);
	}
}
