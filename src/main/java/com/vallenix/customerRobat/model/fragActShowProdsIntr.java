/*
 * Sets out the product-browsing storage operations for brands, product groups and products; none
 * of them returns a value, and OnFinishedRequestToDB declares callbacks that carry the brand,
 * group and product data.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.List;

public interface fragActShowProdsIntr {
    interface OnFinishedRequestToDB {
        void onfinishedReadBrands(List<clsBrand> lsBrands);
        void  OnFinishedGroupsToShow(List<clsProdGroup> lsGroups);
        void onfinishedReadProds (List<clsProduct> lsProducts);
        void OnFinishedReadProdsToShow(List<clsProduct> lsProducts);
        void onFinishedGetGroupsToSend(List<clsProdGroup> lsGroups, long brandID, clsBrand brand);
        void  OnFinishedProductsToSend(clsBrand brand, clsProdGroup prodGroup,long lastID) ;
    }
    /**
     * ReadAllBransFromDB and ReadAllProducts take no arguments, while the group reads take a brand
     * and the product reads take both a brand and a group.
     */
    void ReadAllBransFromDB();
    void SaveGroups(List<clsProdGroup> lstGroupProd, clsBrand brand);
    void ReadAllGroupToSend(clsBrand brand);
    void saveLstProductFromServer(List<clsProduct> lstProducts, clsBrand brand, clsProdGroup group) ;
    void ReadAllProducts ();
    void getAllGroups(clsBrand brand);
    void ReadProductToSend(clsBrand brand, clsProdGroup group);
    void SelectAllProductsToShow(clsBrand brand, clsProdGroup group);
}
