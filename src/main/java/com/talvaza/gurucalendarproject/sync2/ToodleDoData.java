/*
 * Mutable record for one task as parsed from or sent to the server. parseTaskList, parseTasks and
 * parseTaskIds in ToodleDoParser each fill a different subset of its fields. tasksToJson reads
 * them back and treats negative numbers and null strings as absent.
 */
package com.talvaza.gurucalendarproject.sync2;

public class ToodleDoData {
	public int id;
	public int remind;
    public long completed;
    public long modified;
	public long dueDate;
	public long startDate;
	public long dueTime;
	public String title;
	public String note;
	public int priority;
	public int star;
	public int eventId;
	public int alarmId;
	public int ref;
	public int deleted;
	public int sync;
    public int folder;
    public int context;
    public String tag;

    public int location;
    public int parent;
    public int children;
    public int order;
    public String repeat;
    public int repeatFrom;
    public int goal;

    /**
     * Copies field by field but always resets deleted to 0 and leaves ref at its default 0, so a
     * copy of a deleted task comes back undeleted. Strings are shared, not duplicated.
     */
    public ToodleDoData copy() {
        ToodleDoData newCopy = new ToodleDoData();
        newCopy.id = id;
        newCopy.title = title;
        newCopy.note = note;
        newCopy.completed = completed;
        newCopy.modified = modified;
        newCopy.dueDate = dueDate;
        newCopy.startDate = startDate;
        newCopy.priority = priority;
        newCopy.star = star;
        newCopy.remind = remind;
        newCopy.eventId = eventId;
        newCopy.alarmId = alarmId;
        newCopy.deleted = 0;
        newCopy.sync = sync;
        newCopy.tag = tag;
        newCopy.folder = folder;
        newCopy.context = context;
        newCopy.goal = goal;
        newCopy.location = location;
        newCopy.parent = parent;
        newCopy.children = children;
        newCopy.order = order;
        newCopy.repeat = repeat;
        newCopy.repeatFrom = repeatFrom;
        newCopy.dueTime = dueTime;
        return newCopy;
    }

    /**
     * Returns copy() instead of calling Object.clone, so no Cloneable is needed and the result has
     * the same deleted and ref resets.
     */
    @Override
    public Object clone() {
        return copy();
    }

	/**
	 * Prints only the core fields; tag, folder, context, dueTime, repeat and the parent, child and
	 * order fields are not shown.
	 */
	@Override
	public String toString() {
		return "\n==ToodleDoData==\n" + "id: " + id + "\ntitle: " + title + "\nnote: " + note + "\ncompleted: " + completed + "\nmodified: " + modified + "\nduedate: " + dueDate + "\nstartdate: " + startDate
				+ "\npriority: " + priority + "\nstar: " + star + "\nref: " + ref + "\nremind: " + remind + "\nEVENTID: " + eventId 
				+ "\nALARMID: " + alarmId + "\nDELETED: " + deleted + "\nSYNC: " + sync;

	}

}
