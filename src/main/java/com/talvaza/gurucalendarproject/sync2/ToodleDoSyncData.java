/*
 * Holds one account's stored change markers as longs, one for each item kind, matching the
 * lastedit and lastdelete fields of AccountInformation, plus lastSynced. toString labels them with
 * the same key names AccountInformation prints.
 */
package com.talvaza.gurucalendarproject.sync2;

public class ToodleDoSyncData {
	public String account;
	public long lastEditTask;
	public long lastDeleteTask;
	public long lastEditFolder;
	public long lastEditContext;
	public long lastEditGoal;
	public long lastEditLocation;
	public long lastEditNotebook;
	public long lastDeleteNotebook;
	public long lastSynced;
	
	@Override
	public String toString() {
		return "\n==ToodleDoSyncData==\n" + "account: " + account + "\nlastedit_task: " + lastEditTask + "\nlastdelete_task: " + lastDeleteTask + "\nlastedit_folder: "
				+ lastEditFolder + "\nlastedit_context: " + lastEditContext + "\nlastedit_goal: " + lastEditGoal + "\nlastedit_location: " + lastEditLocation
				+ "\nlastedit_notebook: " + lastEditNotebook + "\nlastdelete_notebook: " + lastDeleteNotebook + "\nLASTSYNCED"
				+ lastSynced;
	}
}
