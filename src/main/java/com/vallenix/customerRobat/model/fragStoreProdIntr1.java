/*
 * Declares the requests a product-store presenter can make of its data layer: last stored IDs,
 * saving product, group, brand and new-offer lists, offline searches by text, group or brand,
 * order counts and shopping-list size. It also declares the nested OnFinishedManageDB callbacks
 * that carry results back. Each request returns void, so an implementation reports its outcome by
 * calling the matching callback.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.presenter.fragStoreProdPrImpl;

import java.util.HashMap;
import java.util.List;

public interface fragStoreProdIntr1 {

    void ReadLastIndexProduct();

    void ReadLastIndexBrand();

    void ReadLastIndexDBProdWithBrand(clsBrand brand);

    void ReadLastIndexDBProdWithGroup(clsProdGroup group);

    /**
     * lastProdID is an int here, while the last-index callbacks report long values, so passing one
     * back requires narrowing.
     */
    void SaveProductsWithoutGroupBrand(List<clsProduct> lstProds, int lastProdID);

    void SaveLoadMoreProducts(List<clsProduct> lstProds, int lastProdID);

    void SaveProductsTotall(List<clsProduct> lstProds, boolean isFirst, int prodsCnt);



    void ReadAllProductWithGroup(clsProdGroup group);


    void searchTotallProductwithGroupOffline(String currentText, clsProdGroup prodGroup);

    void searchResultTotallProductOffline(String strSearch);


    void searchTotallProductwithBrandOffline(String strSearch, clsBrand brand);


    void selectCountOfOrder();


    void ReadBrands();


    void ReadAllHashes(int sharedFormID, int formID);


    void SaveListProdWithBrand(List<clsProduct> lstProds, int lastProdID);


    void saveAllGroup(List<clsProdGroup> lstGroup);


    void ReadOfflineProductWithGroup(clsProdGroup group);

    void ReadOfflineProductWithGroup2(clsProdGroup group);


    void ReadAllProductsFromDBTop();

    void ReadAllGroupToSend();


    void readCountOrderThisProduct(clsProduct prod);

    /**
     * cnt2 is a double, matching the Double values in onFinishedFetchCountOfOrder's map, so
     * fractional quantities fit.
     */
    void saveOrder(clsProduct prod, double cnt2);


    void getCountShoppingList();

    void ReadOfflineGroups();

    void ReadOfflineProdWithBrand(clsBrand brand);

    void SaveNewOfferProducts(List<clsProduct> lstProds, boolean isLoadMore);

    void getGroupFromSever();

    void getLastIDNewOfferProds(boolean isLoadMore);

    void ReadAllNewOfferProds();

    void deleteInActiveProducts(List<clsProduct> inActProdLst);

    /**
     * Takes the presenter object itself alongside the brands.
     */
    void saveBrand(List<clsBrand> listBrandPicURL,fragStoreProdPrImpl frg);

    void deleteInactiveBrands(List<clsBrand> lstInactiveBrands);

    void ReadAllBrandsAndLastID();

    void getCntUnreadMessage();



    /**
     * Implemented by the receiver of results; one or more callbacks answer each request above.
     */
    interface OnFinishedManageDB {

        void OnFinishedGetLastIndexProductTotall(long lastProdIDMap);

        void onFinishedOfflineReadProduct(List<clsProduct> lstOfflinePro);

        void onFinishedReadNewOfferProds(List<clsProduct> lstNewOfferProds);

        void OnFinishedReadAllProductFromDB(List<clsProduct> ProductsGroupToSend);

        void onFinishedSaveProducts(List<clsProduct> lstProducts);

        void onFinishedReadIdVal(HashMap<Integer,clsIDValues> hashF,HashMap<Integer,clsIDValues> hash1);

        void onFinishedSaveLstProducts(List<clsProduct> lstP, boolean isfirst);

        void OnFinishedListProducts(List<clsProduct> lstP);

        void onFinishedCntUnreadMessage(int cntUnreadMessage);

        void onFinishedReadLastIndexBrand(long lastBrandID);

        void onFinishedReadLastProdIDBrand(long lastindexProd);

        void onFinishedReadLastProdIDGroup(long lastindexProd);

        void onFinishedFetchCountOfOrder(int cntOrder, HashMap<Long, Double> hashTotal);

        void onFinishedReadCountOrderProd(double i, clsProduct prod);

        void setAccessPrice(int i);

        void onFinishedFetchLstBrands(List<clsBrand> listBrands);

        void OnfinishedReadOfflineGroups(List<clsProdGroup> lstgroup);

        void OnfinishedReadOfflineGroupsBeforSend(List<clsProdGroup> lstgroup);

        void onFinishedGetGroupsToSend(List<clsProdGroup> listGroupsToFetch, long lastGroupID);

        void onFinishedGetBrandsToSend(List<clsBrand> lstBrandsToFetch, long lastBrandID);

        void onFinishedGetCntOrderList(long shopping_list_cnt);

        void OnfinishedSaveAllGroup(List<clsProdGroup> lstGroup);

        /**
         * With both overloads present, a call passing a literal null resolves to the List
         * overload, since List is more specific than Object.
         */
        void onFinishedGetBrandsToSend(Object o, long lastBrandID);

        /**
         * isLoadMore echoes the flag given to getLastIDNewOfferProds.
         */
        void OnFinishedGetLastIDNewOfferProds(long lastNewOfferProds, boolean isLoadMore);

        void onFinishedDeleteInActiveProducts(String deletedIds);

        void emptyListProducts();


    }

}
