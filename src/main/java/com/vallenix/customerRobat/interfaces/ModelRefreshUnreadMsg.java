package com.vallenix.customerRobat.interfaces;

public class ModelRefreshUnreadMsg {

    public static ModelRefreshUnreadMsg obj;

    showUnreadMsgListener showUnreadMsgListener;
    refreshUnreadMsgStore refreshUnreadMsgStore;
    refreshUnreadMsgStore1 refreshUnreadMsgStore1;
    refreshUnreadMsgStore2 refreshUnreadMsgStore2;
    refreshUnreadMsgProfile refreshUnreadMsgProfile;

    public static ModelRefreshUnreadMsg getInstance(){
        if (obj==null)
            obj = new ModelRefreshUnreadMsg();

        return obj;
    }

    public interface showUnreadMsgListener{
        void showUnreadMsgAlarm();
    }

    public void setListenerShowUnreadMsg(showUnreadMsgListener listener){
        this.showUnreadMsgListener=listener;
    }

    public interface refreshUnreadMsgStore{
        void showCntMessageStore(int cnt);
        void clearTxtCntMessageStore();
    }
    public interface refreshUnreadMsgStore1{
        void showCntMessageStore1(int cnt);
        void clearTxtCntMessageStore1();
    }
    public interface refreshUnreadMsgStore2{
        void showCntMessageStore2(int cnt);
        void clearTxtCntMessageStore2();
    }

    public interface refreshUnreadMsgProfile{
        void showCntMessageProfile(int cnt);
        void clearTxtCntMessageProfile();
    }

    public void setListenerStore(refreshUnreadMsgStore listener){
        this.refreshUnreadMsgStore=listener;
    }

    public void setListenerStore1(refreshUnreadMsgStore1 listener){
        this.refreshUnreadMsgStore1=listener;
    }

    public void setListenerStore2(refreshUnreadMsgStore2 listener){
        this.refreshUnreadMsgStore2=listener;
    }

    public void setListenerProfile(refreshUnreadMsgProfile listener){
        this.refreshUnreadMsgProfile=listener;
    }


    public void showUnreadMsgAlarm(){
        if(showUnreadMsgListener!=null)
            showUnreadMsgListener.showUnreadMsgAlarm();
    }

    public void clearTxtCntMessageStore(){
        if(refreshUnreadMsgStore!=null)
            refreshUnreadMsgStore.clearTxtCntMessageStore();
    }

    public void clearTxtCntMessageProfile(){
        if(refreshUnreadMsgProfile!=null)
            refreshUnreadMsgProfile.clearTxtCntMessageProfile();
    }


    public void showCntMessageStore(int cnt){
        if(refreshUnreadMsgStore!=null)
            refreshUnreadMsgStore.showCntMessageStore(cnt);
    }


    public void showCntMessageProfile(int cnt){
        if(refreshUnreadMsgProfile!=null)
            refreshUnreadMsgProfile.showCntMessageProfile(cnt);
    }

    public void showCntMessageStore1(int cnt){
        if(refreshUnreadMsgStore1!=null)
            refreshUnreadMsgStore1.showCntMessageStore1(cnt);
    }

    public void clearTxtCntMessageStore1(){
        if(refreshUnreadMsgStore1!=null)
            refreshUnreadMsgStore1.clearTxtCntMessageStore1();
    }

    public void showCntMessageStore2(int cnt){
        if(refreshUnreadMsgStore2!=null)
            refreshUnreadMsgStore2.showCntMessageStore2(cnt);
    }

    public void clearTxtCntMessageStore2(){
        if(refreshUnreadMsgStore2!=null)
            refreshUnreadMsgStore2.clearTxtCntMessageStore2();
    }
}
