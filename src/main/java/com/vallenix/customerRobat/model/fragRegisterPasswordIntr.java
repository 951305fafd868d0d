/*
 * Declares saving a password and the callback that reports the update result along with it.
 */
package com.vallenix.customerRobat.model;

/**
 *
 * interface con register password
 */

public interface fragRegisterPasswordIntr {

    void savePassword(String password);


    interface onManageInfoFromDB {

        void onFinishedSavePassword(long result,String password);


    }


}
