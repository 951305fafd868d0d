/*
 * Declares a single permission name as a string constant.
 */
package com.vallenix.customerRobat;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.vallenix.customerRobat.permission.MAPS_RECEIVE";
    }
}
