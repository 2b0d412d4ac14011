package com.talvaza.gurucalendarproject.sync2;

public class ContextData {
	public int id;
	public String name;
	public int reserved;
	public int sync;

	@Override
	public String toString() {
		// Debug dump only; reserved is left out, so it never appears here.
		return "\n==ContextData==\n" + "mId: " + id + "\nmName: " + name + "\nSYNC: " + sync;
	}
}
