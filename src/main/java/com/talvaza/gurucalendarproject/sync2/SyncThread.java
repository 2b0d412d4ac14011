/*
 * Runs the manager's whole sync off the UI thread, as runSync requires.
 */
package com.talvaza.gurucalendarproject.sync2;

public class SyncThread extends Thread {
	final SyncManager manager;
	
	public SyncThread(SyncManager manager) {
		super();
		this.manager = manager;
	}

	@Override 
	public void run() {
		manager.runSync();
	}
}
