/*
 * Declares the Retrofit service contract the app uses to reach its backend. Each abstract method
 * maps to one HTTP GET or POST on a path relative to the base URL of the Retrofit instance that
 * builds the implementation. Identifiers such as the company ID, cell number, device ID and
 * last-seen IDs are placed into the URL through @Path. Model objects travel in the request body
 * through the registered converter. Nearly every method answers with a ClsOutput wrapper, and a
 * caller must execute or enqueue each returned Call once, cloning it to repeat the same request.
 */
package com.vallenix.customerRobat.connections;

import com.vallenix.customerRobat.model.apiClass.sp_Input;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsCRMReg;
import com.vallenix.customerRobat.model.classes.clsCustomerSurvey;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.model.classes.clsProdMessage;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.clsRequestVisitH;
import com.vallenix.customerRobat.model.classes.clsUploadFile;
import com.vallenix.customerRobat.model.clsOrder;

import java.security.PublicKey;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The methods hold no logic of their own. Retrofit reads their annotations when the proxy from
 * create() is first invoked and builds the request from them. Three names are overloaded:
 * getAllGroup, CheckActivationCode and SendAgainActivation. Java picks among them by the number
 * and types of the arguments, so the caller's argument list alone decides which endpoint is hit.
 */
public interface APIInterface {

    /**
     * The result type is Call<String>, so the Retrofit instance must have a converter factory that
     * can produce a String. Without one, creating this call fails before any request is sent. On a
     * GET the declared Content-Type is just an extra header, since there is no body.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getServerRequest")
    Call<String> GetServerPublicKey();

    /**
     * This method also returns Call<String> and so relies on the same String-capable converter as
     * GetServerPublicKey. It is the only method whose argument is a java.security.PublicKey object
     * instead of a String, number or model class.
     */
    @Headers({"Content-Type:application/json"})
    @POST("getCustomerByID/{PublicKey}")
    Call<String> SendMyPublicKey(@Field("PublicKey") PublicKey publicKey);

    @Headers({"Content-Type:application/json"})
    @GET("getPdfFile/{CompanyID}/{type}/{LastID}")
    Call<ClsOutput> getPdfFile(@Path("CompanyID") String companyID,
            @Path("type") String type
            , @Path("LastID") String LastID
    );

    /**
     * The leading underscore is part of the relative path sent to the server. The server route
     * must therefore match _GetReportMafasaCust exactly, including letter case.
     */
    @Headers({"Content-Type:application/json"})
    @GET("_GetReportMafasaCust/{CompanyID}/{CellNo}")
    Call<ClsOutput> _GetReportMafasaCust(@Path("CompanyID") String companyID,
                                         @Path("CellNo") String CellNo
    );

    /**
     * This is declared as a GET, so whatever change the server makes happens on a plain GET
     * request with no body. Retrofit binds arguments to placeholders by the annotation value, not
     * by position. Here the four Java parameters happen to follow the template order CompanyID,
     * CellNo, DeviceID, LastID.
     */
    @Headers({"Content-Type:application/json"})
    @GET("_DeleteProdImagePicDef/{CompanyID}/{CellNo}/{DeviceID}/{LastID}")
    Call<ClsOutput> DeleteProdImagePicDef(@Path("CompanyID") String companyID,
                                             @Path("CellNo") String CellNo,
                                            @Path("DeviceID") String DeviceID,
                                            @Path("LastID") String LastID
    );
    /**
     * Sends the same first three segments as DeleteProdImagePicDef, CompanyID, CellNo and
     * DeviceID, but without LastID.
     */
    @Headers({"Content-Type:application/json"})
    @GET("_ConfirmDeleteProdImagePicDef/{CompanyID}/{CellNo}/{DeviceID}")
    Call<ClsOutput> ConfirmDeleteProdImagePicDef(@Path("CompanyID") String companyID,
                                           @Path("CellNo") String CellNo,
                                           @Path("DeviceID") String DeviceID
    );
    /**
     * Takes a single segment, the company ID. The returned ClsOutput carries whatever the server
     * reports for that company.
     */
    @Headers({"Content-Type:application/json"})
    @GET("GetDeviceLanguage/{CompanyID}")
    Call<ClsOutput> GetDeviceLanguage(@Path("CompanyID") String companyID
                                               );

