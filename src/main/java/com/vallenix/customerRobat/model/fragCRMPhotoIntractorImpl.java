/*
 * Reads the cell number from the local "db" database and closes the connection before handing the
 * value to the listener passed with the call.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;

public class fragCRMPhotoIntractorImpl implements fragCRMPhotoIntractor {

    private final DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");

    @Override
    public void selectCellNo(onCRMListener listener) {

        db.openDataBase();
        String cellNo = db.selectCellNO();
        db.close();
        listener.onFinishedFetchCellNo(cellNo);

    }

}
