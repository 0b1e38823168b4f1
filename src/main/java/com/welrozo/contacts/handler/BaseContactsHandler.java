/*
 * Adds no members, keeping the same UCSResultBean bound on T.
 */
package com.welrozo.contacts.handler;

import com.welrozo.im.sdk.bean.UCSResultBean;

public abstract class BaseContactsHandler<T extends UCSResultBean> extends AContactsCallbackReqIdAsyncTaskHandler<T> {
}
