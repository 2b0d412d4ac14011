/*
 * Builds a settings screen with sections for the background image, the theme, saving and loading
 * colors, per-area color editors and font sizes, and routes each row click to a popup list, a
 * confirm dialog, a file browser, an image picker or another activity. The three option lists hold
 * display labels whose positions are the integers stored in preferences, so each label updater
 * reads a stored index and shows the matching entry. Two bitmaps are decoded from fixed files on
 * external storage, and the image picker writes its cropped output to those same files. Color
 * preferences round-trip through plain text files of "KEY:value" lines, written by
 * saveColorsToFile and read back by loadColorsFromFile.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.dialog.FileBrowser;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.sync.ThemePresets;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class GUISettingActivity extends ThemeColorSettingActivity
{
    // app context
    Context appContext;
    
    // option lists
    ArrayList<String> visibilityOptions = null;
    /**
     * Ten labels; a stored BGIMAGE_TRANSPARENT index picks one, so index 0 shows "10%" and index 9
     * shows the fully transparent label.
     */
    ArrayList<String> transparencyOptions = null;
    /**
     * Entry positions match the THEME_SELECT preference and the switch in onThemeSelected: 0
     * default, 1 light, 2 dark and 3 blue presets.
     */
    ArrayList<String> themeOptions = null;
    
    // bitmaps
    Bitmap portraitBitmap;
    /**
     * Either bitmap stays null when its file is missing or cannot be decoded, and is re-read after
     * a new image is picked.
     */
    Bitmap landscapeBitmap;
    
    // bitmap image file path
    final static String portraitImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GuruCalendar/BGImage_Portrait.jpg";
    /**
     * Both paths are fixed under the GuruCalendar folder of external storage; pickBackgroundImage
     * asks the crop output to go here, and onActivityResult and loadBackgroundBitmaps read from
     * here, so all three must agree.
     */
    final static String landscapeImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GuruCalendar/BGImage_Landscape.jpg";

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        // Runs first because the steps below use the inherited menuAdapter and settingList.
        super.onCreate (savedInstanceState);
        this.getSupportActionBar().setTitle (getString(StringResourceIds.theme_color_setting));
        
        appContext = this.getApplicationContext();
            
        new ThemeLoader (1);
        setupActionBar();
            
        // Each section is a list of SettingItems wrapped in its own SettingMenuAdapter and
        // appended to menuAdapter, so sections appear in the order added: background, theme, file,
        // color, font.
        ArrayList<SettingItem> bgMenuList = new ArrayList<SettingItem>();
        bgMenuList.add (new SettingItem (this, SettingKey.BGIMAGE_VISIBILITY, 
                ItemViewType.RESULT, getString(StringResourceIds.menu_visibility), getString(StringResourceIds.menu_visibility_des)));
        bgMenuList.add (new SettingItem (this, SettingKey.BGIMAGE_TRANSPARENT, 
                ItemViewType.RESULT, getString(StringResourceIds.menu_transparent), getString(StringResourceIds.menu_transparent_des)));         
        bgMenuList.add (new SettingItem (this, SettingKey.BGIMAGE_SELECT, 
                ItemViewType.IMAGE, getString(StringResourceIds.menu_backgroundimage), getString(StringResourceIds.menu_backgroundimage_des)));
        SettingMenuAdapter adapter = new SettingMenuAdapter (this, this, bgMenuList);
        menuAdapter.addSection(getString(StringResourceIds.menusection_background), adapter);

        
        ArrayList<SettingItem> themeMenuList = new ArrayList<SettingItem>();
        themeMenuList.add (new SettingItem (this, SettingKey.THEME_SELECT, 
                ItemViewType.RESULT, getString(StringResourceIds.menu_theme), getString(StringResourceIds.menu_theme_des)));
        adapter = new SettingMenuAdapter (this, this, themeMenuList);
        menuAdapter.addSection (getString(StringResourceIds.menusection_theme), adapter);
        
        ArrayList<SettingItem> fileMenuList = new ArrayList<SettingItem>();
        fileMenuList.add (new SettingItem (this, SettingKey.COLOR_RESTORE_WIDGET, 
                ItemViewType.NORMAL, getString(StringResourceIds.restore_to_init), getString(StringResourceIds.menu_restore_to_init_des)));
        fileMenuList.add (new SettingItem (this, SettingKey.COLOR_SAVE_FILE, 
                ItemViewType.NORMAL, getString(StringResourceIds.menu_savetofile), getString(StringResourceIds.menu_savetofile_des)));
        fileMenuList.add (new SettingItem (this, SettingKey.COLOR_LOAD_FILE, 
                ItemViewType.NORMAL, getString(StringResourceIds.menu_readfromfile), getString(StringResourceIds.menu_readfromfile_des)));
        adapter = new SettingMenuAdapter (this, this, fileMenuList);
        menuAdapter.addSection (getString(StringResourceIds.menusection_file), adapter);
        
        // Every color row carries a SECTION_ key; onActionItemClick hands it to openColorSettings,
        // which passes its ordinal on to ColorSettingActivity.
        ArrayList<SettingItem> colorMenuList = new ArrayList<SettingItem>();
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_COMMON,
                ItemViewType.NORMAL, getString(StringResourceIds.colorsection_common), getString(StringResourceIds.menu_common_des)));
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_TOPAREA,
                ItemViewType.NORMAL, getString(StringResourceIds.colorsection_topmenu), getString(StringResourceIds.menu_topmenu_des)));
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_CALENDAR, 
                ItemViewType.NORMAL, getString(StringResourceIds.colorsection_calendar), getString(StringResourceIds.menu_calendar_des)));
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_DAYPOPUP, 
                ItemViewType.NORMAL, getString(StringResourceIds.colorsection_datepopup), getString(StringResourceIds.menu_datepopup_des)));    
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_LIST, 
                ItemViewType.NORMAL, getString(StringResourceIds.colorsection_list), getString(StringResourceIds.menu_list_des)));
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_TODO, 
                ItemViewType.NORMAL, getString(StringResourceIds.task), getString(StringResourceIds.menu_task_des)));
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_POPUPMENU, 
                ItemViewType.NORMAL, getString(StringResourceIds.colorsection_popup), getString(StringResourceIds.menu_popup_des)));
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_ADDEVENTTODO, 
                ItemViewType.NORMAL, getString(StringResourceIds.colorsection_addmodify), getString(StringResourceIds.menu_addmodify_des)));
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_PERIODVIEW, 
                ItemViewType.NORMAL, getString(StringResourceIds.colorsection_period), getString(StringResourceIds.menu_period_des)));
        colorMenuList.add (new SettingItem (this, SettingKey.SECTION_SLIDEMENU, 
                ItemViewType.NORMAL, getString(StringResourceIds.colorsection_slidemenu), getString(StringResourceIds.menu_slidemenu_des)));
        adapter = new SettingMenuAdapter (this, this, colorMenuList);
        menuAdapter.addSection (getString(StringResourceIds.menusection_color), adapter);
              
        ArrayList<SettingItem> fontMenuList = new ArrayList<SettingItem>();
        // Seek bar rows take two extra integers; the day-of-week and date rows share 40 and 15,
        // while the title row uses 20 and 9.
        fontMenuList.add (new SettingItem (this, SettingKey.FONT_DAYOFWEEK_SIZE, 
                ItemViewType.SEEKBAR, getString(StringResourceIds.menu_dayfontsize), "", 40, 15));
        fontMenuList.add (new SettingItem (this, SettingKey.FONT_DATE_SIZE, 
                ItemViewType.SEEKBAR, getString(StringResourceIds.menu_datefontsize), "", 40, 15));
        fontMenuList.add (new SettingItem (this, SettingKey.FONT_TITLE_SIZE, 
                ItemViewType.SEEKBAR, getString(StringResourceIds.menu_titlefontsize), "", 20, 9));
        adapter = new SettingMenuAdapter (this, this, fontMenuList);
        menuAdapter.addSection (getString(StringResourceIds.menusection_font), adapter);
        
        // Fills the option lists, which the label updaters index into, so this must happen before
        // any of them runs.
        initOptionLists();
        loadBackgroundBitmaps();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) 
    {
        // Cancelled picks are ignored; the request code, set in pickBackgroundImage, tells which
        // of the two files to read.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
            case 1 :    // portrait background image picked
                if (data != null)
                {
                    try
                    {
                        // Reads the file the crop wrote to the fixed path instead of data from the
                        // returned intent; decodeFile gives null if the file cannot be decoded,
                        // and the list is redrawn so the image row shows the new bitmap.
                        portraitBitmap = BitmapFactory.decodeFile (portraitImagePath);
                        menuAdapter.notifyDataSetChanged();                           
                    }
                    catch (OutOfMemoryError e)
                    {
                        // An image too large to decode only produces a toast, and the bitmap keeps
                        // its earlier value.
                        e.printStackTrace();
                        String message = StringUtils.getStringResource (StringResourceIds.error_outofmemory);
                        Toast.makeText (appContext, message, Toast.LENGTH_LONG).show();
                    }
                }
                break;
                
            case 2 :    // landscape background image picked
                if (data != null)
                {
                    try
                    {
                        // Same steps as the portrait case, reading the landscape file instead.
                        landscapeBitmap = BitmapFactory.decodeFile (landscapeImagePath);
                        menuAdapter.notifyDataSetChanged();                                   
                    }
                    catch (OutOfMemoryError e)
                    {
                        e.printStackTrace();
                        String message = StringUtils.getStringResource (StringResourceIds.error_outofmemory);
                        Toast.makeText (appContext, message, Toast.LENGTH_LONG).show();
                    }                    
                }
                break;
            }
        }
    }    
    
    /**
     * Entry order in each list is the position stored in preferences, so reordering changes what
     * existing stored values mean.
     */
    private void initOptionLists()
    {
        // Background visibility options
        visibilityOptions = new ArrayList<String>();
        visibilityOptions.add (getString (StringResourceIds.invisible));
        visibilityOptions.add (getString (StringResourceIds.visible));

        // Background transparency options
        transparencyOptions = new ArrayList<String>();
        transparencyOptions.add ("10%");
        transparencyOptions.add ("20%");
        transparencyOptions.add ("30%");
        transparencyOptions.add ("40%");
        transparencyOptions.add ("50%");
        transparencyOptions.add ("60%");
        transparencyOptions.add ("70%");
        transparencyOptions.add ("80%");
        transparencyOptions.add ("90%");
        transparencyOptions.add ("100%(" + getString (StringResourceIds.transparent) + ")");        

        // Theme options
        themeOptions = new ArrayList<String>();
        themeOptions.add (getString (StringResourceIds.theme_basic));
        themeOptions.add (getString (StringResourceIds.theme_white));
        themeOptions.add (getString (StringResourceIds.theme_black));
        themeOptions.add (getString (StringResourceIds.theme_metal));        
    }
    
    private void loadBackgroundBitmaps()
    {
        // Both are cleared first; if decoding the portrait file throws, neither bitmap keeps an
        // old value, while a failure on the landscape file still leaves the portrait bitmap set.
        portraitBitmap = null;
        landscapeBitmap = null;

        try
        {
            portraitBitmap = BitmapFactory.decodeFile (portraitImagePath);
            landscapeBitmap = BitmapFactory.decodeFile(landscapeImagePath);                 
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
            String message = StringUtils.getStringResource (StringResourceIds.error_outofmemory);
            Toast.makeText (appContext, message, Toast.LENGTH_LONG).show();
        }         
    }
    
    public void updateVisibilityLabel (SettingKey key, View v)
    {
        // An unset preference reads as 0, which shows the first entry, the invisible label.
        int bgImageType = Preferences.getInt2 ("BGIMAGE_VISIBILITY", 0);
        String label = visibilityOptions.get(bgImageType);
        TextView tv = (TextView)v.findViewById(ResourceIds.tvResult);
        tv.setText (label);
    }
    
    public void updateTransparencyLabel (SettingKey key, View v)
    {
        // An unset preference reads as 5, which shows "60%".
        int bgImageTransparent = Preferences.getInt2 ("BGIMAGE_TRANSPARENT", 5);
        String label = transparencyOptions.get(bgImageTransparent);
        TextView tv = (TextView)v.findViewById(ResourceIds.tvResult);
        tv.setText (label);
    }
    
    public void updateThemeLabel (SettingKey key, View v)
    {
        // An unset preference reads as 0, which shows the basic theme label.
        int selectTheme = Preferences.getInt2 ("THEME_SELECT", 0);
        String label = themeOptions.get(selectTheme);
        TextView tv = (TextView)v.findViewById(ResourceIds.tvResult);
        tv.setText (label);      
    }
    
    @Override
    public void onResultItemClick (SettingKey key, ItemViewType itemType, View v) 
    {
        // Only the three RESULT-type rows pick a list here.
        ArrayList<String> labels = null;
        switch (key)
        {
        case BGIMAGE_VISIBILITY :
            labels = visibilityOptions;
            break;                      
        case BGIMAGE_TRANSPARENT :
            labels = transparencyOptions;
            break;
        case THEME_SELECT :
            labels = themeOptions;
            break;                   
        }

        // The key's ordinal goes to the listener so it knows which setting the chosen position
        // belongs to, and the row view v lets that label be refreshed in place.
        int type = key.ordinal();  
        PopupMenu popup = new PopupMenu (this, false, true);
        popup.setOnItemSelectedListener (new ThemeSelectListener (this, type, v));
        popup.setItems (labels);
        popup.setShowDelay (false);
        popup.show (v);
    }      

    
    @Override
    public void onActionItemClick (SettingKey key, ItemViewType itemType, View v)
    {
        // Action rows cover the image picker menu, restore, save, load and ten color sections, all
        // of which open the same ColorSettingActivity with their own key.
        switch (key)
        {
        case BGIMAGE_SELECT :
            showBackgroundImageMenu (v);
            break;
        case COLOR_RESTORE_WIDGET :
            confirmRestoreDefaults();
            break;
        case COLOR_SAVE_FILE :
            saveColorsToFile();
            break;
        case COLOR_LOAD_FILE :
            showColorFileChooser();
            break;
        case SECTION_TOPAREA : 
        case SECTION_CALENDAR :
        case SECTION_DAYPOPUP :
        case SECTION_LIST :
        case SECTION_TODO :
        case SECTION_COMMON :
        case SECTION_POPUPMENU :
        case SECTION_ADDEVENTTODO :
        case SECTION_PERIODVIEW :
        case SECTION_SLIDEMENU :
            openColorSettings (key);
            break;
        }
    }
    
    private void confirmRestoreDefaults()
    {
        String message = getString(StringResourceIds.notify_reset_continue);
        String title = getString (StringResourceIds.confirm);
        // The SettingsRefreshListener receives the answer; touches outside are disabled so the
        // dialog needs an explicit choice.
        ConfirmDialog dialog = new ConfirmDialog (this, StyleResources.PopupTheme, title, message, null, true, true);
        dialog.setCallback (new SettingsRefreshListener (this));
        dialog.setCancelOnTouchOutside (false);
        dialog.show();          
    }
    
    private void saveColorsToFile()
    {
        // The folder is created only when storage is writable; if it is missing, the PrintWriter
        // constructor below throws FileNotFoundException, an IOException, which leads to the
        // failure message.
        if (UiUtils.isExternalStorageWritable())
        {
            Environment.getExternalStorageState();
            File rootDir = new File (Environment.getExternalStorageDirectory(), "GuruCalendar");
            if (rootDir.exists() == false)
                rootDir.mkdirs();
        }

        File outputFile = null;
        String path = null;
        String message = null;
        
        String title = getString (StringResourceIds.confirm);
        try
        {        
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GuruCalendar/";
            
            Calendar cal = Calendar.getInstance();
            // The month is zero-based, so one is added, and each part is padded to two digits:
            // month index 2 becomes "03", day 7 becomes "07", and 9:05 becomes "0905".
            String dates = cal.get (Calendar.YEAR) + String.format ("%02d%02d", (1 + cal.get (Calendar.MONTH)), (cal.get (Calendar.DAY_OF_MONTH)));
            String times = String.format ("%02d%02d", cal.get (Calendar.HOUR_OF_DAY), cal.get (Calendar.MINUTE));

            // The name has minute resolution, so two saves in the same minute write to the same
            // file, which PrintWriter truncates.
            String fileName = "colorinfo_" + dates + "_" + times + ".dat";
            outputFile = new File (path, fileName);
            PrintWriter out = new PrintWriter (outputFile);
            
            SharedPreferences pref = Preferences.getPrefs();
            // Only keys starting with "COLOR_" are written, one "key:value" line each, with the
            // value from toString; loadColorsFromFile reads the same prefix back and parses the
            // value as an int.
            Map<String, ?> keys = pref.getAll();
            for (Map.Entry<String, ?> entry : keys.entrySet())
            {
                String key = entry.getKey();
                if (key.startsWith ("COLOR_"))
                {
                    String value = entry.getValue().toString();
                    String outLine = key + ":" + value;
                    out.println(outLine);
                }
            }           
            out.close();
            
            // On success the message names the file and the folder path goes to the dialog; on
            // failure path is reset to null.
            message = getString (StringResourceIds.notify_filesaved) + "(" + fileName + ")";
        } 
        catch (IOException e1)
        {
            message = getString (StringResourceIds.error_sdcardsavefail);
            path = null;
        }
        
        ConfirmDialog dialog = new ConfirmDialog (this, StyleResources.PopupTheme, title, message, path, true, false);
        dialog.setCancelOnTouchOutside (false);
        dialog.show();
    }
    
    private void showColorFileChooser()
    {
        // The browser opens in the folder saveColorsToFile writes to and filters on ".dat", so
        // saved color files are listed.
        String path = Environment.getExternalStorageDirectory() + "//GuruCalendar//";   
        FileBrowser fileDlg = new FileBrowser (this, new File (path), ".dat");
        fileDlg.addFileListener (new FileSelectCallback (this));
        fileDlg.setDirectoriesOnly (false);
        fileDlg.show2();        
    }

    private void openColorSettings (SettingKey key)
    {
        Intent intent = new Intent (this, ColorSettingActivity.class);
        // The ordinal in the "TYPE" extra tells ColorSettingActivity which color section to show.
        intent.putExtra("TYPE", key.ordinal());
        startActivity (intent);
    }
    
    private void showBackgroundImageMenu (View v)
    {
        PopupMenu popup = new PopupMenu (this, false, true);
        // The first entry is the portrait image and the second the landscape image; the chosen
        // position goes to BackgroundVisibilityListener.
        popup.setOnItemSelectedListener (new BackgroundVisibilityListener (this));
        ArrayList<String> imageTypes = new ArrayList<String>();
        imageTypes.add (getString (StringResourceIds.portrait) + " " + getString (StringResourceIds.background_image));
        imageTypes.add (getString (StringResourceIds.landscape) + " " + getString (StringResourceIds.background_image));
        popup.setItems (imageTypes);
        popup.setShowDelay (false);
        popup.show (v);          
    }

    private void setupActionBar()
    {
        // Paints the root layout and the inherited list white.
        final LinearLayout linearWidget = (LinearLayout) findViewById(ResourceIds.linearMain);
        linearWidget.setBackgroundColor(Color.WHITE);
        settingList.setBackgroundColor(Color.WHITE);
    }

    final void onThemeSelected (SettingKey key, int position, View v)
    {
        // Stores the position before the label refresh, since updateThemeLabel reads it back from
        // preferences.
        Preferences.putInt ("THEME_SELECT", position);
        updateThemeLabel (key, v);

        // Each position applies one preset; any position outside 0 to 3 falls back to the default
        // preset.
        switch (position)
        {
        case 0 :
            ThemePresets.applyDefaultTheme();
            break;
        case 1 :
            ThemePresets.applyLightTheme();
            break;
        case 2 :
            ThemePresets.applyDarkTheme();
            break;
        case 3 :
            ThemePresets.applyBlueTheme();
            break;
        default :
            ThemePresets.applyDefaultTheme();
            break;
        }
        
        String title = getString (StringResourceIds.confirm);
        // The confirmation names the applied theme using the same position, e.g. position 2 shows
        // the black theme label.
        String message = getString (StringResourceIds.notify_appliedtheme) + "(" + themeOptions.get (position) + ")";
        ConfirmDialog dialog = new ConfirmDialog (this, StyleResources.PopupTheme, title, message, null, true, false);
        dialog.setCancelOnTouchOutside (false);
        dialog.show();        
    }          
    
    void onVisibilitySelected (SettingKey key, int position, View v)
    {
        // Stores the choice, then the label refresh reads it back.
        Preferences.putInt ("BGIMAGE_VISIBILITY", position);
        updateVisibilityLabel (key, v);
    }
    
    void onTransparencySelected (SettingKey key, int position, View v)
    {
        Preferences.putInt ("BGIMAGE_TRANSPARENT", position);
        updateTransparencyLabel (key, v);  
    }
    
    void pickBackgroundImage (boolean portrait)
    {
        // Request code 1 is portrait and 2 is landscape, matching the cases in onActivityResult.
        int type = portrait ? 1 : 2;
        
        String path;
        if (portrait)
            path = portraitImagePath;
        else
            path = landscapeImagePath;
        
        // The folder must exist so the cropper can write its output file there.
        File rootDir = new File (Environment.getExternalStorageDirectory(), "GuruCalendar");             
        if (rootDir.exists() == false)
            rootDir.mkdirs();

        Intent intent = new Intent (Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType ("image/*");

        // Asks the picker to crop and save a JPEG to the fixed file URI; with return-data false
        // the result arrives through that file rather than inside the intent.
        intent.putExtra("crop", "true");
        intent.putExtra ("output", Uri.parse ("file:" + path));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());        

        int aspectX, aspectY;
        // Landscape swaps width and height, and the touch size is subtracted from the second side;
        // with a 1080 by 1920 screen and a touch size of 144, portrait asks for 1080:1776 and
        // landscape for 1920:936.
        if (portrait == true)
        {
            aspectX = UiUtils.getScreenWidth();
            aspectY = UiUtils.getScreenHeight() - UiUtils.getTouchSizePx();
        }
        else
        {
            aspectX = UiUtils.getScreenHeight();
            aspectY = UiUtils.getScreenWidth() - UiUtils.getTouchSizePx();            
        }
        
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);         
        intent.putExtra("scale", true);
        intent.putExtra ("noFaceDetection", true);
        intent.putExtra ("return-data", false);
                                
        startActivityForResult (intent, type);                    
    }
    
    void loadColorsFromFile (String fileName)
    {
        String title = getString (StringResourceIds.confirm);
        FileInputStream fis = null;
        String message = null;

        try
        {
            File colorFile = new File (fileName);
            fis = new FileInputStream (colorFile);
            InputStreamReader isr = new InputStreamReader (fis);
            BufferedReader br = new BufferedReader (isr);
    
            String inline;
            // Each "COLOR_" line splits at its first colon, so "COLOR_A:255" stores key COLOR_A
            // with value 255; other lines are skipped.
            while ((inline = br.readLine()) != null)
            {
                if (inline.startsWith ("COLOR_"))
                {
                    int pos = inline.indexOf (":");
                    String key = inline.substring (0, pos);
                    // A value that is not an integer, or a line without a colon, throws and ends
                    // the loop, but keys stored before that line stay saved.
                    int value = Integer.valueOf (inline.substring (pos + 1, inline.length()));
                    Preferences.putInt (key, value);
                }
            }
            
            br.close();
            isr.close();
            fis.close();
            // The applied-colors message appears only when every line was read and parsed.
            message = getString (StringResourceIds.notify_appliedcolor);            
        }
        catch (Exception e)
        {
            // On failure only the underlying stream is closed, and any close error is ignored so
            // the read-failure message is still shown.
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e2)
                {
                }
            }
            e.printStackTrace();
            message = getString (StringResourceIds.error_readfilefail);    
        }
        
        ConfirmDialog dialog = new ConfirmDialog (this, StyleResources.PopupTheme, title, message, null, true, false);
        dialog.setCancelOnTouchOutside (false);
        dialog.show();
    }      
}
