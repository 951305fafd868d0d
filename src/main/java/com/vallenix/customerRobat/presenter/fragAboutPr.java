/*
 * Contract for the about screen's presenter: tab details, ID values and conditions.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsAbout;

public interface fragAboutPr {

    void getDetailTab(clsAbout selectedItem);

    void getIDValues();

    void ReadAllCondition();
}
