/*
 * Empty marker interface that action interfaces such as IConfigAction extend.
 */
package com.welrozo.im.sdk.action;

public interface IAction {
}
