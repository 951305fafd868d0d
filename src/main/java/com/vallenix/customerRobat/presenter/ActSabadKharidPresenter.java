/*
 * Declares the operations a shopping-basket screen's presenter offers: sending and inserting
 * orders, deleting items, and loading basket products, discounts and ID values.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.clsOrder;

public interface ActSabadKharidPresenter {
    void SendOrderToServer(clsOrder clsOrder);
    void InsertOrder(clsProduct prod, double Cnt);
    void getShoppingList();
    void GetAllProductsPreviewDiscount(final clsOrder clsOrder);
    void getIDValues();
    void onDeleteOrder(int position);
    void getAllBasketProducts(final clsOrder clsOrder);


}