    @Headers({"Content-Type:application/json"})
    @GET("getClubPDF/{CompanyID}/{typePDf}")
    Call<ClsOutput> getClubPDF(@Path("CompanyID") String companyID,
            @Path("typePDf") String typePDf
    );

    /**
     * Works like getClubPDF, but the second segment is the AID argument instead of a PDF type.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getFestivalPDF/{CompanyID}/{AID}")
    Call<ClsOutput> getFestivalPDF(@Path("CompanyID") String companyID,
            @Path("AID") String AID
    );

    /**
     * lstNoPhotos is a single String. If the caller has several values, they must already be
     * joined into that one string before the call, because it fills exactly one path segment.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAllFestivals/{CompanyID}/{lstNoPhotos}/{LastIdFestival}")
    Call<ClsOutput> getAllFestivals(@Path("CompanyID") String companyID,
                                    @Path("lstNoPhotos") String lstNoPhotos
                                    , @Path("LastIdFestival") String LastIdFestival
    );

    /**
     * One of three company-only lookups for inactive items; this one sends just the company ID as
     * the only segment.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAllInActiveProdsNew/{CompanyID}")
    Call<ClsOutput> getAllInActiveProdsNew(@Path("CompanyID") String companyID
    );

    /**
     * Keyed only by company. The server's response says which product-image IDs to treat as
     * inactive.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getProdImageInActiveIDS/{CompanyID}")
    Call<ClsOutput> getProdImageInActiveIDS(@Path("CompanyID") String companyID
    );

    /**
     * Same shape as the other inactive lookups: a single CompanyID segment and a ClsOutput reply.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAllInActiveAbouts/{CompanyID}")
    Call<ClsOutput> getAllInActiveAbouts(@Path("CompanyID") String companyID
    );

    @Headers({"Content-Type:application/json"})
    @GET("getSimilarProducts/{CompanyID}/{LastID}/{prodAID}/{CellNo}")
    Call<ClsOutput> getSimilarProducts(@Path("CompanyID") String companyID
            , @Path("LastID") String LastIdLike,
            @Path("prodAID") String prodAID,
            @Path("CellNo") String CellNo
    );


    /**
     * The Java parameter is spelled Cellno, but it binds to {CellNo} through its annotation. The
     * request becomes getNewsMenu/<company>/<cell>.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getNewsMenu/{CompanyID}/{CellNo}")
    Call<ClsOutput> getNewsMenu(@Path("CompanyID") String companyID,
                                @Path("CellNo") String Cellno

    );

    @Headers({"Content-Type:application/json"})
    @GET("getUrlBranchImage/{CompanyID}/{CellNo}")
    Call<ClsOutput> getUrlBranchBackImage(@Path("CompanyID") String companyID,
                                          @Path("CellNo") String Cellno

    );

    /**
     * Two segments: company and cell number. The ClsOutput reply is all this method returns.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getUrlContactUs/{CompanyID}/{CellNo}")
    Call<ClsOutput> getUrlContactUs(@Path("CompanyID") String companyID,
                                    @Path("CellNo") String Cellno
    );

    /**
     * Same two-segment pattern as getNewsMenu. The Cellno parameter again binds to {CellNo}.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getClubScores/{CompanyID}/{CellNo}")
    Call<ClsOutput> getClubScores(@Path("CompanyID") String companyID,
                                  @Path("CellNo") String Cellno

    );


    /**
     * Three segments in template order: CompanyID, CellNo, RptID. For example, "7", "55" and "3"
     * give GetRptUrl/7/55/3.
     */
    @Headers({"Content-Type:application/json"})
    @GET("GetRptUrl/{CompanyID}/{CellNo}/{RptID}")
    Call<ClsOutput> GetRptUrl(@Path("CompanyID") String companyID,
                                  @Path("CellNo") String Cellno
                               , @Path("RptID") String RptID
    );

    /**
     * Mirrors GetRptUrl, with an order ID in the third segment instead of a report ID.
     */
    @Headers({"Content-Type:application/json"})
    @GET("GetUrlPishFacktor/{CompanyID}/{CellNo}/{OrderID}")
    Call<ClsOutput> GetUrlPishFacktor(@Path("CompanyID") String companyID,
                              @Path("CellNo") String Cellno
            , @Path("OrderID") String OrderID
    );


