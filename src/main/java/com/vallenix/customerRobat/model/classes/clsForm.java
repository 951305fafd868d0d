/*
 * Pairs an int form id with a form name; the constructor routes both through the setters, and the
 * class has neither Gson annotations nor a no-argument constructor.
 */
package com.vallenix.customerRobat.model.classes;

import java.io.Serializable;

public class clsForm implements Serializable {

    private int ID;
    private String FormName;


    public clsForm(int id, String formName) {
        setID(id);
        setFormName(formName);
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getFormName() {
        return FormName ;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

}
