/*
 * Public static string fields naming the keys for the sync account, password, user id, session
 * saved time and session token.
 */
package com.talvaza.gurucalendarproject.sync;

public class SyncKeys {
	public static String accountKey = "TODOSYNC_ACCOUNT";
	public static String passwordKey = "TODOSYNC_PASSWORD"; 
	public static String toodledoUserIdKey = "TODOSYNC_TOODLEDO_USERID";
	public static String toodledoSessionSavedTimeKey = "TODOSYNC_TOODLEDO_SESSIONSAVEDTIME";
	public static String sessionTokenKey = "TODOSYNC_SESSIONTOKEN";
}
