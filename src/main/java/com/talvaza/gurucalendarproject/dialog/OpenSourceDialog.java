/*
 * A themed dialog that shows the popup_opensource layout and is closed by its confirm button
 * through DismissClickListener.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;

public class OpenSourceDialog extends Dialog {
    Context context;
    View contentView;
    public OpenSourceDialog( Context context, int theme ) {
        super( context, theme );
        this.context = context;

        LayoutInflater inflater =  (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflated without a parent because setContentView then attaches it to the dialog's
        // window.
        contentView = ( ViewGroup ) inflater.inflate( LayoutResources.popup_opensource, null );
        setContentView( contentView );

        // The confirm button is cast to LinearLayout, so its type in the layout must stay a
        // LinearLayout.
        LinearLayout btnConfirm = ( LinearLayout ) contentView.findViewById( ResourceIds.btnConfirm );
        btnConfirm.setOnClickListener( new DismissClickListener(OpenSourceDialog.this));
    }
}
