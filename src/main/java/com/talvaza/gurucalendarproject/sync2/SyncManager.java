package com.talvaza.gurucalendarproject.sync2;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.SyncKeys;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shared by every screen, so a second attach while a sync runs joins it instead of starting
 * another.
 */
public class SyncManager {
	private static SyncManager instance = null;

	SyncListener listener = null;
	SyncListener defaultListener;
	boolean syncing = false;

	Context context;
	Activity activity;

	String accountId, password;

	ToodleDoSyncData account;
	AccountInformation remoteInfo;

	Handler handler;
	
	/**
	 * Copies of the tasks retrieved from the server during this sync, keyed by task id.
	 * Looked up during the merge before asking the server for a task.
	 */
	SparseArray<ToodleDoData> pendingItems  = new SparseArray<ToodleDoData>();

	SyncThread syncThread;
	
	public static SyncManager getInstance() {
		if (instance == null) {
			instance = new SyncManager();
		}

		return instance;
	}

	/**
	 * Always replaces the activity and listener, so results go to the most recently attached
	 * screen. A new sync starts only when none is running.
	 */
	public void attach(Activity activity, SyncListener listener) {
		this.activity = activity;
		this.listener = listener;
		this.context = ActivityRouter.getInstance().getContext();
		
		if (!syncing) {
			initSync();
		}
		
		// Set after initSync on purpose: a no-network status is handled later on the handler's
		// looper, after this returns, and that handler resets the flag to false.
		this.syncing = true;
	}

	/**
	 * @return <code>true</code> if {@code syncing} is {@code true}, {@code false} otherwise
	 */
	public boolean isSyncing() {
		return syncing;
	}
	
	/**
	 * Initializes the sync thread and various properties that help perform the sync.
	 */
	private void initSync() {
		// The handler must be created here, on the attaching thread, because a Handler binds to
		// the creating thread's Looper. That is where the listener callbacks and Toasts run.
		defaultListener = new ToastSyncListener(this);
		handler = new SyncHandler(this);

		if (!UiUtils.isNetworkAvailable()) {
			// error: no network
			postStatus(3, 0);
		} else {
			syncThread = new SyncThread(this);
			syncThread.start();
		}
	}

