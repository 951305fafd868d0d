/*
 * Hands a list of product groups to the listener registered on a shared instance, which is created
 * on the first getInstance call.
 */
package com.vallenix.customerRobat.interfaces;

import com.vallenix.customerRobat.model.classes.clsProdGroup;

import java.util.List;

public class ModelShowGroup {

    public static ModelShowGroup objModelShowGroup;
    private ModelShowGroup.OrderToChildGroups listener;


    public static  ModelShowGroup getInstance(){
        if (objModelShowGroup ==null){
            objModelShowGroup =new ModelShowGroup();
        }
        return objModelShowGroup;
    }

    public void setListener(ModelShowGroup.OrderToChildGroups Listener){
        this.listener =Listener;
    }


    /**
     * Requires setListener to have been called first, since the listener is invoked directly.
     */
    public void showGroups(List<clsProdGroup> mydataGroups){

        listener.showGroups(mydataGroups);

    }

    public interface OrderToChildGroups{
        void showGroups(List<clsProdGroup> groups);


    }

}
