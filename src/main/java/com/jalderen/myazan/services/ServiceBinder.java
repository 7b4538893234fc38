/*
 * A binder that holds the bound service through a weak reference only. getService returns that
 * object, or null once it has been garbage-collected.
 */
package com.jalderen.myazan.services;

import android.os.Binder;

import java.lang.ref.WeakReference;

public class ServiceBinder extends Binder {
    
    private String TAG = ServiceBinder.class.getSimpleName();
    
    private WeakReference serviceRef;
    
    public ServiceBinder(Object service) {
        serviceRef = new WeakReference(service);
    }
    
    public final Object getService() {
        return this.serviceRef.get();
    }
    
}
