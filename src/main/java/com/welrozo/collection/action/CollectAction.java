/*
 * Wraps a CollectReqAction as a local action, so handlers can receive it through the IAction
 * interface and unwrap it again.
 */
package com.welrozo.collection.action;

import com.welrozo.collection.action.course.CollectReqAction;

public class CollectAction implements ILocalAction {

    private CollectReqAction mCollectReqAction;
    public CollectAction(CollectReqAction mCollectReqAction) {
        this.mCollectReqAction = mCollectReqAction;
    }

    public CollectReqAction getCollectReqAction(){
        return mCollectReqAction;
    }
}