    @Headers({"Content-Type:application/json"})
    @POST("getAllGroup/{CompanyID}/{lastIdGroup}/{CellNo}")
    Call<ClsOutput> getAllGroup(@Path("CompanyID") String companyID,
                                @Path("lastIdGroup") String lastIdGroup
                               , @Path("CellNo") String CellNo
    );

    /**
     * A four-String call selects this overload and adds brandID before lastIdGroup. The server
     * sees getAllGroup/<company>/<brand>/<lastId>/<cell> rather than the three-segment form.
     */
    @Headers({"Content-Type:application/json"})
    @POST("getAllGroup/{CompanyID}/{brandID}/{lastIdGroup}/{CellNo}")
    Call<ClsOutput> getAllGroup(@Path("CompanyID") String companyID,
                                @Path("brandID") String brandID,
                                @Path("lastIdGroup") String lastIdGroup
                               , @Path("CellNo") String CellNo
    );

    /**
     * Sends the app's current version string as the last segment. For example, CurrentVersion
     * "1.4" becomes ControlVersion/<company>/<cell>/1.4.
     */
    @Headers({"Content-Type:application/json"})
    @GET("ControlVersion/{CompanyID}/{CellNo}/{CurrentVersion}")
    Call<ClsOutput> ControlVersion(@Path("CompanyID") String companyID,
                                @Path("CellNo") String CellNo
                               , @Path("CurrentVersion") String CurrentVersion
    );


    /**
     * Takes only the company ID.
     */
    @Headers({"Content-Type:application/json"})
    @GET("GetAllTabAbouts/{CompanyID}")
    Call<ClsOutput> GetAllTabAbouts(@Path("CompanyID") String companyID
    );

    /**
     * Takes a company and cell segment and returns the report list in ClsOutput.
     */
    @Headers({"Content-Type:application/json"})
    @GET("GetReportList/{CompanyID}/{CellNo}")
    Call<ClsOutput> GetReportList(@Path("CompanyID") String companyID
                                    , @Path("CellNo") String CellNo
    );

    /**
     * Takes one segment, the company ID. The reply arrives in ClsOutput like the other lookups.
     */
    @Headers({"Content-Type:application/json"})
    @GET("GetAllAccess/{CompanyID}")
    Call<ClsOutput> GetAllAccess(@Path("CompanyID") String companyID
    );

    /**
     * The placeholder is {grpId} while the Java variable is grpID. The annotation string is the
     * one that must match the template.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getCountAllProductWithGroup/{CompanyID}/{grpId}/{CellNo}")
    Call<ClsOutput> getCountAllProductWithGroup(@Path("CompanyID") String companyID,
                                                    @Path("grpId") String grpID,
                                            @Path("CellNo") String CellNo
    );
    /**
     * The brand counterpart of getCountAllProductWithGroup. {brandId} is filled from the brandID
     * parameter through its annotation.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getCountAllProductWithBrand/{CompanyID}/{brandId}/{CellNo}")
    Call<ClsOutput> getCountAllProductWithBrand(@Path("CompanyID") String companyID,
                                                    @Path("brandId") String brandID,
                                            @Path("CellNo") String CellNo
    );

    /**
     * Sends the company ID and an about-entry ID as two segments.
     */
    @Headers({"Content-Type:application/json"})
    @GET("GetDetailAbout/{CompanyID}/{ID_About}")
    Call<ClsOutput> GetDetailAbout(@Path("CompanyID") String companyID
                                  , @Path("ID_About") String ID_About
    );

