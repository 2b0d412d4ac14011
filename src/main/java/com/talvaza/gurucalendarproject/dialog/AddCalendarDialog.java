/*
 * Builds a dialog for entering a new calendar's name and colour from an inflated layout, with its
 * title sized to a fraction of the screen width. The constructor wires the colour button, confirm
 * button and cancel button to listener objects that each receive this dialog. The colour-picker
 * path writes the chosen colour back into selectedColor and the preview view, and the confirm
 * listener is also handed the name field. Callers only construct and show it.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.util.UiUtils;

public class AddCalendarDialog extends Dialog {

    Context context;
    View contentView;
    /**
     * Starting colour, overwritten by ColorSelectedListener when the user picks one; it is the
     * same literal ColorButtonClickListener passes to the picker as its initial colour.
     */
    int selectedColor = 0xFFB5E61D;

    public AddCalendarDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

        // popup window contents
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout parameters from XML are not applied;
        // contentView keeps the root so listeners can find child views later.
        ViewGroup layout = (ViewGroup) inflater.inflate(LayoutResources.popup_localcalendaradd, null);

        contentView = layout;
        setContentView(layout);

        // Eighty percent of the screen width, e.g. 1080 px gives 864; only the title is given this
        // width.
        int width = (int) (UiUtils.getScreenWidth() * 0.8f);

        TextView textTitle = (TextView) layout.findViewById(ResourceIds.tvTitle);

        textTitle.setWidth(width);

        // add buttons and event listener
        final EditText etCalendarName = (EditText) layout.findViewById(ResourceIds.etCalendarName);
        Button btnChangeColor = (Button) layout.findViewById(ResourceIds.btnChangeColor);
        btnChangeColor.setOnClickListener(new ColorButtonClickListener(this));

        LinearLayout btnDone = (LinearLayout) layout.findViewById(ResourceIds.btnConfirm);
        // The name field is passed in so the confirm listener can read the text at click time.
        btnDone.setOnClickListener(new CreateCalendarClickListener(this, etCalendarName));

        LinearLayout btnCancel = (LinearLayout) layout.findViewById(ResourceIds.btnCancel);
        btnCancel.setOnClickListener(new CancelClickListener(this));

        // set texts
        TextView tvOk = (TextView) layout.findViewById(ResourceIds.tvConfirmEvent);
        TextView tvCancel = (TextView) layout.findViewById(ResourceIds.tvCancelEvent);

        tvOk.setText(StringResourceIds.add);
        tvCancel.setText(StringResourceIds.cancel);
    }
}
