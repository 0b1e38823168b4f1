/*
 * Holds one process-wide enabled flag, false by default, in a single instance created the first
 * time getInstance loads the nested Holder class.
 */
package com.BriteTor.tommsframework;

public class SharedState {

    private static final String TAG = "c";

    private static class Holder
    {
        static final SharedState INSTANCE = new SharedState();
    }

    private boolean enabled = false;

    public static synchronized SharedState getInstance()
    {
        return Holder.INSTANCE;
    }

    public boolean getEnabled(){
        return this.enabled;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
}
