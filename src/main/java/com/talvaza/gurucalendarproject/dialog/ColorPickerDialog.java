/*
 * Color picker popup with three palettes (favorite, recent and a fixed basic set) shown in one
 * ListView through a ColorPickerAdapter. The constructor styles the fixed views, restores the last
 * palette index from Preferences, and wires the tab, list, cancel and custom-color buttons to
 * small listener classes. Those listeners call back into showPalette, onColorSelected or cancel. A
 * chosen color goes to a ColorSelectListener set through setCallback. Without one, the color is
 * stored as recent and applied to the host activity chosen by targetType, using the target from
 * setColorTarget or setWidgetTarget, which must be set before a color is picked.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.ColorKey;
import com.talvaza.gurucalendarproject.ColorSettingActivity;
import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.util.UiUtils;
import com.talvaza.gurucalendarproject.widget.WidgetConfigureActivity;

public class ColorPickerDialog extends Dialog {
  /**
   * Current palette index: 1 favorite, 2 recent, 3 basic; it is saved to Preferences only on the
   * no-callback path of onColorSelected.
   */
  int paletteMode;
  /**
   * Selects the host activity in onColorSelected; any value other than 1 or 2 applies nothing but
   * still closes the picker.
   */
  int targetType;
  int widgetId;
  /**
   * Starting color handed to the custom color dialog; picking a color does not update it.
   */
  int currentColor;
  /**
   * View passed back to the host activity with the chosen color; both target setters write it, so
   * the last call wins.
   */
  private View colorTargetView;
  private ColorKey colorTargetItem;
  Context context;
  ColorPickerAdapter adapter;
  ListView listView;
  /**
   * Null by default; when set, it replaces the whole recent-color and activity path.
   */
  ColorSelectListener callback;
  Button favoriteButton;
  Button recentButton;
  Button basicButton;

  public ColorPickerDialog(Context context, int theme, int selectedColor, int type) {
    super(context, theme);
    // The layout is installed first so that every findViewById below, including those in
    // applyStyle, can resolve.
    setContentView(LayoutResources.popup_colorpicker);
    this.context = context;
    currentColor = selectedColor;
    targetType = type;
    callback = null;
    // The adapter is created before showPalette, which fills adapter.items, and is attached to the
    // list afterwards.
    adapter = new ColorPickerAdapter(context, this);

    // listView must be assigned before applyStyle, which sets its background.
    listView = (ListView)findViewById(ResourceIds.listColor);

    applyStyle();

    // Restores the last saved tab; an index other than 1, 2 or 3 leaves the list empty but still
    // notifies the adapter.
    paletteMode = Preferences.getTabIndex();
    favoriteButton = (Button)findViewById(ResourceIds.btnFavorite);
    recentButton = (Button)findViewById(ResourceIds.btnRecent);
    basicButton = (Button)findViewById(ResourceIds.btnBasic);
    // showPalette needs the three button fields, so they are looked up first.
    showPalette(paletteMode);

    listView.setAdapter(adapter);
    // Rows are split by a one-pixel divider of a fixed opaque color.
    listView.setDivider(new ColorDrawable(0xFFD7D7D7));
    listView.setDividerHeight(1);

    listView.setOnItemClickListener(new ColorItemClickListener(this));
    favoriteButton.setOnClickListener(new ShowFavoritePaletteListener(this));
    recentButton.setOnClickListener(new ShowRecentPaletteListener(this));
    basicButton.setOnClickListener(new ShowBasicPaletteListener(this));

    ((LinearLayout)findViewById(ResourceIds.btnCancel)).setOnClickListener(new ColorPickerCancelListener(this));
    ((LinearLayout)findViewById(ResourceIds.btnConfirm)).setOnClickListener(new CustomColorClickListener(this));
  }

  /**
   * Uses fixed colors rather than ThemeColors, so the picker looks the same whatever theme values
   * are loaded.
   */
  private void applyStyle() {
    LinearLayout layoutOutter = (LinearLayout)findViewById(ResourceIds.layoutOutter);
    LinearLayout linearTopBorder = (LinearLayout)findViewById(ResourceIds.linearTopBorder);
    LinearLayout btnCancel = (LinearLayout)findViewById(ResourceIds.btnCancel);
    LinearLayout btnConfirm = (LinearLayout)findViewById(ResourceIds.btnConfirm);

    layoutOutter.setBackgroundColor(0xFFFFFFFF);
    linearTopBorder.setBackgroundColor(0xFF33B5E5);
    btnCancel.setBackgroundColor(0xFFFFFFFF);
    btnConfirm.setBackgroundColor(0xFFFFFFFF);

    Button btn1 = (Button)findViewById(ResourceIds.btnFavorite);
    btn1.setBackgroundColor(0xFFFFFFFF); btn1.setTextColor(0xFF000000);

    Button btn2 = (Button)findViewById(ResourceIds.btnRecent);
    btn2.setBackgroundColor(0xFFFFFFFF); btn2.setTextColor(0xFF000000);

    Button btn3 = (Button)findViewById(ResourceIds.btnBasic);
    btn3.setBackgroundColor(0xFFFFFFFF); btn3.setTextColor(0xFF000000);

    TextView tvTitle = (TextView)findViewById(ResourceIds.tvTitle);
    tvTitle.setTextColor(0xFF33B5E5);

    TextView tvCancel = (TextView)findViewById(ResourceIds.tvCancel);
    tvCancel.setTextColor(0xFF404040);

    TextView tvOK = (TextView)findViewById(ResourceIds.tvConfirm);
    tvOK.setTextColor(0xFF404040);

    listView.setBackgroundColor(0xFFFFFFFF);
  }

  /**
   * Handles a color chosen from either the list or the custom dialog. With a callback, only the
   * callback receives the color and nothing is saved. Otherwise the color is added to the recent
   * colors and the current tab is saved before the activity is updated.
   */
  public void onColorSelected(int color) {
    if (callback != null) {
      callback.onColorPicked(color);
      // cancel() rather than dismiss(), so a cancel listener on the picker also fires after a
      // pick.
      cancel();
    }
    else {
      Preferences.addRecentColor(color);
      Preferences.setTabIndex(paletteMode);

      // 1: opened from the color settings screen, 2: from the widget configuration
      if (targetType == 1) {
        ((ColorSettingActivity)context).applyColor(colorTargetItem, color, colorTargetView);
      }
      else if (targetType == 2) {
        ((WidgetConfigureActivity)context).applyColor(widgetId, color, colorTargetView);
      }

      // The picker closes after every selection, even when targetType matches neither activity.
      cancel();
    }
  }

  /**
   * Records the widget whose color is being chosen; it is used when targetType is 2.
   */
  public void setWidgetTarget(int widgetId, View target) {
    this.widgetId = widgetId;
    colorTargetView = target;
  }

  /**
   * Records the color key and its view; they are used when targetType is 1.
   */
  public void setColorTarget(ColorKey item, View target) {
    colorTargetItem = item;
    colorTargetView = target;
  }

  public void setCallback(ColorSelectListener listener) {
    callback = listener;
  }

  /**
   * Rebuilds the list for tab 1, 2 or 3. It clears the items, highlights the matching tab button,
   * leaves the other two plain, and adds one ColorEntry per color, tagged with the tab index. The
   * clear happens inside each branch, so an unknown index keeps the previous items.
   */
  public void showPalette(int tabIndex) {
    paletteMode = tabIndex;

    if (tabIndex == 1) {
      adapter.items.clear();
      UiUtils.setPressedBackground(favoriteButton, 0xFF33B5E5); UiUtils.setPressedBackground(recentButton, 0xFFFFFFFF); UiUtils.setPressedBackground(basicButton, 0xFFFFFFFF);

      for (Integer c : Preferences.getFavoriteColors()) {
        adapter.addItem(new ColorEntry(tabIndex, c));
      }
    }
    else if (tabIndex == 2) {
      adapter.items.clear();
      UiUtils.setPressedBackground(favoriteButton, 0xFFFFFFFF); UiUtils.setPressedBackground(recentButton, 0xFF33B5E5); UiUtils.setPressedBackground(basicButton, 0xFFFFFFFF);

      for (Integer c : Preferences.getRecentColors()) {
        adapter.addItem(new ColorEntry(tabIndex, c));
      }
    }
    else if (tabIndex == 3) {
      adapter.items.clear();
      UiUtils.setPressedBackground(favoriteButton, 0xFFFFFFFF); UiUtils.setPressedBackground(recentButton, 0xFFFFFFFF); UiUtils.setPressedBackground(basicButton, 0xFF33B5E5);

      // OR-ing with 0xFF000000 sets the top (alpha) byte to 0xFF, so every basic entry is fully
      // opaque.
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFFAFB0 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFFAFD8 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFEEB7B4 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFF2CFA5 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFCFFB0 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFAEE4FF | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFB5C7ED | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFC4F4FE | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFBEE9B4 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFDFA87 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFCC6F7 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFCAA6FE | 0xFF000000));

      adapter.addItem(new ColorEntry(tabIndex, 0xFFFFAFD8 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFAFFFBA | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFE2FFAF | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFCFFB0 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFF2CFA5 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFFE4AF | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFF83A7A3 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFACB890 | 0xFF000000));

      adapter.addItem(new ColorEntry(tabIndex, 0xFF000000 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFDFDFDF | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFEBEBEB | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFF33B5E5 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFFFFFF | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFF0000 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFF9C00 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFFFFFF00 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFF009C00 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFF0000FF | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFF000063 | 0xFF000000));
      adapter.addItem(new ColorEntry(tabIndex, 0xFF9C00FF | 0xFF000000));
    }

    // Runs for every index so the ListView redraws from the current items.
    adapter.notifyDataSetChanged();
  }
}
