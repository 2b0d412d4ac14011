/*
 * Plain holder for an account's settings and its per-kind change markers, filled by
 * ToodleDoParser.parseAccount. Each field maps to one JSON key, and toString prints every field on
 * its own line.
 */
package com.talvaza.gurucalendarproject.sync2;

public class AccountInformation {
	public String userId;
	public String alias;
	public int pro;
	public int dateFormat;
	public int timezone;
	public int hideMonths;
	public int hotlistPriority;
	public int hotlistDueDate;
	public int hotlistStar;
	public int hotlistStatus;
	public int showTabNums;
	public int lastEditTask;
	public int lastDeleteTask;
	public int lastEditFolder;
	public int lastEditContext;
	public int lastEditGoal;
	public int lastEditLocation;
	public int lastEditNotebook;
	public int lastDeleteNotebook;

	@Override
	public String toString() {
		// Labels are the JSON key names parseAccount reads, not the field names, so the dump can
		// be matched line by line against a raw response.
		return "==AccountInformation==\n" + "userid: " + userId + "\nalias: " + alias + "\npro: " + pro + "\ndateformat: " + dateFormat + "\ntimezone: " + timezone + "\nhidemonths: " + hideMonths
				+ "\nhotlistpriority: " + hotlistPriority + "\nhotlistduedate: " + hotlistDueDate + "\nhotliststar: " + hotlistStar + "\nhotliststatus: " + hotlistStatus + "\nshowtabnums: " + showTabNums
				+ "\nlastedit_task: " + lastEditTask + "\nlastdelete_task: " + lastDeleteTask + "\nlastedit_folder: " + lastEditFolder + "\nlastedit_context: " + lastEditContext + "\nlastedit_goal: "
				+ lastEditGoal + "\nlastedit_location: " + lastEditLocation + "\nlastedit_notebook: " + lastEditNotebook + "\nlastdelete_notebook: " + lastDeleteNotebook;
	}
}
