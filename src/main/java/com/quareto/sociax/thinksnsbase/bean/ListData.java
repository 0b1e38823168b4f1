package com.quareto.sociax.thinksnsbase.bean;

import java.util.ArrayList;

/**
 * One page of items from the server, kept serializable so a page can be cached.
 */
public class ListData<T> extends ArrayList<T> {
}
