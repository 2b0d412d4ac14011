package com.talvaza.gurucalendarproject.dialog;

import java.io.File;

/**
 * Receives the file chosen in a file browser.
 */
public interface FileListener {
    void onFileSelected(File file);
}
