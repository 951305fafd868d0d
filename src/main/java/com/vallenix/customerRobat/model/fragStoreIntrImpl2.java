/*
 * Holds a DBConnect for the "db" database, created from the application context in the
 * constructor, and implements fragStoreIntr2's brand lookup with an empty body, so calling it has
 * no effect.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.presenter.fragStoreProdPrImpl2;

public class fragStoreIntrImpl2  implements fragStoreIntr2  {

    DBConnect db = null;

    public fragStoreIntrImpl2(fragStoreProdPrImpl2 frg) {

        db = new DBConnect(MyApplication.getAppContext(), "db");

    }

    @Override
    public void ReadLastIndexDBProdWithBrand(clsBrand brand) {

    }
}
