/*
 * Tests ContactLoader against email rows inserted through the app's ContentResolver. It also tests
 * the data store's attendee list, which fills each attendee with data from the contact whose
 * address matches. addEmail writes one row per call, with contact id, display name, address and a
 * photo thumbnail URI built from the id.
 */
package com.talvaza.gurucalendarproject.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;

import com.talvaza.gurucalendarproject.contactautocomplete.ContactEntry;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventSummary;

import stubs.providers.StandInProviders;

@RunWith(RobolectricTestRunner.class)
public class ContactLoaderTest {

	/**
	 * The photo URI embeds the contact id, which is what lets the attendee test expect contact 7's
	 * URI for Bob.
	 */
	static void addEmail(ContentResolver resolver, long contactId, String name, String email) {
		ContentValues v = new ContentValues();
		v.put("contact_id", contactId);
		v.put("display_name", name);
		v.put("data1", email);
		v.put("photo_thumb_uri", "content://com.android.contacts/contacts/" + contactId + "/photo");
		resolver.insert(Email.CONTENT_URI, v);
	}

	@Test
	public void emailContactsComeNamedFirstWithoutEmptyAddresses() throws Exception {
		StandInProviders.register();
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		addEmail(resolver, 1, "zed@mail.example", "zed@mail.example");
		addEmail(resolver, 2, "Bob", "bob@mail.example");
		addEmail(resolver, 3, "Ann", "");
		addEmail(resolver, 4, "Amy", "amy@mail.example");

		List<ContactEntry> contacts = ContactLoader.loadEmailContacts();
		// Four rows go in and three come out, because Ann's empty address is dropped.
		assertEquals(3, contacts.size());
		// The expected order is Amy, Bob, then contact 1, whose display name is only its address.
		assertEquals("Amy", contacts.get(0).getName());
		assertEquals("bob@mail.example", contacts.get(1).getEmail());
		assertEquals("zed@mail.example", contacts.get(2).getName());

		// a contact without a photo gives none
		assertNull(ContactLoader.loadContactPhoto(contacts.get(1).getPhotoUri()));
		// once it has one, the photo comes back
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 6×4 PNG is stored in the data15 column at Bob's photo URI, and loadContactPhoto must
		// decode it back to those sizes.
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ContentValues photo = new ContentValues();
		photo.put("data15", png.toByteArray());
		resolver.insert(Uri.parse(contacts.get(1).getPhotoUri()), photo);
		Bitmap bitmap = ContactLoader.loadContactPhoto(contacts.get(1).getPhotoUri());
		assertEquals(6, bitmap.getWidth());
		assertEquals(4, bitmap.getHeight());
	}

	@Test
	public void anEventsAttendeesComeWithTheirContact() {
		StandInProviders.register();
		addEmail(RuntimeEnvironment.getApplication().getContentResolver(), 7, "Bob", "bob@mail.example");
		CalendarDataStore store = CalendarRepositoryHolder.getDataSource();
		CalendarEvent e = new CalendarEvent();
		e.calendarId = CalendarManager.getInstance().createCalendar("Work", "Work", 0xFF00AA00);
		e.title = "Review";
		int eventId = store.insertEvent(e);
		store.insertAttendee(eventId, "Bob", "bob@mail.example");
		store.insertAttendee(eventId, "Eve", "eve@mail.example");

		// Attendees come back in insert order, carried in EventSummary fields. title holds the
		// name, lastModified the contact id, timeZone the photo URI, syncId the string lookup7 for
		// Bob, and location the address.
		List<EventSummary> attendees = store.getAttendees(eventId);
		assertEquals(2, attendees.size());
		assertEquals("Bob", attendees.get(0).title);
		assertEquals(7L, (long) attendees.get(0).lastModified);
		assertEquals("content://com.android.contacts/contacts/7/photo", attendees.get(0).timeZone);
		assertEquals("lookup7", attendees.get(0).syncId);
		// no contact has Eve's address
		assertEquals("eve@mail.example", attendees.get(1).location);
		// Eve matches no contact, so her photo URI field stays null.
		assertNull(attendees.get(1).timeZone);
	}
}
