/*
 * Closes the given OpenSourceDialog when the attached view is clicked; OpenSourceDialog attaches
 * it to its confirm button.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OpenSourceDialog dialog;

    DismissClickListener(OpenSourceDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick( View v ) {
        dialog.dismiss();
    }
}
