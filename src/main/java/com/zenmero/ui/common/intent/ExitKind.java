/*
 * Ticket and hotel exit kinds, each with a one-letter abbreviation from getAbbreviation.
 */
package com.zenmero.ui.common.intent;

public enum ExitKind {
	TICKET("T"),
	HOTEL("H");
	private final String abbreviation;
	
	ExitKind(String abbreviation) {
		this.abbreviation = abbreviation;
	}
	
	public final String getAbbreviation() {
		return abbreviation;
	}
}
