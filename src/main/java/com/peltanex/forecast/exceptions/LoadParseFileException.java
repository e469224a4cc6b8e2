/*
 * Checked exception that can carry two maps, keyed by name, of Person and Workitem objects
 * reported as not existing, and renders their keys in toString as text with <br/> line breaks.
 * When built from the maps no message reaches Exception, so getMessage returns null and the
 * readable text comes only from toString. The setters replace either map after construction.
 */
package com.peltanex.forecast.exceptions;

import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.Workitem;

import java.util.HashMap;
import java.util.Map;

/**
 * Exception for parse file issues
 */
@SuppressWarnings("serial")
public class LoadParseFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoadParseFileException() { super(); }
	public LoadParseFileException(String message) { super(message); }
	public LoadParseFileException(Throwable cause) { super(cause); }
	public LoadParseFileException(String message, Throwable cause) { super(message, cause); }

	/**
	 * Field initializers run before this body, so the default empty maps are replaced by the
	 * caller's maps, which are kept by reference rather than copied.
	 */
	public LoadParseFileException(Map<String, Person> nonExistPerformers, Map<String, Workitem> nonExistWorkItems) {
		this.nonExistPerformers = nonExistPerformers;
		this.nonExistWorkItems = nonExistWorkItems;
	}

	public Map<String, Person> getNonExistPerformers() {
		return nonExistPerformers;
	}

	private Map<String, Person> nonExistPerformers = new HashMap<>();

	public void setNonExistPerformers(Map<String, Person> nonExistPerformers) {
        this.nonExistPerformers = nonExistPerformers;
    }

    private Map<String, Workitem> nonExistWorkItems = new HashMap<>();

    public Map<String, Workitem> getNonExistWorkItems() {
		return nonExistWorkItems;
	}

	public void setNonExistWorkItems(Map<String, Workitem> nonExistWorkItems) {
		this.nonExistWorkItems = nonExistWorkItems;
	}

    @Override
	public String toString() {
		// Stays null when both maps are empty, so the method then returns null rather than text.
		String result = null;
		if (!this.nonExistPerformers.isEmpty()) {
			result = "Performers with name: <br/>";
			for (String name : this.nonExistPerformers.keySet()) {
				// Each performer key adds "-name, "; with keys A and B the section reads
				// "Performers with name: <br/>-A, -B, not exist in DB.<br/>", in the map's
				// iteration order.
				result += String.format("-%1$s, ", name);
			}
			result += "not exist in DB.<br/>";
		}
		if (!this.nonExistWorkItems.isEmpty()) {
			// Without this reset, concatenating onto a null result would start the text with the
			// word "null".
			result = (result == null) ? "" : result;
			result += "Workitem : <br/>";
			for (String item : this.nonExistWorkItems.keySet()) {
				// Each work item key gets its own line, written as " - key <br/>".
				result += String.format(" - %1$s <br/>", item);
			}
			result += "not exist in DB.";
		}
		return result;
	}
}
