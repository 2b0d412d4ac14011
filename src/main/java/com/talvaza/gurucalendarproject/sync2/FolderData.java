package com.talvaza.gurucalendarproject.sync2;

public class FolderData {
	public int mId;
	public String mName;
	public int mPrivate;
	public int mArchived;
	public int mOrd;
	public int mReserved;
	public int SYNC;

	@Override
	public String toString() {
		// Debug dump of every field except mReserved, one per line.
		return "\n==FolderData==\n" + "mId: " + mId + "\nmName: " + mName + "\nmPrivate: " + mPrivate + "\nmArchived: " + mArchived + "\nmOrd: " + mOrd + "\nSYNC: " + SYNC;
	}
}
