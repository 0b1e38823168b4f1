/*
 * Thin null-guarded wrappers around the default EventBus instance, so callers can register,
 * unregister and post without tracking registration state themselves.
 */
package com.brameto.base.eventbus;

import org.greenrobot.eventbus.EventBus;

public class SDEventManager {
    public static void register(Object event)
    {
        if (event == null) {
            return;
        }
        // Checking isRegistered first makes repeated register calls harmless, since EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(event))
        {
            EventBus.getDefault().register(event);
        }
    }

    public static void unregister(Object event)
    {
        if (event == null) {
            return;
        }
        if (EventBus.getDefault().isRegistered(event))
        {
            EventBus.getDefault().unregister(event);
        }
    }

    public static void removeStickyEvent(Object event){
        if(event==null){
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public static void post(Object event)
    {
        if (event == null) {
            return;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 粘性事件适用于需要在UI传递后并保持状态的信息
     */
    public static void postSticky(Object event)
    {
        if (event == null) {
            return;
        }
        EventBus.getDefault().postSticky(event);
    }

    @Deprecated
    public static void post(int type)
    {
        // Wraps the int in a new SDBaseEvent and posts it as a regular, non-sticky event.
        post(new SDBaseEvent(type));
    }
}
