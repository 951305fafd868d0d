/*
 * Actions the CRM type screen requests: load the type list and cancel its request.
 */
package com.vallenix.customerRobat.presenter;

public interface fragFirstVoicePr {
    void getAllTypeCRM();
    void cancelCallBack();
}
