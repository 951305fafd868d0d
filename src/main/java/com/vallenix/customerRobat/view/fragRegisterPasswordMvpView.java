/*
 * Declares two callbacks: pass a PIN string onward, or show a text message.
 */
package com.vallenix.customerRobat.view;

public interface fragRegisterPasswordMvpView {
    void gotoEnterPin(String pin);

    void showToast(String txt);
}
