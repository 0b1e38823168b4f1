/*
 * Shared parent type for the search handlers; it adds nothing to its superclass.
 */
package com.welrozo.search.handler;

import com.welrozo.im.sdk.bean.UCSResultBean;

public abstract class BaseSearchHandler<T extends UCSResultBean> extends ASearchCallbackReqIdAsyncTaskHandler<T> {

}
