/*
 * Declares a last-index read for one brand; its dbManager declares no callbacks.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsBrand;

public interface fragStoreIntr2{
    void ReadLastIndexDBProdWithBrand(clsBrand objBrnads);

    interface dbManager {


    }

}
