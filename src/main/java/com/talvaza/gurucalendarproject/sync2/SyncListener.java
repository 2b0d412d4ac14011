/*
 * Receives a sync's outcome: a finished status or a failure error code.
 */
package com.talvaza.gurucalendarproject.sync2;

public interface SyncListener {
	public void onSyncFinished(int status);
	public void onSyncFailed(int errorCode);
}
