/*
 * Signals an integer kind to one ManageVisibleFrag listener through a shared instance created on
 * the first getInstance call; AlarmShowFrag passes the value to IsShownFragment unchanged and
 * skips the call when no listener is set.
 */
package com.vallenix.customerRobat.interfaces;

public class ModelVisibleFrag {

    public static ModelVisibleFrag objInstance;
    ModelVisibleFrag.ManageVisibleFrag listener;

    public static ModelVisibleFrag getInstance() {
        if (objInstance == null) {
            objInstance = new ModelVisibleFrag();
        }
        return objInstance;
    }

    public void setListener(ModelVisibleFrag.ManageVisibleFrag listener){
        this.listener =listener;
    }


    public void AlarmShowFrag(int kind){

        if (listener != null){
            listener.IsShownFragment(kind);
        }

    }


    public interface ManageVisibleFrag{
        void IsShownFragment(int kind);
    }

}
