/*
 * Declares callbacks for a product listing view: a progress dialog, lists of products, groups and
 * brands, and toast display.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.List;

public interface fragShowProdsMvpView {
    void showDialogProgress();

    void ShowAllProducts(List<clsProduct> lst);
    void ShowAllGroups(List<clsProdGroup> lst);

    void ShowBrands(List<clsBrand> allBrands);

    void DissmissDialogPrg();
    /**
     * ShowToast and showToast differ only in letter case, so Java treats them as separate methods
     * and an implementer must supply both.
     */
    void ShowToast(String msg,int duration,int mode);
    void showToast(String msg, String title);
}
