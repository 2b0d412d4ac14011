package com.talvaza.gurucalendarproject.dialog;

import java.io.File;

/**
 * Receives the directory chosen in a file browser.
 */
public interface DirectoryListener {
    void onDirectorySelected(File directory);
}
