package com.vallenix.customerRobat.interfaces;

import java.io.File;

public class ModelConnectToFrag {
    static ModelConnectToFrag instance;
    public connect listener;

    public static ModelConnectToFrag getInstance(){
        if(instance==null)
            instance=new ModelConnectToFrag();

        return instance;
    }

    public void SetListener(connect listener){
        this.listener=listener;
    }

    public interface connect{
        void SendOutputFile(File output);
    }


    public void SendOutput(File output) {
        if(listener!=null)
            listener.SendOutputFile(output);
    }
}
