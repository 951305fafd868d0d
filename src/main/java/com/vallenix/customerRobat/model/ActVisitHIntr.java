/*
 * Contract between a presenter and its brand and profile data layer. Read and save operations
 * report back through onEditListener methods instead of returning values.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.presenter.ActVisitHPrImpl;

import java.util.HashMap;
import java.util.List;

public interface ActVisitHIntr {
    void ReadBrands();

    /**
     * Reads two ID-value groups in one call, and both maps come back together in
     * FinishedReadIdValues.
     */
    void readAllHashVal(int id1, int id2);

    void ReadAllBrands();

    void ReadProfileSummary();

    void ReadAllBrandsAndLastID();

    void saveBrand(List<clsBrand> lstBrands, ActVisitHPrImpl activity);

    /**
     * onEditListener has no method for deletion, so callers get no signal when it completes.
     */
    void deleteInactiveBrands(List<clsBrand> lstBrands);



    interface  onEditListener{
        void FinishedReadAllBrands(List<clsBrand>  lstAllBrand);

        void OnFinishReadProfile(clsProfile profile);

        void  onFinishedFetchLstBrands(List<clsBrand> lstBrands);

       /**
        * ActVisitHIntrImpl passes null for lstBrands on this path and fills in only LastID.
        */
       void   onFinishedGetBrandsToSend(List<clsBrand> lstBrands, long LastID);

        void FinishedReadIdValues( HashMap<Integer, clsIDValues> hashFix, HashMap<Integer, clsIDValues> hashVal);

    }

}
