package com.vallenix.customerRobat.interfaces;

public class ModelPickDate {

    static ModelPickDate objPickDate;
    public ChooseDate listener;

    public static ModelPickDate getInstance(){
        if(objPickDate==null)
            objPickDate=new ModelPickDate();
        return objPickDate;
    }

    public interface ChooseDate{
        void SelectDate(String txtDate);
    }

    public void setListener(ChooseDate listener) {
        this.listener = listener;
    }

    public void SabtDate(String txtDate) {
        if(listener!=null)
            listener.SelectDate(txtDate);
    }

}
