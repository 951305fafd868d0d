/*
 * Holds thirty integer flags, Type01 to Type30, that Gson fills from JSON. Each JSON key is bound
 * to the field of the same name by @SerializedName, and each getter returns its field unchanged.
 * There are no setters, so values come only from deserialization or stay at their defaults. A key
 * missing from the JSON leaves its field at 0, which callers cannot tell apart from a zero that
 * was sent.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The company's access flags (GetAllAccess), saved to tblAccess row 1 column by column.
 */
public class Access {
    @Expose
    @SerializedName("Type01")
    private int Type01;
    @Expose
    @SerializedName("Type02")
    private int Type02;
    @Expose
    @SerializedName("Type03")
    private int Type03;
    @Expose
    @SerializedName("Type04")
    private int Type04;
    @Expose
    @SerializedName("Type05")
    private int Type05;
    @Expose
    @SerializedName("Type06")
    private int Type06;
    @Expose
    @SerializedName("Type07")
    private int Type07;
    @Expose
    @SerializedName("Type08")
    private int Type08;
    @Expose
    @SerializedName("Type09")
    private int Type09;
    @Expose
    @SerializedName("Type10")
    private int Type10;
    @Expose
    @SerializedName("Type11")
    private int Type11;
    @Expose
    @SerializedName("Type12")
    private int Type12;
    @Expose
    @SerializedName("Type13")
    private int Type13;
    @Expose
    @SerializedName("Type14")
    private int Type14;
    @Expose
    @SerializedName("Type15")
    private int Type15;
    @Expose
    @SerializedName("Type16")
    private int Type16;
    @Expose
    @SerializedName("Type17")
    private int Type17;
    @Expose
    @SerializedName("Type18")
    private int Type18;
    @Expose
    @SerializedName("Type19")
    private int Type19;
    @Expose
    @SerializedName("Type20")
    private int Type20;
    @Expose
    @SerializedName("Type21")
    private int Type21;
    @Expose
    @SerializedName("Type22")
    private int Type22;
    @Expose
    @SerializedName("Type23")
    private int Type23;
    @Expose
    @SerializedName("Type24")
    private int Type24;
    @Expose
    @SerializedName("Type25")
    private int Type25;
    @Expose
    @SerializedName("Type26")
    private int Type26;
    @Expose
    @SerializedName("Type27")
    private int Type27;
    @Expose
    @SerializedName("Type28")
    private int Type28;
    @Expose
    @SerializedName("Type29")
    private int Type29;
    /**
     * To add another flag, give it its own field with both annotations and a getter; nothing here
     * numbers the flags automatically.
     */
    @Expose
    @SerializedName("Type30")
    private int Type30;

    /**
     * Getters return the raw int. The class gives no meaning to any particular value, so callers
     * decide what nonzero or zero stands for.
     */
    public int getType01() {
        return Type01;
    }

    public int getType02() {
        return Type02;
    }

    public int getType03() {
        return Type03;
    }

    public int getType04() {
        return Type04;
    }

    public int getType05() {
        return Type05;
    }

    public int getType06() {
        return Type06;
    }

    public int getType07() {
        return Type07;
    }

    public int getType08() {
        return Type08;
    }

    public int getType09() {
        return Type09;
    }

    public int getType10() {
        return Type10;
    }

    public int getType11() {
        return Type11;
    }

    public int getType12() {
        return Type12;
    }

    public int getType13() {
        return Type13;
    }

    public int getType14() {
        return Type14;
    }

    public int getType15() {
        return Type15;
    }

    public int getType16() {
        return Type16;
    }

    public int getType17() {
        return Type17;
    }

    public int getType18() {
        return Type18;
    }

    public int getType19() {
        return Type19;
    }

    public int getType20() {
        return Type20;
    }

    public int getType21() {
        return Type21;
    }

    public int getType22() {
        return Type22;
    }

    public int getType23() {
        return Type23;
    }

    public int getType24() {
        return Type24;
    }

    public int getType25() {
        return Type25;
    }

    public int getType26() {
        return Type26;
    }

    public int getType27() {
        return Type27;
    }

    public int getType28() {
        return Type28;
    }

    public int getType29() {
        return Type29;
    }

    /**
     * The last flag; like the others, it reads 0 when its key was absent.
     */
    public int getType30() {
        return Type30;
    }
}