    /**
     * Company and cell segments only. It returns ClsOutput like the other order lookups.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getOrdersOnTheWay/{CompanyID}/{CellNo}")
    Call<ClsOutput> getOrdersOnTheWay(@Path("CompanyID") String companyID,
                                      @Path("CellNo") String CellNo

    );

    /**
     * The path keeps the spelling getReceivedShpped, so the server route must use that exact text.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getReceivedShpped/{CompanyID}/{CellNo}")
    Call<ClsOutput> getReceivedShpped(@Path("CompanyID") String companyID,
                                      @Path("CellNo") String CellNo

    );
    /**
     * Same two-segment form as getOrdersOnTheWay.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getSentSurvey/{CompanyID}/{CellNo}")
    Call<ClsOutput> getSentSurvey(@Path("CompanyID") String companyID,
                                      @Path("CellNo") String CellNo

    );

    /**
     * The longest template, with seven segments. Each argument lands in the slot its annotation
     * names, not the slot its position suggests. For example, company "1", brand "2", group "3",
     * LastIdProd "0", IDName "x", cell "9" and SortID "1" produce getAllProducts/1/2/3/0/x/9/1.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAllProducts/{CompanyID}/{brndID}/{groupID}/{LastIdProd}/{IDName}/{CellNo}/{SortID}")
    Call<ClsOutput> getAllProducts(@Path("CompanyID") String companyID,
                                      @Path("brndID") String brndID,
                                       @Path("groupID") String groupID,
                                       @Path("LastIdProd")String LastIdProd,
                                       @Path("IDName")String IDName,
                                       @Path("CellNo") String CellNo,
                                   @Path("SortID") String SortID

    );

    /**
     * strProds fills one segment. Characters such as spaces or slashes inside it are
     * percent-encoded, so the value cannot split into extra path segments.
     */
    @Headers({"Content-Type:application/json"})
    @GET("GetAllProductsPreviewDiscount/{CompanyID}/{cellNo}/{strProds}")
    Call<ClsOutput> GetAllProductsPreviewDiscount(@Path("CompanyID") String companyID,
                                   @Path("cellNo") String CellNo,
                                   @Path("strProds") String strProds

    );

    /**
     * Three segments: company, LastID, cell.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAllNewOfferProducts/{CompanyID}/{LastID}/{CellNo}")
    Call<ClsOutput> getAllNewOfferProducts(@Path("CompanyID") String companyID,
                                                  @Path("LastID") String LastID,
                                                 @Path("CellNo") String CellNo
    );

    /**
     * Company and cell only. Unlike getAllNewOfferProducts, no LastID is sent.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAllSpecialProduct/{CompanyID}/{CellNo}")
    Call<ClsOutput> getAllSpecialProduct(@Path("CompanyID") String companyID,
                                            @Path("CellNo") String CellNo
    );

    /**
     * Same two-segment form as getAllSpecialProduct, but aimed at the inactive-products route.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAllInActiveProducts/{CompanyID}/{CellNo}")
    Call<ClsOutput> getAllInActiveProducts(@Path("CompanyID") String companyID,
                                            @Path("CellNo") String CellNo
    );

    @Headers({"Content-Type:application/json"})
    @POST("getAllBrand/{CompanyID}/{lastIdBrand}/{CellNo}")
    Call<ClsOutput> getAllBrand(@Path("CompanyID") String companyID,
                                         @Path("lastIdBrand") String lastIdBrand
                                        , @Path("CellNo") String CellNo
    );

    ///clsRequestVisitH
    @Headers({"Content-Type:application/json"})
    @POST("SetRequestVisit")
    Call<ClsOutput> SetRequestVisit(@Body clsRequestVisitH clsRequestVisitH);

    ///ChangeOrderStateFromCustomer/{CompanyID}/{CellNo}/{OrderID}/{Status}/{Comment}
    @Headers({"Content-Type:application/json"})
    @GET("ChangeOrderStateFromCustomer/{CompanyID}/{CellNo}/{OrderID}/{Status}/{Comment}")
    Call<ClsOutput> ChangeOrderStateFromCustomer(@Path("CompanyID") String companyID,
                                                  @Path("CellNo") String CellNo,
                                                 @Path("OrderID")long OrderID ,
                                                 @Path("Status")int Status,
                                                 @Path("Comment")String Comment);

    /**
     * A single company segment.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getTypeCRM/{CompanyID}")
    Call<ClsOutput> getTypeCRM(@Path("CompanyID") String CompanyID);


    /**
     * The second segment identifies the survey whose about-information is requested.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAboutSurvey/{CompanyID}/{idSurvey}")
    Call<ClsOutput> getAboutSurvey(@Path("CompanyID") String CompanyID
    ,@Path("idSurvey") String idSurvey
    );

    /**
     * The clsCRMReg object is serialized by the registered converter. Because a Content-Type
     * header is declared, Retrofit uses that header's media type for the body instead of the
     * converter's own.
     */
    @Headers({"Content-Type:application/json"})
    @POST("sendCrmReg")
    Call<ClsOutput> sendCrmReg(@Body clsCRMReg clsCRMReg);

