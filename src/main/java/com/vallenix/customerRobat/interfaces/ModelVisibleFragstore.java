/*
 * Relays an integer kind from AlarmShowFrag to IsShownFragment on one registered listener, reached
 * through a shared instance made lazily by getInstance; a later setListener replaces the earlier
 * listener, and an unset listener turns the call into a no-op.
 */
package com.vallenix.customerRobat.interfaces;

public class ModelVisibleFragstore {

    public static ModelVisibleFragstore objInstance;
    ModelVisibleFragstore.ManageVisibleFrag listener;

    public static ModelVisibleFragstore getInstance() {
        if (objInstance == null) {
            objInstance = new ModelVisibleFragstore();
        }
        return objInstance;
    }

    public void setListener(ModelVisibleFragstore.ManageVisibleFrag listener){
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
