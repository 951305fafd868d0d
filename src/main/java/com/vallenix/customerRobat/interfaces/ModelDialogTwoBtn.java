package com.vallenix.customerRobat.interfaces;

public class ModelDialogTwoBtn {

    public static ModelDialogTwoBtn obj;
    ClickBtn listener;

    public static ModelDialogTwoBtn getInstance() {
        if(obj==null)
            obj=new ModelDialogTwoBtn();
        return obj;
    }

    public void setListener(ClickBtn listener) {
        this.listener = listener;
    }

    public interface ClickBtn{
        void clickYes();
        void clickNo();
    }

    public void doyes(){
        if(listener!=null)
            listener.clickYes();
    }

    public void doNo(){
        if(listener!=null)
            listener.clickNo();
    }
}
