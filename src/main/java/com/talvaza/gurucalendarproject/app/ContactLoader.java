/*
 * Reads email addresses and photos from the contacts provider through the context that
 * ActivityRouter supplies. loadEmailContacts puts the photoUriColumn value into each ContactEntry,
 * and loadContactPhoto takes that same value back. Both must therefore agree with the version
 * choice made in ContactColumns.
 */
package com.talvaza.gurucalendarproject.app;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;

import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.contactautocomplete.ContactEntry;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ContactLoader {
    /**
     * Filled once at class load from ContactColumns, so those statics must already be set.
     * loadEmailContacts reads these columns by index: 0 display name, 1 email, 2 photo value.
     */
    private static final String[] EMAIL_PROJECTION;
    static {
        EMAIL_PROJECTION = new String[] {
            ContactColumns.displayNameColumn,
            ContactColumns.emailColumn,
            ContactColumns.photoUriColumn
        };
    }
    
    public static Bitmap loadContactPhoto(String photoUri) {
        Bitmap contactPhoto = null;
        
        AssetFileDescriptor afd = null;
        try {
            Uri thumbUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                thumbUri = Uri.parse(photoUri);
            } else {
                final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, photoUri);
                thumbUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
            }
            ContentResolver cr = ActivityRouter.getInstance().getContext().getContentResolver();
            afd = cr.openAssetFileDescriptor(thumbUri, "r");
            FileDescriptor fd = afd.getFileDescriptor();
            if (fd != null) contactPhoto = BitmapFactory.decodeFileDescriptor(fd, null, null);
        } catch (FileNotFoundException e) {
            // No photo
        } finally {
            // The descriptor is closed whether or not decoding succeeded, and a failure while
            // closing is ignored.
            if (afd != null) {
                try { afd.close(); } catch (IOException e) {};
            }
        }
        
        return contactPhoto;
    }
    
    /**
     * Returns every email row with a non-empty address. The CASE yields 1 for display names
     * without an @ and 2 for those with one, so named contacts come before names that are bare
     * addresses. Rows are then ordered by display name and address, with NOCASE applying to the
     * address key.
     */
    public static ArrayList<ContactEntry> loadEmailContacts() {
        ArrayList<ContactEntry> contacts = new ArrayList<ContactEntry>();
        ContentResolver cr = ActivityRouter.getInstance().getContext().getContentResolver();
        Cursor cur = cr.query(Email.CONTENT_URI, EMAIL_PROJECTION, Email.DATA + " NOT LIKE ''", null,
                "CASE WHEN " + ContactsContract.Contacts.DISPLAY_NAME + " NOT LIKE '%@%' THEN 1 ELSE 2 END, " +
                ContactsContract.Contacts.DISPLAY_NAME + ", " + Email.DATA + " COLLATE NOCASE");
        if (cur.moveToFirst()) {
            do {
                String email = cur.getString(1);
                String display = cur.getString(0);
                String uri = cur.getString(2);
                contacts.add(new ContactEntry(display, email, uri));
                
            } while (cur.moveToNext());
        }
        cur.close();
        
        return contacts;
    }
}
