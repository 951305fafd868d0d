/*
 * Presenter contract for saving a newly registered password.
 */
package com.vallenix.customerRobat.presenter;

public interface fragRegisterPasswordPresenter {
    void savePassword(String newPass);
}
