package com.talvaza.gurucalendarproject.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;

import com.talvaza.gurucalendarproject.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One-directory list dialog. Picking a directory reopens the dialog on it; picking a file notifies
 * the file listeners.
 */
public class FileBrowser {

    private final String tag = getClass().getName();

    File currentDir;

    private CallbackList<FileListener> fileListeners = new CallbackList<FileListener>();

    private CallbackList<DirectoryListener> directoryListeners = new CallbackList<DirectoryListener>();

    String[] items;

    private final Activity activity;

    String extensionFilter;
    boolean directoriesOnly;

    public FileBrowser(Activity activity, File defaultPath, String extension) {
        this.activity = activity;
        // A start path that does not exist falls back to the external storage root.
        if (!defaultPath.exists()) {
            defaultPath = Environment.getExternalStorageDirectory();
        }

        // A null or empty extension leaves the filter unset, so every readable file is listed.
        if (!StringUtils.isEmpty(extension)) {
            this.setExtensionFilter(extension);
        }

        // show on current directory
        navigateTo(defaultPath);
    }

    void notifyFileSelected(File file) {
        fileListeners.forEach(new FileSelectedNotifier(this, file));
    }

    File resolveFile(String path) {
        File file;

        // if dotdot then navigate to parent directory
        if (path.equals("..")) {
            // '..' is only offered when getParentFile is non-null, so this never returns null for
            // listed items.
            file = currentDir.getParentFile();
        } else {
            // path should be considered as a file name
            file = new File(currentDir, path);
        }

        return file;
    }

    void notifyDirectorySelected(File file) {
        directoryListeners.forEach(new DirectorySelectedNotifier(this, file));
    }

    /**
     * Refresh contents of file browser with given directory.
     */
    final void navigateTo(File dir) {
        currentDir = dir;

        List<String> options = new ArrayList<String>();

        boolean directoryExists = dir.exists();

        if (directoryExists) {
            if (dir.getParentFile() != null) {
                options.add("..");
            }

            String[] options2 = dir.list(new FileNameFilter(this));
            if (options2 != null)
            for (String optn : options2) {
                options.add(optn);
            }
        }

        // The dialog's click position indexes items, so it must stay in the order createDialog
        // passed in.
        items = options.toArray(new String[0]);
    }

    /**
     * Shows file browser dialog with current directory contents.
     */
    public Dialog createDialog() {
        // create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(currentDir.getPath());

        // The positive button appears only in directories-only mode; files can't be chosen then.
        if (directoriesOnly) {
            // in order to select current directory, create a positive button
            builder.setPositiveButton("Select directory", new SelectDirectoryClickListener(this));
        }

        // set list items
        builder.setItems(items, new FileItemClickListener(this));
        return builder.show();
    }

    /**
     * Subscribe for notification when file is selected by user.
     */
    public void addFileListener(FileListener listener) {
        fileListeners.add(listener);
    }

    /**
     * Sets extension filter (files without matching extension will not be shown in dialog). Extension should not
     * contain '*' nor '?' like tokens. For example, instead of '*.sdf' just use 'sdf'.
     */
    public void setExtensionFilter(String extension) {
        // Stored lower-cased to match the lower-cased names in FileNameFilter. Matching is a plain
        // suffix: 'sdf' also accepts 'xsdf'.
        this.extensionFilter = (extension != null) ? extension.toLowerCase() : extension;
    }

    /**
     * Set whether to show only directories in dialog. If directoiesOnly is true then user can only select directories
     * from the file browser dialog.
     */
    public void setDirectoriesOnly(boolean directoriesOnly) {
        this.directoriesOnly = directoriesOnly;
    }

    public void show2() {
        createDialog().show();
    }
}
