/*
 * Sends brand lists and product-group lists to one UpdateFrag listener held by a shared instance
 * that getInstace creates on its first call.
 */
package com.vallenix.customerRobat.interfaces;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;

import java.util.List;

public class ModelTransferToFrgProds {

    public static ModelTransferToFrgProds objInstance;
    public ModelTransferToFrgProds.UpdateFrag listener;


    /**
     * Both senders call the listener directly, so setListener has to run before ShowBrands or
     * ShowGrouos.
     */
    public  void ShowBrands( List<clsBrand> mydata ){

         listener.ShowBrands(mydata);

    }

    public  void ShowGrouos( List<clsProdGroup> mydatagroup){

        listener.ShowGroups(mydatagroup);
    }

    public static  ModelTransferToFrgProds getInstace(){

        if (objInstance == null){

            objInstance = new ModelTransferToFrgProds();

        }

        return objInstance;

    }

    /**
     * Setting a new listener replaces the old one for both kinds of list.
     */
    public void setListener(ModelTransferToFrgProds.UpdateFrag listener){

        this.listener = listener;

    }

    public interface UpdateFrag{

        void ShowBrands(List<clsBrand> data);

        void ShowGroups(List<clsProdGroup> datagroup);
    }
}
