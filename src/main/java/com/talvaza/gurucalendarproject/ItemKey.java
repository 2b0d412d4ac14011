/*
 * Key for the checked-state entries of a list row.
 */
package com.talvaza.gurucalendarproject;

class ItemKey {
	final TaskForecastActivity activity;
	int type;
	int id;
	public ItemKey(TaskForecastActivity a, int type2, int id2) {
		activity = a;
		type = type2;
		id = id2;
	}
	
	/**
	 * Equality compares only type and id, not activity. For example, id 4 with type 3 hashes to
	 * 43, and with type 2 to 42.
	 */
	@Override
	public boolean equals(Object o) {
	     ItemKey other = (ItemKey) o;
	     return type == other.type && id == other.id;
	}
	
	@Override
	 public int hashCode() {
		return id * 10 + type;
	}
}
