package com.talvaza.gurucalendarproject.dialog;

import java.io.File;

/**
 * Holds one chosen file and delivers it to each file listener it is applied to; the owner is
 * stored but not read.
 */
class FileSelectedNotifier implements ItemCallback<FileListener> {

    final FileBrowser owner;
    final File file;

    FileSelectedNotifier(FileBrowser owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void accept(FileListener listener) {
        listener.onFileSelected(file);
    }
}
