package com.quareto.sociax.thinksnsbase.bean;

import java.io.Serializable;

/**
 * Base of everything the feed lists hold (posts, comments, users, notices); items are cached by
 * serializing whole lists.
 */
public abstract class SociaxItem implements Serializable {
}