    /**
     * Sends the same CurrentVersion as ControlVersion but adds a deviceID segment, giving four
     * segments in total.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getNewVersion/{CompanyID}/{CellNo}/{deviceID}/{CurrentVersion}")
    Call<ClsOutput> getNewVersion(@Path("CompanyID") String CompanyID,
                                  @Path("CellNo") String CellNo
                                , @Path("deviceID") String deviceID
                                , @Path("CurrentVersion") String CurrentVersion
                                );

    /**
     * Company-only request with no paging value.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getPhotoSliders/{CompanyID}")
    Call<ClsOutput> getPhotoSliders(@Path("CompanyID") String CompanyID);

    /**
     * Three segments: company, LastID, cell.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getSocialMediaSliders/{CompanyID}/{LastID}/{CellNo}")
    Call<ClsOutput> getSocialMediaSliders(@Path("CompanyID") String CompanyID,
                                         @Path("LastID")String LastID,
                                          @Path("CellNo")String CellNo
    );

    /**
     * Extends getSocialMediaSliders' pattern with a fourth MenuId segment, so news can be
     * requested per menu entry.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getNewsSliders/{CompanyID}/{LastID}/{CellNo}/{MenuId}")
    Call<ClsOutput> getNewsSliders(@Path("CompanyID") String CompanyID,
                                          @Path("LastID")String LastID,
                                          @Path("CellNo")String CellNo,
                                   @Path("MenuId")String MenuId

    );

    /**
     * The middle segment is the news AID whose inactive photo IDs are requested.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getNewsPhotoInactiveAIDs/{CompanyID}/{newsAID}/{CellNo}")
    Call<ClsOutput> getNewsPhotoInactiveAIDs(@Path("CompanyID") String CompanyID,
                                                   @Path("newsAID")String newsAID,
                                             @Path("CellNo")String CellNo
    );

    /**
     * Company and cell segments only.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getNewsInActiveIDS/{CompanyID}/{CellNo}")
    Call<ClsOutput> getNewsInActiveIDS(@Path("CompanyID") String CompanyID,
                                                   @Path("CellNo")String CellNo
    );

    /**
     * Unlike most list calls, the third segment is the news AID, not a cell number.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getNewsPhotos/{CompanyID}/{LastID}/{newsAID}")
    Call<ClsOutput> getNewsPhotos(@Path("CompanyID") String CompanyID,
                                          @Path("LastID")String LastID,
                                          @Path("newsAID")String newsAID
    );

    /**
     * A POST with no body, so Retrofit sends an empty body and the three path segments carry
     * everything.
     */
    @Headers({"Content-Type:application/json"})
    @POST("SetReadNews/{CompanyID}/{CellNo}/{newsAID}")
    Call<ClsOutput> SetReadNews(@Path("CompanyID") String CompanyID,
                                @Path("CellNo")String CellNo,
                                @Path("newsAID")String newsAID
    );

    /**
     * Same shape as getNewsPhotos, with a product AID in place of the news AID.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getProdImages/{CompanyID}/{LastID}/{prodAID}")
    Call<ClsOutput> getProdImages(@Path("CompanyID") String CompanyID,
                                      @Path("LastID")String LastID,
                                      @Path("prodAID")String prodAID
    );


    /// Check Activation Code
    @Headers({"Content-Type:application/json"})
    @POST("CheckActivationCode")
    Call<ClsOutput> CheckActivationCode(
            @Body  clsProfile clsProfile
    );

    /**
     * The GET overload of CheckActivationCode. Its path starts with the mobile number and includes
     * no CompanyID, unlike almost every other route here. Three String arguments select it, while
     * a clsProfile argument selects the POST body version.
     */
    @Headers({"Content-Type:application/json"})
    @GET("CheckActivationCode/{custMobileNo}/{deviceID}/{Activation}")
    Call<ClsOutput> CheckActivationCode(@Path("custMobileNo") String custMobileNo,
                                        @Path("deviceID") String deviceID
            , @Path("Activation") String Activation
    );


    /// گرفتن لیست سوال های نظرسنجی
    @Headers({"Content-Type:application/json"})
    @GET("getSurveyForms/{CompanyID}/{lastId}/{CellNo}")
    Call<ClsOutput> getSurveyForms(@Path("CompanyID") String CompanyID
            ,@Path("lastId") String lastId
            ,@Path("CellNo") String CellNo
    );

    /// ثبت نظرسنجی مشتری برای یک سوال
    @Headers({"Content-Type:application/json"})
    @POST("sabtAdamTamayolSurveyForm")
    Call<ClsOutput> sabtAdamTamayolSurveyForm(@Body clsCustomerSurvey clsCustomerSurvey);


