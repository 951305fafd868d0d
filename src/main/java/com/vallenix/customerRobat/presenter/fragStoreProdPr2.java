/*
 * Declares a narrower product-presenter contract that also extends fragStoreProdIntr2.ManagerDB,
 * so an implementer must handle those database callbacks as well. It repeats several names from
 * fragStoreProdPr without extending it, and it orders through InsertOrder rather than SaveOrder.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.fragStoreProdIntr2;

import java.util.List;

public interface fragStoreProdPr2 extends fragStoreProdIntr2.ManagerDB {
    void ReadAllProducts();

    void SaveLstProducts(List<clsProduct> lstProdToSave);

    void SaveLstProductsSearch(List<clsProduct> lstProdToSave);

    /**
     * The ReadCount methods take LoadMore like the paged readers, while ReadAllProdWithGroup and
     * ReadAllProdWithBrand take no paging flag.
     */
    void ReadCountAllProductWithGroup(clsProdGroup objGroup, boolean LoadMore);

    void ReadAllProdWithGroup(clsProdGroup objGroup);

    void ReadCountBrandsProduct(clsBrand objBrand, boolean LoadMore);

    void ReadAllProdWithBrand(clsBrand objBrand);

    void searchResultTotallProduct(String sSearch, boolean LoadMore, String lastID);

    void searchResultTotallProductResulting(String sSearch, boolean LoadMore, String lastID);

    void getCountOrderDetails();

    void InsertOrder(clsProduct objProduct, double AmountOrder);

    void readAllProductWithBrand(clsBrand objBrand, boolean Loadmore);

    void getCntUnreadMessage();

}
