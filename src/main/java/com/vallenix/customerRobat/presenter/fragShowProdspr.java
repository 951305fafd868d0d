/*
 * Declares presenter calls for loading brands, groups and products, either stored or from the
 * server, and for cancelling pending requests.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;

public interface fragShowProdspr {
    void ReadAllBrands();

    void getAllGroups(clsBrand brand);

    void ReadAllProdsFromDB();

    void ReadAllProducts(clsBrand brand, clsProdGroup group);

    void cancelCallBack();
}