    /**
     * One company segment.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getMessageSurvey/{CompanyID}")
    Call<ClsOutput> getMessageSurvey(@Path("CompanyID") String CompanyID
    );

    //// گرفتن لیست سوالات نظرسنجی های غیر فعال برای حذف
    @Headers({"Content-Type:application/json"})
    @GET("getInActiveSurveyForms/{CompanyID}/{lstId}/{CellNo}")
    Call<ClsOutput> getInActiveSurveyForms(@Path("CompanyID") String CompanyID
                                           ,@Path("lstId") String lstId
            ,@Path("CellNo") String CellNo
                                            );

    /// Update Profile Items
    @Headers({"Content-Type:application/json"})
    @POST("updateProfileItems")
    Call<ClsOutput> updateProfileItems(@Body clsProfile clsProfile
                                        );

    /// upload File To Server
    @Headers({"Content-Type:application/json"})
    @POST("uploadFile")
    Call<ClsOutput> uploadFile(@Body clsUploadFile recieveFile);

    /// get Branch Info
    @Headers({"Content-Type:application/json"})
    @GET("getInfobranch/{CompanyID}/{stateName}/{CellNo}")
    Call<ClsOutput> getInfobranch(@Path("CompanyID") String CompanyID,
                                  @Path("stateName") String stateName,
                                  @Path("CellNo") String CellNo
    );

    /// receive message
    @Headers({"Content-Type:application/json"})
    @GET("recieveMessage/{CompanyID}/{messageID}/{CellID}")
    Call<ClsOutput> recieveMessage(@Path("CompanyID") String CompanyID,
                                   @Path("messageID") String messageID,
                                   @Path("CellID") String CellID
    );

    /// receive news
    @Headers({"Content-Type:application/json"})
    @GET("recieveNews/{CompanyID}/{CellID}")
    Call<ClsOutput> recieveNews(@Path("CompanyID") String CompanyID,
                                   @Path("CellID") String CellID
    );

    /// send message by customer
    @Headers({"Content-Type:application/json"})
    @POST("sendMessage")
    Call<ClsOutput> sendMessage(@Body clsMessage clsMessage);

    /// update profile person in server
    @Headers({"Content-Type:application/json"})
    @POST("updateProfile")
    Call<ClsOutput> updateProfile(@Body clsProfile clsProfile);

    /// Send Again Activation Code
    @Headers({"Content-Type:application/json"})
    @POST("SendAgainActivation")
    Call<ClsOutput> SendAgainActivation(
            @Body  clsProfile clsProfile
    );

    /// Send Again Activation Code
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("SendAgainActivation/{custMobileNo}/{deviceID}")
    Call<ClsOutput> SendAgainActivation(@Path("custMobileNo") String custMobileNo
                                        , @Path("deviceID") String deviceID
    );

    /// register customer
    @Headers({"Content-Type:application/json"})
    @POST("registerCustomer")
    Call<ClsOutput> registerCustomer(@Body ClsOutput clsOutput);

    /// send Customer Survey Form
    @Headers({"Content-Type:application/json"})
    @POST("RegisterCustomerSurveyForm")
    Call<ClsOutput> RegisterCustomerSurveyForm(@Body clsCustomerSurvey clsCR);


    /// get branch list
    @Headers({"Content-Type:application/json"})
    @GET("getBranchList/{CompanyID}/{LastID}/{CellNo}")
    Call<ClsOutput> getBranchList(@Path("CompanyID") String CompanyID,
                                  @Path("LastID") String LastID,
                                  @Path("CellNo") String CellNo);

    /// get branch list
    @Headers({"Content-Type:application/json"})
    @GET("getBranchList1/{CompanyID}/{LastID}/{CellNo}")
    Call<ClsOutput> getBranchList1(@Path("CompanyID") String CompanyID,
                                  @Path("LastID") String LastID,
                                  @Path("CellNo") String CellNo
    );

    ///searchBranchList
    @Headers({"Content-Type:application/json"})
    @GET("searchBranchList/{CompanyID}/{LastID}/{strSearch}/{CellNo}")
    Call<ClsOutput> searchBranchList(@Path("CompanyID") String CompanyID,
                                  @Path("LastID") String LastID,
                                  @Path("strSearch") String strSearch
            ,@Path("CellNo") String CellNo
    );

    /**
     * Company and AppID segments. The placeholder case {AppID} differs from {APPID} in the
     * following survey calls, and each annotation matches its own template.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAllInActiveQuestionByAppID/{CompanyID}/{AppID}")
    Call<ClsOutput> getAllInActiveQuestionByAppID(@Path("CompanyID") String CompanyID,
                                    @Path("AppID") String AppID
    );

    /**
     * Company and cell segments.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getAllInActiveBranch/{CompanyID}/{CellNo}")
    Call<ClsOutput> getAllInActiveBranch(@Path("CompanyID") String CompanyID
             , @Path("CellNo") String CellNo
    );

    /**
     * Same two segments as getAllInActiveQuestionByAppID, aimed at the active question list.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getLstQuestionByAppID/{CompanyID}/{AppID}")
    Call<ClsOutput> getLstQuestionByAppID(@Path("CompanyID") String CompanyID,
                                                @Path("AppID") String AppID
    );
    /**
     * Three segments: company, APPID and QuestionID, in that order.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getListSingleSelectAnswer/{CompanyID}/{APPID}/{QuestionID}")
    Call<ClsOutput> getListSingleSelectAnswer(@Path("CompanyID") String CompanyID,
                                          @Path("APPID") String APPID,
                                              @Path("QuestionID") String QuestionID
    );

    /**
     * Shares getListSingleSelectAnswer's three-segment layout, so the same argument triple can be
     * passed to either method.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getLstResponseRateQuestion/{CompanyID}/{APPID}/{QuestionID}")
    Call<ClsOutput> getLstResponseRateQuestion(@Path("CompanyID") String CompanyID,
                                              @Path("APPID") String APPID,
                                              @Path("QuestionID") String QuestionID
    );

    /**
     * The same triple again, for the multi-question response route.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getLstResponseMultiQuestion/{CompanyID}/{APPID}/{QuestionID}")
    Call<ClsOutput> getLstResponseMultiQuestion(@Path("CompanyID") String CompanyID,
                                               @Path("APPID") String APPID,
                                               @Path("QuestionID") String QuestionID
    );

    /**
     * The clsProdMessage object is sent as the JSON body, with the declared Content-Type
     * overriding the converter's media type.
     */
    @Headers({"Content-Type:application/json"})
    @POST("Set_ProdMessage")
    Call<ClsOutput> Set_ProdMessage(@Body clsProdMessage prodMessage);

