/*
 * Enumerates the two Asr shadow conventions, each tied to a short code that fromCode maps back to
 * its constant.
 */
package com.jalderen.azanlib;

public enum AsrJuristic {
	STANDARD("STD"), HANAFI("HNF");

	/* Code of juristic method */
	private String code;

	private AsrJuristic(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}
	
	/**
	 * An unknown code ends the loop and throws IllegalArgumentException carrying that code.
	 */
	public static AsrJuristic fromCode(String code) {
		for (AsrJuristic js : values()) {
			if (js.code.equals(code)) {
				return js;
			}
		}

		throw new IllegalArgumentException(code.toString());
	}
}
