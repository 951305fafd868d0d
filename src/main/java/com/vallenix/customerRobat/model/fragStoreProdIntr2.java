/*
 * Declares a smaller request set for a product-store data layer: last IDs by brand or group,
 * saving product lists, saving an order, offline reads and the unread-message count. Requests
 * return void, and outcomes arrive through the nested ManagerDB callbacks.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.HashMap;
import java.util.List;

public interface fragStoreProdIntr2 {
    void ReadLastIndexDBProdWithBrand(clsBrand brand);

    void ReadLastIndexDBProdWithGroup(clsProdGroup group);

    void SaveListProdWithBrand(List<clsProduct> lstProds);

    void SaveProductsWithoutBrandGroup(List<clsProduct> lstProds);

    /**
     * Same parameters as saveOrder in fragStoreProdIntr1, with different capitalisation.
     */
    void SaveOrder(clsProduct prod, double cnt2);

    void ReadAllProductWithGroup(clsProdGroup group);

    void ReadOfflineProdWithBrand(clsBrand brand);

    void readAllHash(int sharedFormID, int formID);

    void SaveProductsLoadMoreSearch(List<clsProduct> lstProds);

    void selectCountOfOrder();

    void getCntUnreadMessage();

    interface ManagerDB {

        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1);

        void onFinishedSaveProducts(List<clsProduct> lstProducts);

        void onFinishedOfflineReadProduct(List<clsProduct> lstOfflinePro);

        void OnFinishedListProducts(List<clsProduct> lstP);


        void onFinishedCntUnreadMessage(int cntUnreadMessage);


        void onFinishedReadLastProdIDBrand(long lastindexProd);

        void onFinishedReadLastProdIDGroup(long lastindexProd);

        /**
         * Unlike the OnFinishedManageDB version, this callback carries only the count, with no
         * per-product totals map.
         */
        void onFinishedFetchCountOfOrder(int cntOrder);

    }

}