    /**
     * Sends a clsOrder in the body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("RegisterMyOrders")
    Call<ClsOutput> RegisterMyOrders(
            @Body clsOrder order
    );

    /**
     * Takes the same clsOrder type as RegisterMyOrders. Only the endpoint path tells the server
     * which action to perform.
     */
    @Headers({"Content-Type:application/json"})
    @POST("UpdateStatusOrder")
    Call<ClsOutput> UpdateStatusOrder(
            @Body clsOrder order
    );

    /**
     * Returns product data through a POST with an sp_Input body rather than path segments. Its
     * inputs therefore go through the converter instead of URL encoding.
     */
    @Headers({"Content-Type:application/json"})
    @POST("getAllProductsBasket")
    Call<ClsOutput> getAllProductsBasket(
            @Body sp_Input spInput
    );


    /**
     * Company and cell segments. The path spelling getCunditionPay must match the server route
     * exactly.
     */
    @Headers({"Content-Type:application/json"})
    @GET("getCunditionPay/{CompanyID}/{CellNo}")
    Call<ClsOutput> getCunditionPay(
            @Path("CompanyID")String CompanyID,
            @Path("CellNo")String CellNo);

    /**
     * The numeric parameters are written into the URL as their decimal string form. For example,
     * CellNo 4501, ProdID 78 and ProductsProperties_ID 3 give
     * get_ProdProperties/<company>/4501/78/3. Because CellNo is a long here, it cannot carry
     * leading zeros the way the String cell numbers elsewhere can.
     */
    @Headers({"Content-Type:application/json"})
    @GET("get_ProdProperties/{CompanyID}/{CellNo}/{ProdID}/{ProductsProperties_ID}")
    Call<ClsOutput> get_ProdProperties(
            @Path("CompanyID")String CompanyID,
            @Path("CellNo")long CellNo,
            @Path("ProdID")long ProdID,
            @Path("ProductsProperties_ID")int ProductsProperties_ID);

}
