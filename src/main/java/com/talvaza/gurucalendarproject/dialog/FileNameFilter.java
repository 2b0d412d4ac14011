package com.talvaza.gurucalendarproject.dialog;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Decides which directory entries the file browser lists. Unreadable entries are always hidden. In
 * directories-only mode only directories pass; otherwise directories pass, and files pass when no
 * extension filter is set or the lower-cased name ends with it.
 */
class FileNameFilter implements FilenameFilter {

    final FileBrowser owner;

    FileNameFilter(FileBrowser owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        boolean result = false;

        File file = new File(dir, filename);
        boolean readPermission = file.canRead();

        if (readPermission) {
            if (owner.directoriesOnly) {
                result = file.isDirectory();
            } else {
                // check if file is matching the extension filter
                boolean acceptByExtension = true;

                if (owner.extensionFilter != null) {
                    // A plain suffix test against the already lower-cased filter, e.g. "Work.SDF"
                    // with filter "sdf" passes; the dot is not required.
                    acceptByExtension = filename.toLowerCase().endsWith(owner.extensionFilter);
                }
                result = acceptByExtension || file.isDirectory();
            }
        }

        return result;
    }
};
