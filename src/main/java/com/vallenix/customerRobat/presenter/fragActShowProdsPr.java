/*
 * Operations the product screen asks of its presenter: groups, products, brands and request
 * cancelling.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsBrand;

public interface fragActShowProdsPr {

    void getAllGroups(clsBrand brand);

    void ReadAllProdsFromDB();

    void cancelCallBack();

    void ReadAllBrands();

}
