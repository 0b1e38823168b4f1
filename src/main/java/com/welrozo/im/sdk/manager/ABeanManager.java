/*
 * Caches one lazily built instance per class name plus key in a static map that all subclasses
 * share. getBean checks the map; on a miss it locks on the class, checks again and stores what the
 * subclass's createBean returns.
 */
package com.welrozo.im.sdk.manager;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ABeanManager {

    /**
     * UCS管理的单例实例对象集合
     */
    protected static final ConcurrentHashMap<String, Object> singletonInstanceMap = new ConcurrentHashMap<>(
            200, 0.75f, 1);

    protected <T> T getBean(Class<T> clazz){
        // An empty key leaves the bare class name as the map key.
        return getBean(clazz, "");
    }

    protected <T> T getBean(Class<T> clazz, String key){
        // 以key=类名+参数 作为实例对象集合的键key主键
        // 如果实例对象存在，则返回该实例，否则创建并加入到集合中
        String realKey = clazz.getName() + key;

        T rtn = (T) singletonInstanceMap.get(realKey);
        if (rtn == null) {
            synchronized (clazz) {
                rtn = (T) singletonInstanceMap.get(realKey);
                if (rtn == null) {
                    rtn = createBean(clazz, key);
                    singletonInstanceMap.putIfAbsent(realKey, rtn);
                }
            }
        }
        return rtn;
    }

    /**
     * 创建bean
     */
    protected abstract <T> T createBean(Class<T> clazz, String key);

}
