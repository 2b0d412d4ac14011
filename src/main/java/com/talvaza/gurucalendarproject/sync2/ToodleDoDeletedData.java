/*
 * Pairs a deleted task's id with the stamp parseDeletedTasks reads alongside it.
 */
package com.talvaza.gurucalendarproject.sync2;

public class ToodleDoDeletedData {
	public int id;
	public long stamp;
	
	@Override
	public String toString() {
		return "\n==ToodleDoDeletedData==\n" 
				+ "id: " + id 
				+ "\nstamp: " + stamp;
	}
}
