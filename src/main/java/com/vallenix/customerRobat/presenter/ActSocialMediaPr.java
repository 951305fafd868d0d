/*
 * Presenter contract with two requests: load ID values and load the social media slider list.
 */
package com.vallenix.customerRobat.presenter;

public interface ActSocialMediaPr {
    void getIDValues();
    void getSocialMediaSliders();
}
