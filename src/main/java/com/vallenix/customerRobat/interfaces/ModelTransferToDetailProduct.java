/*
 * Carries a brand, a product group and a product list together to one registered listener through
 * a shared instance created on first use.
 */
package com.vallenix.customerRobat.interfaces;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.List;

public class ModelTransferToDetailProduct {

    private onTransferToDetailListener mListener;
    private static ModelTransferToDetailProduct mInstance;

    private ModelTransferToDetailProduct() {

    }

    public static ModelTransferToDetailProduct getInstance() {
        if (mInstance == null) {
            mInstance = new ModelTransferToDetailProduct();
        }

        return mInstance;
    }

    public void setListener(onTransferToDetailListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The three values are passed on as given and in the same order; nothing is sent when no
     * listener is registered, so a listener set after this call misses the data.
     */
    public void onTransferData(clsBrand objBrand, clsProdGroup objGroup, List<clsProduct> objList) {
        if (mListener != null)
            mListener.onTransferToDetail(objBrand, objGroup, objList);
    }

    public interface onTransferToDetailListener {
        void onTransferToDetail(clsBrand objBrand, clsProdGroup objGroup, List<clsProduct> objList);
    }
}
