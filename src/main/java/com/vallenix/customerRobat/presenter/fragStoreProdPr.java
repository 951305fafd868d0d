/*
 * Declares the operations the store product screen's presenter offers: paging through products by
 * brand, group or search text, each with an offline twin that reads the local database; listing
 * groups and brands; saving product lists and orders; and the current sort type. The LoadMore
 * flags mark a request as appending to the shown list rather than starting a new one.
 * Implementations are not shown here.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.List;

public interface fragStoreProdPr {
    /**
     * The online listing and search methods pair with the Offline-suffixed methods below that take
     * the same parameters.
     */
    void ReadAllProductWithGroup(clsProdGroup objGroup, boolean LoadMore);
    void ReadAllGroups(int BrandID);
    void ReadAllProductwithBrand(clsBrand objBrand, boolean LoadMore);
    /**
     * Each ReadLastIndex variant takes a product, optionally narrowed by group or brand, to mark
     * where the next page starts.
     */
    void ReadLastIndexProductToSend(clsProduct objProd);
    void ReadLastIndexProductToSendwithGroup(clsProdGroup objProdGroup, clsProduct objProd);
    void ReadLastIndexProductToSendwithBrand(clsBrand objBrand, clsProduct objProd);
    void getGroupFromSever();
    void setSwitchGroup(boolean isFromNotif);
    void getSpecialProducts(String companyID, String cellNo);
    void getCountOrderToGoDetails(clsProduct objProduct);
    void checkSabadKharid();
    void getCntUnreadMessage();
    void getInactiveProds(boolean LoadMore);
    void ReadAllNewOfferProdsFromDB();
    /**
     * lastID, the last product ID already listed, is passed as a String, while ReadAllGroups and
     * ReadAllBrands take int IDs.
     */
    void searchResultTotallProduct(String sSearch, boolean LoadMore, String lastID);
    void searchResultTotallProductOffline(String sSearch, boolean LoadMore, String lastID);
    void ReadAllBrands(int GroupID);
    void searchResultTotallProductwithBrand(String sSearch, boolean LoadMore, String lastID, clsBrand objBrand);

    void searchResultTotallProductwithBrandOffline(String sSearch, boolean LoadMore, String lastID, clsBrand objBrand);

    void searchResultTotallProductwithGroup(String sSearch, boolean LoadMore, String lastID, clsProdGroup clsProdGroupSelected);

    void setSwitchBrand(boolean checked);

    void searchResultTotallProductwithGroupOffline(String sSearch, boolean LoadMore, String lastID, clsProdGroup clsProdGroupSelected);

    void ReadOfflineAllProductWithGroup(clsProdGroup objGroup, boolean LoadMore);

    void ReadOfflineAllProductwithBrand(clsBrand objBrand, boolean LoadMore);

    void ReadAllProducts();

    void getCountOrderDetails();
    void SaveLstProducts(List<clsProduct> lstProdToSave);
    void SaveLstProductsSearch(List<clsProduct> lstProdToSave);

    void SaveOrder(clsProduct objProduct, double AmountOrder);

    void getBrandsFromServer();

    /**
     * getCurrentTypeSort and setCurrentTypeSort share one sort-type value held by the
     * implementation.
     */
    int getCurrentTypeSort();

    void setCurrentTypeSort(int TypeSort);

    /**
     * fragStorePrImpl has a method with the same signature; there it stores the flag and asks its
     * interactor for the last offer ID.
     */
    void readOfllineOfferLastIndex(boolean LoadMoreProducts);
}
