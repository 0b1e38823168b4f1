/*
 * Creates services by class name through reflection and caches each under its name, so later
 * requests return the same instance. Lookups and builds run under one write lock.
 */
package com.welrozo.im.sdk.manager;

import android.app.Application;

import com.welrozo.im.sdk.AService;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ServiceManager {
    private Map<String, AService> mServiceMap = new HashMap<>();

    private ReadWriteLock rwlock = new ReentrantReadWriteLock(false);

    /**
     * Returns null and prints the stack trace when the class cannot be loaded or built; the lock
     * is released in finally either way.
     */
    public AService getService(Application application, String serviceName ) {
        rwlock.writeLock().lock();
        try {
            return this.loadService(application, serviceName );
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            rwlock.writeLock().unlock();
        }
        return null;
    }

    private AService loadService(Application application, String serviceName ) throws Exception{
        AService service = mServiceMap.get(serviceName );

        if(service == null){
            // Only a service that built without throwing is cached, so a failed name is tried
            // again on the next request.
            service = doBuildService(application, serviceName );
            if(service != null){
                mServiceMap.put(serviceName, service);
            }
        }

        return service;
    }


    /**
     * Calls reset on each cached service but keeps them in the map.
     */
    public void reset(){
        if(mServiceMap == null || mServiceMap.size() == 0){
            return;
        }

        for(AService service : mServiceMap.values()){
            service.reset();
        }
    }


    private AService doBuildService(Application application, String serviceName) throws Exception{

        //通过类名反射创建服务实例
        Class  serviceClass = Class.forName(serviceName );
        // Needs a public no-argument constructor, and the class must be an AService or the cast
        // throws.
        Constructor constructor = serviceClass.getConstructor();

        AService service = (AService) constructor.newInstance();
        service.buildService(application);

        return service;
    }
}
