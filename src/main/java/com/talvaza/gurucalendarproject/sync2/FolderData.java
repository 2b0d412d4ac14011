package com.talvaza.gurucalendarproject.sync2;

public class FolderData {
	public int id;
	public String name;
	public int isPrivate;
	public int isArchived;
	public int order;
	public int reserved;
	public int sync;

	@Override
	public String toString() {
		// Debug dump of every field except reserved, one per line.
		return "\n==FolderData==\n" + "mId: " + id + "\nmName: " + name + "\nmPrivate: " + isPrivate + "\nmArchived: " + isArchived + "\nmOrd: " + order + "\nSYNC: " + sync;
	}
}
