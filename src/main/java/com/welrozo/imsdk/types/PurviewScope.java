/*
 * Scope levels with codes -1 to 3; findByValue returns the matching constant, or null for any
 * other code. PURVIEW_SCOPE_NULL and a null return are different results, so callers may need to
 * check for both.
 */
package com.welrozo.imsdk.types;

public enum PurviewScope {
	PURVIEW_SCOPE_NULL(-1),
	PURVIEW_SCOPE_CURRENT(0),
	PURVIEW_SCOPE_CHILDREN(1),
	PURVIEW_SCOPE_ALL(2),
	PURVIEW_SCOPE_NONE(3);

	private final int value;

	PurviewScope(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static PurviewScope findByValue(final int value) {
		switch (value) {
		case -1:
			return PURVIEW_SCOPE_NULL;
		case 0:
			return PURVIEW_SCOPE_CURRENT;
		case 1:
			return PURVIEW_SCOPE_CHILDREN;
		case 2:
			return PURVIEW_SCOPE_ALL;
		case 3:
			return PURVIEW_SCOPE_NONE;
		default:
			return null;
		}
	}
}
