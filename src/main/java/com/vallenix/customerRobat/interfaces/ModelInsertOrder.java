package com.vallenix.customerRobat.interfaces;

import com.vallenix.customerRobat.model.classes.clsProduct;

public class ModelInsertOrder {
    public static ModelInsertOrder obj;
    public ClickPlusOrMinus listener;

    public void ClickCard(clsProduct objProds) {
        if(listener!=null)
            listener.cardClickProduct(objProds);
    }

    public interface ClickPlusOrMinus {

        void plusOrMinusOrder(clsProduct objProds, double qty,int pos);
        void deleteOrder(int pos);
        void cardClickProduct(clsProduct objectProduct);
        void ShowKeyboard(clsProduct objProds,int pos);
        void GoToShoppingCart();
    }


    public static ModelInsertOrder getInstance() {
        if(obj==null)
            obj=new ModelInsertOrder();
        return obj;
    }

    public void setListener(ClickPlusOrMinus listener) {
        this.listener = listener;
    }

    public void InsertOrder(clsProduct objProd,double qty,int pos) {
        if(listener!=null)
            listener.plusOrMinusOrder(objProd,qty,pos);
    }


    public void deleteOrder(int pos) {
        if (listener != null)
            listener.deleteOrder(pos);
    }

    public void ShowKeyboard(clsProduct objProd, int pos) {
        if(listener!=null)
            listener.ShowKeyboard(objProd,pos);
    }

    public void ClickOnShoppingList() {
        if(listener!=null)
            listener.GoToShoppingCart();
    }
}
