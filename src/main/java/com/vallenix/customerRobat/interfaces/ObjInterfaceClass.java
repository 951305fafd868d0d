/*
 * Abstract base holding an Adad field that Gson reads and writes under the JSON key Adad.
 */
package com.vallenix.customerRobat.interfaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class ObjInterfaceClass {

    @Expose
    @SerializedName("Adad")
    private int Adad;

}
