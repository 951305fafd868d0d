/*
 * Declares callbacks for a store product view: brands and groups, each with a variant named for
 * use before a server request, product lists for normal, new-offer, special and search results,
 * empty-list and hide states, order counts, unread messages, price access, label maps, progress
 * and toasts.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.HashMap;
import java.util.List;

public interface fragStoreProdMvpView1 {


    void showDialogProgress();

    void ShowAllBrandsBeforeServer(List<clsBrand> allBrands);
    void ShowAllBrands(List<clsBrand> allBrands);

    void ShowAllGroups(List<clsProdGroup> allGroups);
    void ShowAllGroupsBeforeRequestToServer(List<clsProdGroup> allGroups);

    /**
     * isFirstPage appears on all three product-list methods and lets the view tell a first batch
     * of products apart from a later one.
     */
    void ShowProducts(List<clsProduct> allProducts,boolean isFirstPage);
    void ShowNewOfferProds(List<clsProduct> allProducts,boolean isFirstPage);

    void ShowProductsSearch(List<clsProduct> allProducts,boolean isFirstPage);

    void DissmissDialogPrg();


    void ShowCntUnreadMessage(int iUnread);

    void setAccessPrice(int i);

    void ShowLstProductSpecial(List<clsProduct> lstSpecialProds);
    void getProductbaseOnTabSelected();


    void ShowToast(String msg,String type);

    /**
     * The order count is a double, so fractional quantities can be passed.
     */
    void GoToDetailsWithCountOrder(clsProduct temp,double count);


    void FinishedCheckSabadKharid(long cnt);

    void EmptyListProductsSerach();

    void EmptyListProducts();

    void setProdustListInvisible();

    /**
     * mapCounts is keyed by a Long with Double counts, while pos is an int position.
     */
    void setCountOfOrder(int pos, HashMap<Long, Double> mapCounts);

    void setAllHash(HashMap<Integer, clsIDValues> mapVal,HashMap<Integer, clsIDValues> mapWellcome);
}
