/*
 * Fans download lifecycle events out to observers registered under string keys, on top of the base
 * download manager's own handling. Each overridden handler first runs the superclass handler, then
 * walks every key's observer vector and calls the matching method on each observer. Observers are
 * grouped by key so that removeObserver can drop a whole group at once, and clearAllObserver
 * clears the base observers and this map together.
 */
package com.welrozo.im.manager;

import android.app.Application;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brameto.base.utils.SDEmptyUtils;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class UCSAudioDownloadManager extends UCSChatDownloadManager {
    /**
     * Maps a caller-chosen key to the observers registered under it; created lazily by
     * getArrayMap, so code should read it through that getter rather than the field.
     */
    private ArrayMap<String, Vector<DownloadObserver<UCSChatDownloadable>>> mArrayMap;

    public ArrayMap<String, Vector<DownloadObserver<UCSChatDownloadable>>> getArrayMap() {
        if (mArrayMap == null) {
            mArrayMap = new ArrayMap<>();
        }
        return mArrayMap;
    }

    public UCSAudioDownloadManager(Application context) {
        super(context);
        // Builds the map up front, so the event handlers never see a null field.
        getArrayMap();
    }

    @Override
    public void handlerDownloadError(UCSChatDownloadable bean, Throwable e) {
        // Superclass handling runs before any keyed observer hears about the error; observers are
        // called key by key in map order.
        super.handlerDownloadError(bean, e);
        Iterator<Map.Entry<String, Vector<DownloadObserver<UCSChatDownloadable>>>> iterator = getArrayMap().entrySet().iterator();
        while (iterator.hasNext()){
            Vector<DownloadObserver<UCSChatDownloadable>> entry = iterator.next().getValue();
            for (DownloadObserver<UCSChatDownloadable> observer : entry)
                observer.handlerDownloadError(bean, e);
        }
    }

    @Override
    public void handlerDownloadBefore(UCSChatDownloadable bean) {
        super.handlerDownloadBefore(bean);
        Iterator<Map.Entry<String, Vector<DownloadObserver<UCSChatDownloadable>>>> iterator = getArrayMap().entrySet().iterator();
        while (iterator.hasNext()){
            Vector<DownloadObserver<UCSChatDownloadable>> entry = iterator.next().getValue();
            for (DownloadObserver<UCSChatDownloadable> observer : entry)
                observer.handlerDownloadBefore(bean);
        }
    }

    @Override
    public void handlerDownloadProgress(UCSChatDownloadable bean) {
        super.handlerDownloadProgress(bean);
        Iterator<Map.Entry<String, Vector<DownloadObserver<UCSChatDownloadable>>>> iterator = getArrayMap().entrySet().iterator();
        while (iterator.hasNext()){
            Vector<DownloadObserver<UCSChatDownloadable>> entry = iterator.next().getValue();
            for (DownloadObserver<UCSChatDownloadable> observer : entry)
                observer.handlerDownloadProgress(bean);
        }
    }

    @Override
    public void handlerDownloadAfter(UCSChatDownloadable bean) throws Exception {
        // If the superclass throws here (for example when it fails to rename the finished file),
        // no keyed observer is notified of the completed download.
        super.handlerDownloadAfter(bean);
        Iterator<Map.Entry<String, Vector<DownloadObserver<UCSChatDownloadable>>>> iterator = getArrayMap().entrySet().iterator();
        while (iterator.hasNext()){
            Vector<DownloadObserver<UCSChatDownloadable>> entry = iterator.next().getValue();
            for (DownloadObserver<UCSChatDownloadable> observer : entry)
                observer.handlerDownloadAfter(bean);
        }
    }

    @Override
    public void handlerDownloadComplete(UCSChatDownloadable bean) {
        super.handlerDownloadComplete(bean);
        Iterator<Map.Entry<String, Vector<DownloadObserver<UCSChatDownloadable>>>> iterator = getArrayMap().entrySet().iterator();
        while (iterator.hasNext()){
            Vector<DownloadObserver<UCSChatDownloadable>> entry = iterator.next().getValue();
            for (DownloadObserver<UCSChatDownloadable> observer : entry)
                observer.handlerDownloadComplete(bean);
        }
    }

    /**
     * A null observer or an empty key is ignored. Duplicates are not filtered: adding the same
     * observer twice under one key makes it receive each event twice.
     */
    public void addObserver(String key, DownloadObserver<UCSChatDownloadable> observer){
        if (observer != null && !TextUtils.isEmpty(key)){
            Vector<DownloadObserver<UCSChatDownloadable>> vector;
            if (!getArrayMap().containsKey(key)){
                vector = new Vector<>();
                getArrayMap().put(key, vector);
            }else {
                vector = getArrayMap().get(key);
            }
            vector.add(observer);
        }
    }

    /**
     * Passes the key's vector to SDEmptyUtils.setEmpty, then drops the key from the map; the
     * remove call runs even when the key is empty or absent.
     */
    public void removeObserver(String key) {
        if (!TextUtils.isEmpty(key) && getArrayMap().containsKey(key)) {
            SDEmptyUtils.setEmpty(getArrayMap().get(key));
        }
        getArrayMap().remove(key);
    }

    @Override
    public void clearAllObserver() {
        // The map object is kept, so getArrayMap keeps returning the same instance after clearing.
        super.clearAllObserver();
        SDEmptyUtils.setEmpty(getArrayMap());
    }
}
