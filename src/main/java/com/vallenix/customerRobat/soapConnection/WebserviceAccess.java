/*
 * Holds public static string values that other code reads by field name: a namespace, an image URL
 * slot and a long list of operation names, with no logic of their own.
 */
package com.vallenix.customerRobat.soapConnection;

public class WebserviceAccess {



   /**
    * Any change to this value or to one of the operation names affects every caller that reads the
    * field, and nothing in this class checks the values.
    */
   public static String NAMESPACE = "http://soap-service.example/";
   /**
    * URL_image has no initializer, so it is null until some other code assigns it, and anything
    * that reads it must allow for null.
    */
   public static String URL_image;
   /**
    * Fields without final, like this one, are shared mutable globals: any class can reassign them
    * at run time, and every later reader sees the new value.
    */
   public static String OPERATION_NewCust = "NewCustomer";
   public static String OPERATION_CustInsToPath = "CustInsToPath";
   public static String MethodSetInsUpdateCustInfo = "SetInsUpdateCustInfo";
   public static String Operation_SrvGetCustGrp = "SrvGetCustGrp";
   public static String Operation_SrvDiscountCalculateHot = "GetCalculateDiscount";



   public static String Operation_GetCustProdForReturn = "GetCustProdForReturn";
   public static String OPERATION_NAME_GET_BANKS="SrvBankInfo";

   public static String OperationManageOtp="SrvGetOtpRequest";

   public static String OPERATION_Send_Message = "SendMessage";
   /**
    * The value carries a _New_2 suffix that the field name does not show, so look at the value to
    * see which variant is used.
    */
   public static String OPERATION_GetSetting = "DeviceSettingStr_New_2";

   public static String OPERATION_ImageTypes = "ImageTypes";
   public static String OPERATION_ReciveMessage = "ReciveMessage";

   public static String Operation_SrvSetFinalOrder = "SetFinalOrder";
   public static String OPERATION_NewSrvInsOrderWithNewCustomer = "NewSrvInsOrderWithNewCustomer";

   public static String Operation_GetCustBaseData = "GetCustBaseData";
   public static String OperationPrintLogo="GetOrderPrintLogo";
   /**
    * The field name and the value differ here, so search for the value as well as the name when
    * tracing which operation a caller uses.
    */
   public static String OPERATION_NAME_Get_AllVisitors="GetZipCustInfo";
   public static String OPERATION_NAME_Checkversion="Checkversion";
   /**
    * GetOrderListDelivery further down holds a value that differs from this one only in the case
    * of one letter, so the two are different strings unless they are compared ignoring case.
    */
   public static String OperationGetOrderListToDelivery="GetOrderListToDelivery";
   public static String OperationGetOrderInfoForDelivery="GetOrderInfoForDelivery";
   public static String OperationGetOrderIdsForDist="GetOrderIdsForDist";
   public static String Operation_SetFinalOrder_New="SetFinalOrder_New";
   public static String OperationGetDeliveryReport="GetDeliveryReport";
   public static String OperationGetNotDeliveryReason="GetNotDeliveryReason";
   public static String OperationGetDeviceLang="GetDeviceLanguage";
   public static String OperationGetCustFieldPrimary="GetCustFieldPrimary";
   public static String OperationSrvGetPaymentType="SrvGetPaymentType";
   public static String OpSetDeliverStatus="SetDeliverStatus";
   public static String OperationGetDeliveryCancelReason="GetDeliveryCancelReason";



   public static String OPERATION_NAME_Get_All_Pics="GetPicBorosh";
   public static String OPERATION_NAME_Get_All_ProdPrice="ZipSrvProdPricForGroup";
   public static String OPERATION_NAME_Get_All_ProdReurnTypes="ProdReurnTypes";
   public static String OPERATION_NAME_Get_All_ProdDisTypes="ProdDisTypes";
   public static String OPERATION_NAME_Get_NotOrder_reg="SrvNotOrderReg";
   public static String OPERATION_NAME_Get_All_NotOrders="SrvNotOrderCouses";
   public static String SrvGetCustFactorMandelist="GetCustFactorMandelist";

