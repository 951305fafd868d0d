package com.vallenix.customerRobat.interfaces;

public class ModelAlarmFromChildGroup {

    public static ModelAlarmFromChildGroup objModelAlarmFromChildGroup;
    private SpeakToFragProdsFromChild listener;

    public static ModelAlarmFromChildGroup getInstance(){
        if (objModelAlarmFromChildGroup==null)
            objModelAlarmFromChildGroup= new ModelAlarmFromChildGroup();
        return objModelAlarmFromChildGroup;
    }

    public void setListener(SpeakToFragProdsFromChild listener) {
        this.listener = listener;
    }


    public interface  SpeakToFragProdsFromChild{
        void GetAllProds();
    }

    public void GetAllProdsFromDB(){
        listener.GetAllProds();
    }


}
