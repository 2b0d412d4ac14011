/*
 * Stand-in for Android's Contacts Provider (content://com.android.contacts), which Robolectric
 * lacks. A small SQLite-backed ContentProvider holding e-mail data rows: display_name, data1 (the
 * address), photo_thumb_uri, contact_id and lookup, queried through data/emails. A contact's photo
 * is kept as bytes under contacts/<id>/photo; opening one that isn't there throws
 * FileNotFoundException. Not part of the app: StandInProviders registers it with Robolectric.
 */
package stubs.providers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

public class ContactsProvider extends ContentProvider {
	public static final String AUTHORITY = "com.android.contacts";

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE Data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, "
						+ "display_name TEXT, data1 TEXT, data2 INTEGER, photo_thumb_uri TEXT, lookup TEXT, "
						+ "mimetype TEXT DEFAULT 'vnd.android.cursor.item/email_v2')");
				db.execSQL("CREATE TABLE Photos (contact_id INTEGER PRIMARY KEY, data BLOB)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** data/emails[/…] and data: the e-mail rows; contacts/<id>/photo: a photo. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> p = uri.getPathSegments();
		if (p.isEmpty() || !"data".equals(p.get(0))) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		String select = projection == null ? "*" : TextUtils.join(", ", projection);
		String sql = "SELECT " + select + " FROM Data" + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection)
				+ (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
		return helper.getReadableDatabase().rawQuery(sql, selectionArgs);
	}

	/** data or data/emails: an e-mail row (a new contact_id, and a lookup key, when none is given); contacts/<id>/photo: its bytes. */
	@Override
	public Uri insert(Uri uri, ContentValues initial) {
		SQLiteDatabase db = helper.getWritableDatabase();
		List<String> p = uri.getPathSegments();
		if (p.size() == 3 && "contacts".equals(p.get(0)) && "photo".equals(p.get(2))) {
			ContentValues v = new ContentValues();
			v.put("contact_id", Long.parseLong(p.get(1)));
			v.put("data", initial.getAsByteArray("data15"));
			db.insertWithOnConflict("Photos", null, v, SQLiteDatabase.CONFLICT_REPLACE);
			return uri;
		}
		ContentValues values = new ContentValues(initial);
		long id = db.insert("Data", null, values);
		long contactId = values.containsKey("contact_id") ? values.getAsLong("contact_id") : id;
		ContentValues keys = new ContentValues();
		keys.put("contact_id", contactId);
		if (!values.containsKey("lookup")) {
			keys.put("lookup", "lookup" + contactId);
		}
		db.update("Data", keys, "_id=?", new String[] { String.valueOf(id) });
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		List<String> p = uri.getPathSegments();
		byte[] photo = null;
		if (p.size() >= 2 && "contacts".equals(p.get(0))) {
			Cursor c = helper.getReadableDatabase().rawQuery("SELECT data FROM Photos WHERE contact_id=?",
					new String[] { p.get(1) });
			if (c.moveToFirst()) {
				photo = c.getBlob(0);
			}
			c.close();
		}
		if (photo == null) {
			throw new FileNotFoundException("No photo for " + uri);
		}
		try {
			File file = File.createTempFile("photo", ".img", getContext().getCacheDir());
			FileOutputStream out = new FileOutputStream(file);
			out.write(photo);
			out.close();
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		} catch (IOException e) {
			throw new FileNotFoundException(e.getMessage());
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update("Data", values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete("Data", selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
