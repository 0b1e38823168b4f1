/*
 * Supplies the push module's beans: the action, the wrapper that schedules tasks around it, and
 * the task-mark pool. createBean constructs each of these on request. The wrapper is built with
 * whatever getPushAction returns, so building the wrapper also requests the action bean.
 */
package com.welrozo.push.manager;

import com.welrozo.im.sdk.manager.ABeanManager;
import com.welrozo.push.action.IPushAction;
import com.welrozo.push.action.imp.PushAction;
import com.welrozo.push.task.PushActionWrapper;
import com.welrozo.push.task.PushTaskMarkPool;

public class PushBeanManager extends ABeanManager {
    @Override
    protected <T> T createBean(Class<T> clazzT, String param) {
        // Types are matched by exact class identity, so a subclass of any of these types falls
        // through to the superclass lookup.
        if (PushActionWrapper.class == clazzT) {
            return (T) new PushActionWrapper(getPushAction());
        } else if (PushTaskMarkPool.class == clazzT) {
            return (T) new PushTaskMarkPool();
        } else if (PushAction.class == clazzT) {
            return (T) new PushAction();
        }

        return super.getBean(clazzT);
    }

    public IPushAction getPushAction() {
        return getBean(PushAction.class);
    }

    public PushActionWrapper getPushActionWrapper() {
        return getBean(PushActionWrapper.class);
    }

    public PushTaskMarkPool getPushTaskMarkPool() {
        return getBean(PushTaskMarkPool.class);
    }
}
