package com.quareto.sociax.event;

/**
 * Asks the open feed lists to load again.
 */
public class SNSRefreshListEvent {
}
