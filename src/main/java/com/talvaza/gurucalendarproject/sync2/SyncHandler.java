/*
 * Receives the sync thread's status messages on the thread that built this handler and passes them
 * to the manager's default listener: status 1 or 2 as finished, anything else as failed.
 */
package com.talvaza.gurucalendarproject.sync2;

import android.os.Handler;
import android.os.Message;

class SyncHandler extends Handler {
	final SyncManager manager;
	
	SyncHandler(SyncManager manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	 public void handleMessage(Message msg) {
		if (manager.defaultListener != null) {
			// 1: synced, 2: nothing to sync, anything else: error code in arg1
			if (msg.what == 1 || msg.what == 2) {
				manager.defaultListener.onSyncFinished(msg.what);
			} else {
				manager.defaultListener.onSyncFailed(msg.arg1);
			}
		}
	} 
}
