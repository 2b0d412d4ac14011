package com.talvaza.gurucalendarproject.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.app.CalendarItem;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

/**
 * Shows a list of choices either as an AlertDialog or as an anchored PopupWindow, and reports the
 * chosen index to one ItemSelectedListener. Dialog mode applies when disableDialog is false and
 * the platform is API 11 or later; otherwise a popup view is inflated and themed in the
 * constructor. Callers must call setItems or setEventItems before show, because in dialog mode
 * that is where alertDialog is created. Both modes send the selection through listener: dialog
 * mode through ListDialogClickListener, popup mode through PopupMenuItemClickListener, which also
 * dismisses the window.
 */
public class PopupMenu {

    Context context;
    /**
     * Read through isDialogMode on every call, so both constructor and later setters follow the
     * same mode.
     */
    private boolean disableDialog;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    PopupWindow popupWindow;
    View contentView;
    /**
     * When true, popup mode ignores the anchor and centres the window; dialog mode does nothing
     * with it.
     */
    private boolean anchored;
    /**
     * When true, show vibrates for 50 before displaying.
     */
    private boolean showDelay;
    private DialogInterface.OnClickListener itemClickListener = new ListDialogClickListener(this);
    /**
     * Package-visible so the item click handlers can reach it; null means selections are dropped.
     */
    ItemSelectedListener listener;

    public PopupMenu(Context context, boolean disableDialog, boolean lightTheme) {
        this.context = context;
        this.disableDialog = disableDialog;
        anchored = false;
        showDelay = false;

        if (isDialogMode()) {
            createDialogBuilder();
        } else {
            createPopupView(lightTheme);
        }
    }

    /**
     * Binds the adapter to the popup's list, colours it from ThemeColors, and routes taps to
     * PopupMenuItemClickListener; popup mode only, since it needs contentView.
     */
    private void setupListView(PopupListAdapter adapter) {
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(ResourceIds.linearBG);
        linearLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        ListView lv = (ListView) contentView.findViewById(ResourceIds.listPopupMenu);

        lv.setBackgroundColor(ThemeColors.contentBackgroundColor);
        lv.setAdapter(adapter);
        lv.setDivider(new ColorDrawable(ThemeColors.borderColor));
        lv.setDividerHeight(1);
        lv.setOnItemClickListener(new PopupMenuItemClickListener(this));
    }

    private boolean isDialogMode() {
        // API 11 is the first level with the AlertDialog.Builder constructor that takes a theme,
        // which createDialogBuilder uses.
        return !disableDialog && Build.VERSION.SDK_INT >= 11;
    }

    private void createDialogBuilder() {
        dialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Panel);
    }

    private void setupPopupWindow() {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);

        // onKeyBack dismisses the popup window
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(StyleResources.Animations_PopDownMenu_Center);

    }

    /**
     * The ThemeLoader is built before setupListView reads ThemeColors, so the light flag chooses
     * which constructor runs first; the loader instance is not kept.
     */
    private void createPopupView(boolean lightTheme) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (lightTheme) {
            new ThemeLoader(1);
        } else {
            new ThemeLoader(1, Color.BLACK, Color.WHITE);
        }

        // inflate and show popup menu window
        ViewGroup layout = (ViewGroup) inflater.inflate(LayoutResources.popup_menuwindow, null);
        contentView = layout;
        int width = (int) (UiUtils.getScreenWidth() * 0.8f);
        // Initial width is 80% of the screen, e.g. 1080 px gives 864; show may replace it.
        popupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);

    }

    /**
     * Dialog mode needs alertDialog from setItems or setEventItems, or this fails on a null
     * dialog. In popup mode a missing anchor, or anchored set, shows the window centred at 70%
     * width, e.g. 756 px on 1080; otherwise the content is measured at the window's width and
     * placed centred horizontally just above the anchor, e.g. width 864, anchor top 1500 and
     * height 400 give x 108 and y 1100.
     */
    public void show(View anchor) {
        if (showDelay) {
            UiUtils.vibrate2(50);
        }
        // show alert dialog or popup menu
        if (isDialogMode()) {
            // The animation is set on the window attributes before show so it applies to the
            // opening.
            alertDialog.getWindow().getAttributes().windowAnimations = StyleResources.Animations_PopUpMenu_Contextmenu;
            alertDialog.show();

            if (anchor != null) {
                if (anchored) {
                    // the dialog is not repositioned
                }
            }
        } else {
            setupPopupWindow();
            if (anchor == null || anchored) {
                int width = (int) (UiUtils.getScreenWidth() * 0.7f);
                popupWindow.setWidth(width);
                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            } else {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                        + anchor.getHeight());

                int pw = popupWindow.getWidth();
                contentView.measure(View.MeasureSpec.makeMeasureSpec(pw, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(UiUtils.getScreenHeight(), View.MeasureSpec.AT_MOST));
                int ph = contentView.getMeasuredHeight();

                int x = (UiUtils.getScreenWidth() - pw) / 2;
                int y = anchorRect.top - ph;
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            }
        }

    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * In dialog mode each call rebuilds alertDialog from the builder; popup mode fills the list
     * through a names-only adapter.
     */
    public void setItems(ArrayList<String> items) {
        if (isDialogMode()) {
            CharSequence[] list = items.toArray(new CharSequence[items.size()]);

            dialogBuilder.setItems(list, itemClickListener);
            alertDialog = dialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(true);
        } else {
            PopupListAdapter adapter = new PopupListAdapter(context, false);
            adapter.setNames(items);

            setupListView(adapter);
        }

    }

    public void setAnchored(boolean anchored) {
        this.anchored = anchored;
    }

    /**
     * Copies each CalendarInfo's id, display name and colour into a CalendarItem and shows them
     * through the same adapter type in both modes; in dialog mode alertDialog is rebuilt here as
     * well.
     */
    public void setEventItems(ArrayList<CalendarInfo> items) {
        ArrayList<CalendarItem> merged = new ArrayList<CalendarItem>();

        for (CalendarInfo item : items) {
            merged.add(new CalendarItem(item.id, item.displayName, item.color));
        }

        PopupListAdapter adapter = new PopupListAdapter(context, true);
        adapter.setItems(merged);

        if (isDialogMode()) {
            dialogBuilder.setAdapter(adapter, itemClickListener);
            alertDialog = dialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(true);
        } else {
            setupListView(adapter);
        }
    }

    public void setShowDelay(boolean showDelay) {
        this.showDelay = showDelay;
    }
}
