package com.talvaza.gurucalendarproject.contactautocomplete;

/**
 * One contact offered for, or held as a token of, the attendee field: a display name, an email
 * address and the contact's photo uri (empty when it has none).
 */
public class ContactEntry {
	private String name;
	private String email;
	private String photoUri;

	public ContactEntry(String name, String email, String photoUri) {
		this.name = name;
		this.email = email;
		this.photoUri = photoUri;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	@Override
	public String toString() {
		return name;
	}
}
