/*
 * Adds nothing; it only fixes the result type bound for collection handlers.
 */
package com.welrozo.collection.handler;

import com.welrozo.im.sdk.bean.UCSResultBean;

public abstract class BaseCollectHandler <T extends UCSResultBean> extends ACollectCallbackReqIdAsyncTaskHandler<T>{


}
