package com.vallenix.customerRobat.interfaces;

public interface DialogClickConfirmInterface {
    void onClickCancel (int id);
    void onClickConfirm(int id);
}
