/*
 * Holds the contact column names that ContactLoader's email query reads, as statics set by the
 * constructor. Only photoUriColumn depends on the flag: true gives the email row's thumbnail URI,
 * false gives the contact id, which loadContactPhoto turns into a photo URI.
 */
package com.talvaza.gurucalendarproject.app;

import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Contacts;

public class ContactColumns {
    public static String idColumn;
    public static String lookupColumn;
    public static String contactIdColumn;
    public static String displayNameColumn;
    public static String emailColumn;
    public static String photoUriColumn;
    
    public ContactColumns(boolean aboveHoneycomb) {
        displayNameColumn = Contacts.DISPLAY_NAME;
        emailColumn = Email.DATA;
        photoUriColumn = aboveHoneycomb ? Email.PHOTO_THUMBNAIL_URI : Email.CONTACT_ID;
        idColumn = Contacts._ID;
        lookupColumn = Contacts.LOOKUP_KEY;
        contactIdColumn = Email.CONTACT_ID;
    }
}