   public static String OPERATION_NAME_Get_ProdInfo="GetZipProdInfo";
   public static String OPERATION_NAME_Get_ProdInfo_hot="GetZipProdInfoHot";
   public static String OPERATION_NAME_Get_All_CheqDurtion="CheqDurtion";
   public static String OPERATION_NAME_SEND_ORDER="NewSrvInsOrderWithGift";
   public static String OPERATION_CustSearch="CustSearch";
   public static String OPERATION_NAME_GetDate="GetDate";
   public static String OPERATION_NAME_SEND_Photo="InsCustImage";
   public static String SrvCheckUpdateAPK = "CheckControlSystem";
   public static String GetOrderListDelivery = "GetOrderListTodelivery";

   /**
    * A static final String with a literal value is a compile-time constant that javac copies into
    * each class that uses it, so changing one means those classes must be recompiled, while
    * non-final fields are read at run time.
    */
   public static final String Operation_SrvDiscountCalculate = "SrvDiscountCalculate";
   public static String RetOrderNetPrice = "SrvRetOrderNetPrice";


   public static final String OPERATION_GetCustOfferProdList="GetCustOfferProdList";

    //هواله ویزیتور
    public static final String OPERATION_GetSysOfferVisitorHavaleh="GetSysOfferVisitorHavaleh";


    public static final String OPERATION_GetProdOlaviatInfo="GetProdOlaviatInfo";
    /**
     * The value's spelling differs from the field name, so keep the value exactly as written when
     * matching it elsewhere.
     */
    public static final String OPERATION_SrvGetVisitorGoal="GetVisitorGol";
    public static final String OPERATION_SrvUpdateCustInfo="SrvUpdateCustInfo";
    public static final String OPERATION_SrvGetGiftTypes="SrvGetGiftTypesWithVisitorID";
    public static final String OPERATION_SrvCustApplication="SrvCustApplication_New";
    public static final String OPERATION_GetOptionalSettings="SrvChangeOptionalSetting";
    public static final String OPERATION_SrvShowPromotionDiscount="SrvShowPromotionDiscount";
    public static final String OPERATION_SrvSendCustApplication="SrvSendCustApplication";
    public static final String OPERATION_SrvGetCustGoal="GetCustGol";
    public static final String OPERATION_SrvProdPriceListForReturn="SrvProdPriceListForReturn";



    public static final String OPERATION_GetZipCustRialiSalesInfo="GetZipCustRialiSalesInfoWithReturn";
    public static final String OPERATION_Srv_GetVisitorRialiRpt="SrvGetVisitorRialiRpt";



    public static final String OPERATION_SrvGetSrvDashBoardPage1="SrvDashboardPage1";
    public static final String OPERATION_SrvSendMeliCode="SrvSendMeliCode";
    public static final String OPERATION_SrvSendCustApplicationImage="SrvSendCustApplicationImage";
    public static final String OPERATION_SrvGetSrvDashBoardPage2="SrvDashboardPage2";
    public static final String OPERATION_SrvFishPrintLogo="GetFishPrintLogo";
    public static final String OPERATION_NAME_UpdateAmount="updateproductamount";
    /**
     * Unlike the final fields around it, this one can be reassigned at run time.
     */
    public static String OPERATION_SrvSendPostiCode="SrvSendPostalCode";



    public static final String OPERATION_SrvInsVisitorHavalehOrder="SrvInsVisitorHavalehOrder";
    public static final String OPERATION_SrvGetVisitorProdRpt="SrvGetVisitorProdRpt";
    public static final String OPERATION_SrvGetSrvDashBoardPage3="SrvDashboardPage3";


    public static String OPERATION_GetZipCustProdSalesInfo="GetZipCustProdSalesInfoWithReturn";


    public static final String OPERATION_Srv_GetFavoriteRegionProds="GetCustAreaProds";
    public static final String Operation_SrvGetProduct_highlights="SrvGetProductHighlights";
    public static final String OPERATION_GetOrderPrintTitles="GetOrderPrintTitles";
    public static final String OPERATION_SrvCalculateDiscountHot="SrvCalculateDiscountHot_New";
    /**
     * The value differs from the field name and from OPERATION_NewCust above, so the two fields
     * are not interchangeable.
     */
    public static final String Operation_Srv_NewCustomer_New="SrvSendNewCustomer";







}