	/**
	 * Runs the actual sync on the thread. This will handle all the steps for a complete sync
	 * Must not be called on the UI thread
	 */
	public void runSync() {
		// Show the sync indicator right away
		showSyncNotification(true);

		// Every early return below posts a status, and the listener then removes the sync
		// notification shown above.
		accountId = Preferences.getString2(SyncKeys.accountKey, null);
		password = Preferences.getString2(SyncKeys.passwordKey, null);

		if (accountId == null || password == null) {
			// error: no login info
			postStatus(3, 1);
			return;
		}

		String sessionToken = fetchAuthToken(accountId, password);

		// fetchAuthToken hands this value back unchanged; it is reported as error 3 (excessive
		// tokens).
		if ("7".equalsIgnoreCase(sessionToken)) {
			// error: excessive tokens
			postStatus(3, 3);
			return;
		}

		remoteInfo = ToodleDoClient.getAccountInfo(sessionToken);

		if (remoteInfo == null) {
			// error: login failed
			postStatus(3, 2);
			return;
		}

		// Loaded only after login succeeds. Its lastEdit and lastDelete stamps decide which server
		// pulls run below.
		account = TaskDao.loadSyncState(accountId);

		boolean succeeded = false, dataChanged = false;

		// An exception in any stage skips the later stages and is reported as error 4.
		try {

			boolean result = performSync(sessionToken);
			dataChanged = dataChanged || result;

			result = syncNotes(sessionToken);
			dataChanged = dataChanged || result;

			result = syncLists(sessionToken);
			dataChanged = dataChanged || result;

			succeeded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (succeeded) {
			if (dataChanged) {
				postStatus(1, 0);
				// Refresh remote info since we have synced some changes
				remoteInfo = ToodleDoClient.getAccountInfo(sessionToken);
				// Re-read after syncing so the saved stamps include edits this sync pushed;
				// otherwise the next sync would pull them back. Nothing is saved when no data
				// changed.
				TaskDao.saveSyncState(accountId, remoteInfo);
			} else {
				postStatus(2, 0);
			}
		} else {
			// error: unknown
			postStatus(3, 4);
		}
	}

	/**
	 * what: 1 synced, 2 nothing to sync, 3 error. arg1 is the error code 0-4 for status 3 and is
	 * read only then.
	 */
	private void postStatus(int statusCode, int errorCode) {
		Message m = new Message();
		
		m.what = statusCode;
		m.arg1 = errorCode;
		
		handler.sendMessage(m);
	}
	
	/**
	 * Performs sync of data between toodledo and the local db
	 * @param sessionToken
	 * @return 				<code>true</code> if data changed in the DB
	 */
	private boolean performSync(String sessionToken) {
		boolean dataChanged = false;
		// Cleared so copies from a previous sync are never used in this merge.
		pendingItems.clear();

		// Step 0: Handle new tasks that need to be uploaded. No merge here, just push
		ArrayList<ToodleDoData> tasks = TaskDao.getTasksToSync();
		if (tasks.size() > 0) {
			dataChanged = true;
			pushTasksToServer(sessionToken, tasks);
		}

		// Step 0.5: Handle tasks that need to be deleted first. These were deleted locally and we need to delete them on the server
		ArrayList<ToodleDoData> delTasks = TaskDao.getTasksPendingDelete();
		if (delTasks.size() > 0) {
			dataChanged = true;
			pushTaskUpdates(sessionToken, delTasks);
		}

		// Step 1: Retrieve all the tasks that have been modified on the server
		if (remoteInfo.lastEditTask > account.lastEditTask) {
			dataChanged = true;
			syncTasksFromServer(sessionToken);
		}

		// Step 1.5: Sync deleted tasks from the server
		if (remoteInfo.lastDeleteTask > account.lastDeleteTask) {
			dataChanged = true;
			syncDeletedTasks(sessionToken);
		}

		// Step 2: Merge all the tasks that were modified after the last sync
		ArrayList<ToodleDoData> modifiedTasks = TaskDao.getTasksModifiedSince(accountId);
		if (modifiedTasks.size() > 0) {
			dataChanged = true;
			mergeTasks(sessionToken, modifiedTasks);
		}
		
		return dataChanged;
	}

	/**
	 * Performs sync of notes between server and the local DB
	 * @param sessionToken
	 */
	private boolean syncNotes(String sessionToken) {
		boolean dataChanged = false;
		// Step 0: Handle new notes that need to be uploaded. No merge here, just push
		ArrayList<FolderData> folders = TaskDao.getFoldersToSync();
		if (folders.size() > 0) {
			dataChanged = true;
			pushNotesToServer(sessionToken, folders);
		}

		// Step 0.5: Handle Notes that need to be deleted first. These were deleted locally and we need to delete them on the server
		ArrayList<FolderData> delFolders = TaskDao.getFoldersPendingDelete();
		if (delFolders.size() > 0) {
			dataChanged = true;
			pushNoteUpdates(sessionToken, delFolders);
		}

		// Step 1: Retrieve all the notes that have been modified on the server
		if (remoteInfo.lastEditFolder > account.lastEditFolder) {
			dataChanged = true;
			syncNotesFromServer(sessionToken);
		}

		// Step 2: Push the local notes pending upload to the server
		ArrayList<FolderData> localFolders = TaskDao.getFoldersPendingUpload();
		if (localFolders.size() > 0) {
			dataChanged = true;
			deleteNotes(sessionToken, localFolders);
		}
		
		return dataChanged;
	}

	/**
	 * Performs sync of lists between server and the local DB
	 * @param sessionToken
	 */
	private boolean syncLists(String sessionToken) {
		boolean dataChanged = false;
		// Step 0: Handle new lists that need to be uploaded. No merge here, just push
		ArrayList<ContextData> contexts = TaskDao.getContextsToSync();
		if (contexts.size() > 0) {
			dataChanged = true;
			pushListsToServer(sessionToken, contexts);
		}

		// Step 0.5: Handle lists that need to be deleted first. These were deleted locally and we need to delete them on the server
		ArrayList<ContextData> delContexts = TaskDao.getContextsPendingDelete();
		if (delContexts.size() > 0) {
			dataChanged = true;
			pushListUpdates(sessionToken, delContexts);
		}

		// Step 1: Retrieve all the lists that have been modified on the server
		if (remoteInfo.lastEditContext > account.lastEditContext) {
			dataChanged = true;
			syncListsFromServer(sessionToken);
		}

		// Step 2: Push the local lists pending upload to the server
		ArrayList<ContextData> localContexts = TaskDao.getContextsPendingUpload();
		if (localContexts.size() > 0) {
			dataChanged = true;
			deleteLists(sessionToken, localContexts);
		}
		
		return dataChanged;
	}

	public static void showSyncNotification(boolean show) {
		Context context = ActivityRouter.getInstance().getContext();
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (!show) {
			// Same id as notify below, so this removes that notification.
			mNotificationManager.cancel(3997);
		} else {
			PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(context,
					ActivityRouter.getInstance().getMainActivityClass()), PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification(android.R.drawable.stat_notify_sync, null,
					System.currentTimeMillis());
			notification.setLatestEventInfo(context, null, null, pi);
			mNotificationManager.notify(3997, notification);
		}
	}

	/**
	 * Retrieves the auth token from the server and produces a sessionToken that can be used for the rest of the calls
	 * @param accountId
	 * @param password
	 * @return
	 */
	private String fetchAuthToken(String accountId, String password) {
		long currentTime = Calendar.getInstance().getTimeInMillis();

		String userId = null, sessionToken = null;
		// Defaults to 0 when nothing is saved, so a first run always fetches a token.
		long sessionSavedTime = Preferences.getLong2(SyncKeys.toodledoSessionSavedTimeKey, 0);
		boolean isTokenValid = false;

		// Check if a token has been saved previously and if it expired or not.
		// Tokens expire after 3.5 hours. 
		if (sessionSavedTime + (210 * 60 * 1000) > currentTime) {
			isTokenValid = true;
			sessionToken = Preferences.getString2(SyncKeys.sessionTokenKey, null);
		}

		// refresh token if it is invalid
		if (!isTokenValid || sessionToken == null) {
			// Step 1: Retrieve the token from the server
			userId = Preferences.getString2(SyncKeys.toodledoUserIdKey, null);
			// The user id is looked up once and cached; later refreshes only re-authenticate.
			if (userId == null) {
				userId = ToodleDoClient.lookupUserId(accountId, password);
				Preferences.putString(SyncKeys.toodledoUserIdKey, userId);
			}

			sessionToken = ToodleDoClient.authenticate(userId);

			if (sessionToken == null) {
				return null;
			}

			// Returned before caching so the next sync asks the server again.
			if ("7".equalsIgnoreCase(sessionToken)) {
				return sessionToken;
			}

			Preferences.putString(SyncKeys.sessionTokenKey, sessionToken);
			// Token and save time are stored together, so the expiry check measures from this
			// fetch.
			Preferences.putLong(SyncKeys.toodledoSessionSavedTimeKey, currentTime);
		}

		// Create the encrypted session token using password
		String key = ToodleDoClient.generateKey(password, sessionToken);
		
		return key;
	}

	/**
	 * Uploads mod tasks to toodledo. Updates the local db after submitting the tasks to the server
	 * @param sessionToken
	 * @param tasks
	 */
	private void pushTasksToServer(String sessionToken, ArrayList<ToodleDoData> tasks) {
		ArrayList<ToodleDoData> savedTasks = ToodleDoClient.addTasks(sessionToken, tasks);

		if (savedTasks != null && savedTasks.size() > 0) {
			// Only tasks the server returned are passed to touchTask.
			for (ToodleDoData s : savedTasks) {
				TaskDao.touchTask(s);
			}
		}
	}

	/**
	 * Uploads mod notes to toodledo
	 * @param sessionToken
	 * @param folders
	 */
	private void pushNotesToServer(String sessionToken, ArrayList<FolderData> folders) {
		ArrayList<FolderData> savedFolders = ToodleDoClient.addFolders(sessionToken, folders);

		if (savedFolders != null && savedFolders.size() > 0) {
			for (FolderData f : savedFolders) {
				TaskDao.updateFolderSync(f);
			}
		}
	}

	/**
	 * Uploads mod lists to toodledo
	 * @param sessionToken
	 * @param contexts
	 */
	private void pushListsToServer(String sessionToken, ArrayList<ContextData> contexts) {
		ArrayList<ContextData> savedContexts = ToodleDoClient.addContexts(sessionToken, contexts);

		if (savedContexts != null && savedContexts.size() > 0) {
			for (ContextData c : savedContexts) {
				TaskDao.updateContextSync(c);
			}
		}
	}

	/**
	 * Retrieves tasks from the server and merges with local tasks. Inserts tasks if they dont exist on the client
	 * @param sessionToken
	 */
	private void syncTasksFromServer(String sessionToken) {
		ArrayList<ToodleDoData> tasksFromServer = ToodleDoClient.getTasksModifiedAfter(sessionToken, account.lastEditTask);

		// Make a copy of tasks that were modified on the server so that we dont lose their actual state
		for (ToodleDoData data : tasksFromServer) {
			// Keyed by server id; mergeTasks reads these copies instead of requesting each task
			// again.
			pendingItems.put(data.id, data.copy());
		}
		
		if (tasksFromServer != null && tasksFromServer.size() > 0) {
			for (ToodleDoData serverTask : tasksFromServer) {
				ToodleDoData localTask = TaskDao.getTask(serverTask.id);

				if (localTask == null) {
					TaskDao.saveNewTask(serverTask);
				} else {
					// Server version is newer, update local version
					if (serverTask.modified > localTask.modified / 1000) {
						TaskDao.updateTaskFromSync(serverTask, serverTask.id, localTask);
					} else if (serverTask.modified < localTask.modified / 1000) {
						// Local version is newer, push it to the server.
						// The server stamp is in seconds, the local one in milliseconds
						ArrayList<ToodleDoData> tasks = new ArrayList<ToodleDoData>();
						tasks.add(localTask); 
						ToodleDoClient.editTasks(sessionToken, tasks);
					}
				}
			}
		}
	}

	/**
	 * Retrieves notes from the server and merges or inserts to the local db
	 * @param sessionToken
	 */
	private void syncNotesFromServer(String sessionToken) {
		ArrayList<FolderData> foldersFromServer = ToodleDoClient.getFolders(sessionToken);

		// A null or empty server list skips the whole pass, so no local note is deleted then.
		if (foldersFromServer != null && foldersFromServer.size() > 0) {
			for (FolderData serverFolder : foldersFromServer) {
				FolderData localFolder = TaskDao.getFolder(serverFolder.id);

				if (localFolder == null) {
					TaskDao.insertFolder(serverFolder);
				}
			}

			ArrayList<FolderData> localFolders = TaskDao.getAllFolders();
			for (FolderData folder : localFolders) {
				boolean exists = false;
				for (FolderData serverFolder : foldersFromServer) {
					// Every local note is checked against every server note. A local note whose id
					// is absent from the server list is deleted locally below.
					if (folder.id == serverFolder.id) {
						exists = true;

						// Take the server version when it differs, unless the local sync state is 3
						if (folder.sync != 3 && !isSameNote(folder, serverFolder)) {
							TaskDao.updateFolder(serverFolder, folder.id);
						}
					}
				}

				// Delete any local notes that were deleted on the server
				if (!exists) {
					TaskDao.deleteFolderById(folder.id);
				}
			}
		}
	}

	/**
	 * Retrieves lists from the server and merges or inserts to the local db
	 * @param sessionToken
	 */
	private void syncListsFromServer(String sessionToken) {
		ArrayList<ContextData> contextsFromServer = ToodleDoClient.getContexts(sessionToken);

		// A null or empty server list skips the whole pass, so no local list is deleted then.
		if (contextsFromServer != null && contextsFromServer.size() > 0) {
			for (ContextData serverContext : contextsFromServer) {
				ContextData localContext = TaskDao.getContext(serverContext.id);

				if (localContext == null) {
					TaskDao.insertContext(serverContext);
				}
			}

			ArrayList<ContextData> localContexts = TaskDao.getAllContexts();
			for (ContextData context : localContexts) {
				boolean exists = false;
				for (ContextData serverContext : contextsFromServer) {
					if (context.id == serverContext.id) {
						exists = true;

						// Take the server version when it differs, unless the local sync state is 3
						if (context.sync != 3 && !isSameList(context, serverContext)) {
							TaskDao.updateContext(serverContext, context.id);
						}
					}
				}

				// Delete any local lists that were deleted on the server
				if (!exists) {
					TaskDao.deleteContextById(context.id);
				}
			}
		}
	}

	/**
	 * Pushes deleted tasks to the server and removes them from the local db
	 * @param sessionToken
	 * @param tasks
	 */
	private void pushTaskUpdates(String sessionToken, ArrayList<ToodleDoData> tasks) {
		ArrayList<ToodleDoData> deletedTasks = ToodleDoClient.deleteTasks(sessionToken, tasks);

		// A local task is deleted only if the server reports it deleted; the rest stay pending.
		if (deletedTasks != null && deletedTasks.size() > 0) {
			for (ToodleDoData task : deletedTasks) {
				TaskDao.deleteTask(task);
			}
		}
	}

	/**
	 * Pushes deleted notes to the server and removes them from the local db
	 * @param sessionToken
	 * @param folders
	 */
	private void pushNoteUpdates(String sessionToken, ArrayList<FolderData> folders) {
		ArrayList<FolderData> deletedFolders = ToodleDoClient.deleteFolders(sessionToken, folders);

		if (deletedFolders != null && deletedFolders.size() > 0) {
			for (FolderData folder : deletedFolders) {
				TaskDao.deleteFolder(folder);
			}
		}
	}

	/**
	 * Pushes deleted contexts to the server and removes them from the local db
	 * @param sessionToken
	 * @param contexts
	 */
	private void pushListUpdates(String sessionToken, ArrayList<ContextData> contexts) {
		ArrayList<ContextData> deletedContexts = ToodleDoClient.deleteContexts(sessionToken, contexts);

		if (deletedContexts != null && deletedContexts.size() > 0) {
			for (ContextData context : deletedContexts) {
				TaskDao.deleteContext(context);
			}
		}
	}

	/**
	 * Syncs up tasks that were deleted on the server
	 * @param sessionToken
	 */
	private void syncDeletedTasks(String sessionToken) {
		ArrayList<ToodleDoDeletedData> deletedTasks = ToodleDoClient.getDeletedTasks(sessionToken, account.lastDeleteTask);

		if (deletedTasks != null && deletedTasks.size() > 0) {
			for (ToodleDoDeletedData deletedTask : deletedTasks) {
				// deleteTask takes a task object, so one is built carrying only the server id.
				ToodleDoData task = new ToodleDoData();
				task.id = deletedTask.id;
				TaskDao.deleteTask(task);
			}
		}
	}

	/**
	 * Merges locally modified tasks with tasks in server. Compares the modified stamp of tasks to
	 * determine which one should be uploaded. The server stamp has a granularity of 1 second.
	 * @param sessionToken
	 * @param tasks 			the tasks to merge
	 */
	private void mergeTasks(String sessionToken, ArrayList<ToodleDoData> tasks) {
		for (ToodleDoData task : tasks) {
			// Attempt to lookup the task in the pending item set first, before
			// hitting the server
			ToodleDoData serverTask = pendingItems.get(task.id);
			if (serverTask == null) {
				// Not one of the items that were recently modified, hit the server to retrieve this item
				serverTask = ToodleDoClient.getTaskById(sessionToken, task.id);
			}

			/**
			 * Cases:
			 * 
			 * #1. Task is present in server. Perform following merge operations
			 * 
			 * 			#1.1. If server version is newer, update current local version of task in the DB with the server version of the task
			 * 			#1.2. If the modified value is the same, don't upload the task
			 * 			#1.3. If local version is newer, update the task on the server
			 * 
			 * #2. If the task is not present on the server, add it
			 */

			if (serverTask == null) {
				ArrayList<ToodleDoData> tasks2 = new ArrayList<ToodleDoData>();
				tasks2.add(task);
				ToodleDoClient.addTasks(sessionToken, tasks2);
			} else {
				// Server version is newer, update local version
				if (serverTask.modified > task.modified / 1000) {
					TaskDao.updateTaskFromSync(serverTask, serverTask.id, task);
				} else if (serverTask.modified < task.modified / 1000) {
					// Local version is newer, push it to the server
					ArrayList<ToodleDoData> tasks2 = new ArrayList<ToodleDoData>();
					tasks2.add(task);
					ToodleDoClient.editTasks(sessionToken, tasks2);
				}
			}
		}
	}

	/**
	 * Sends the given notes to the server as edits and marks them synced locally
	 * @param sessionToken
	 * @param folders
	 */
	private void deleteNotes(String sessionToken, ArrayList<FolderData> folders) {
		// The server edit comes before the local mark, so an exception here leaves the notes
		// unmarked.
		ToodleDoClient.editFolders(sessionToken, folders);
		TaskDao.markFoldersSynced(folders);
	}

	/**
	 * Sends the given lists to the server as edits and marks them synced locally
	 * @param sessionToken
	 * @param lists
	 */
	private void deleteLists(String sessionToken, ArrayList<ContextData> lists) {
		ToodleDoClient.editContexts(sessionToken, lists);
		TaskDao.markContextsSynced(lists);
	}

	// ==========================================================================================
	//  UTILITY METHODS
	// ==========================================================================================
	
	private boolean isSameNote(FolderData local, FolderData server) {
		// A null local name always counts as different, so the server version is taken.
		return local.id == server.id
				&& local.name != null && local.name.equals(server.name)
				&& local.isPrivate == server.isPrivate
				&& local.isArchived == server.isArchived
				&& local.order == server.order;
				
	}

	private boolean isSameList(ContextData local, ContextData server) {
		// Only the id and name are compared; no other list field triggers an update.
		return local.id == server.id
				&& local.name != null && local.name.equals(server.name);
	}
}
