package com.talvaza.gurucalendarproject.dialog;

import java.io.File;

/**
 * Holds one chosen directory and delivers it to each directory listener it is applied to; the
 * owner reference is stored but not read here.
 */
class DirectorySelectedNotifier implements ItemCallback<DirectoryListener> {

    final FileBrowser owner;
    final File directory;

    DirectorySelectedNotifier(FileBrowser owner, File file) {
        this.owner = owner;
        this.directory = file;
    }

    @Override
    public void accept(DirectoryListener directoryListener) {
        directoryListener.onDirectorySelected(directory);
    }
}
