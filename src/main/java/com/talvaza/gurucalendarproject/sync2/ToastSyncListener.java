package com.talvaza.gurucalendarproject.sync2;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.TodoListActivity;
import com.talvaza.gurucalendarproject.util.StringUtils;

class ToastSyncListener implements SyncListener {
	final SyncManager manager;
	
	ToastSyncListener(SyncManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSyncFinished(int status) {
		// Cleared first so a later attach starts a new sync rather than only swapping the
		// listener.
		manager.syncing = false;
		
		if (manager.listener != null) {
			manager.listener.onSyncFinished(status);
		}
		
		SyncManager.showSyncNotification(false);
		ActivityManager am = (ActivityManager) manager.context.getSystemService(Context.ACTIVITY_SERVICE);
		
		// Refresh failures, and no front task to look at, are caught so the result Toast still
		// shows.
		try {
			ActivityManager.RunningTaskInfo rti = am.getRunningTasks(1).get(0);
			String cName = rti.topActivity.getClassName();
			if (cName.contains("MainActivity")) {
				MainActivity.refreshSwitchers();
			} else if (cName.contains("TodoListActivity")) {
				if (manager.activity instanceof TodoListActivity) {
					((TodoListActivity) manager.activity).reloadTodos();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String message;
		// status 1: data was synced
		if (status == 1) {
			message = StringUtils.getStringResource(StringResourceIds.toodledo_sync_completed);
		} else {
			message = StringUtils.getStringResource(StringResourceIds.toodledo_sync_noneed);
		}
		Toast.makeText(manager.context, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSyncFailed(int code) {
		manager.syncing = false;
		
		if (manager.listener != null) {
			manager.listener.onSyncFailed(code);
		}
		
		SyncManager.showSyncNotification(false);
		String errorMessage;
		// Code 0 is no network, 1 is missing login info, 2 is failed login and 3 is excessive
		// tokens; 4 and anything else show the unknown error.
		switch (code) {
		case 0:
			errorMessage = StringUtils.getStringResource(StringResourceIds.toodledo_error_network);
			break;
		case 1:
			errorMessage = StringUtils.getStringResource(StringResourceIds.toodledo_error_nologininfo);
			break;
		case 2:
			errorMessage = StringUtils.getStringResource(StringResourceIds.toodledo_error_loginfail);
			break;
		case 3:
			errorMessage = StringUtils.getStringResource(StringResourceIds.toodledo_error_excessivetokens);
			break;
		default:
			errorMessage = StringUtils.getStringResource(StringResourceIds.toodledo_error_unknown);
			break;
		}

		Toast.makeText(manager.context, errorMessage, Toast.LENGTH_LONG).show();
	}
}
