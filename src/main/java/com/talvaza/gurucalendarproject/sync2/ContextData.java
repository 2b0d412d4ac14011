package com.talvaza.gurucalendarproject.sync2;

public class ContextData {
	public int mId;
	public String mName;
	public int mReserved;
	public int SYNC;

	@Override
	public String toString() {
		// Debug dump only; mReserved is left out, so it never appears here.
		return "\n==ContextData==\n" + "mId: " + mId + "\nmName: " + mName + "\nSYNC: " + SYNC;
	}
}
