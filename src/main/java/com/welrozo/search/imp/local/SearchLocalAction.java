/*
 * An ILocalAction implementation with no members of its own.
 */
package com.welrozo.search.imp.local;

import com.welrozo.search.imp.ILocalAction;

public class SearchLocalAction implements ILocalAction {
}
