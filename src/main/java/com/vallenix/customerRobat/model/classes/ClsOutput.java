/*
 * Mirrors one JSON payload exchanged with the server as a Gson-mapped object: each field marked
 * with @SerializedName is read from, or written to, the JSON key named in that annotation. The
 * getters and setters only read and replace those fields. One instance bundles a result code and
 * message with many optional lists (branches, products, news, surveys, orders and others), so any
 * field whose key is absent stays null, or zero for the numeric ones. Gson builds instances
 * through the no-argument constructor, which fills CompanyID from the running application, so
 * parsing also needs that application instance.
 */
package com.vallenix.customerRobat.model.classes;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.clsOrder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClsOutput {
    /**
     * A single survey form under the key surveyForm, held apart from the list of forms under
     * lstSurveys further down.
     */
    @SerializedName("surveyForm")
    @Expose
    private clsSurveyForm surveyForm;
    /**
     * Result code as a primitive int, so when the key is missing it stays 0 and cannot be told
     * apart from a code the server actually sent as 0.
     */
    @SerializedName("Code")
    @Expose
    private int Code;
    /**
     * Read through getNumber but written through setMyNumber, so the two accessor names do not
     * mirror each other. A long holds values beyond the int range.
     */
    @SerializedName("myNumber")
    @Expose
    private long myNumber;

    /**
     * Text that goes with Code; null when the JSON has no Message key.
     */
    @SerializedName("Message")
    @Expose
    private String Message;

    private clsProfile profile;
    @SerializedName("LstPdf")
    @Expose
    private List<clsPdfFile> LstPdf;
    /**
     * Active and inactive festivals arrive under two separate keys, and nothing in this class
     * merges or checks them against each other.
     */
    @SerializedName("LstFestival")
    @Expose
    private List<clsFestivalDesc> LstFestival;
    @SerializedName("LstFestivalInActive")
    @Expose
    private List<clsFestivalDesc> LstFestivalInActive;

    /**
     * Branches and the branches under lstBranchIDInActive are likewise kept as two independent
     * lists.
     */
    @SerializedName("lstBranch")
    @Expose
    private List<clsBranch> lstBranch;

    @SerializedName("lstBranchIDInActive")
    @Expose
    private List<clsBranch> lstBranchIDInActive;

    @SerializedName("lstProdImageIDInActive")
    @Expose
    private List<clsProdImage> lstProdImageIDInActive;

    /**
     * The Java name is lstProdImages, but the JSON key is listProdImage, singular and spelled with
     * "list" rather than "lst".
     */
    @SerializedName("listProdImage")
    @Expose
    private List<clsProdImage> lstProdImages;
    /**
     * Stored as lstPhotoSlider but keyed PhotoSlider on the wire.
     */
    @SerializedName("PhotoSlider")
    @Expose
    private List<clsPhotoSlider> lstPhotoSlider;
    /**
     * Stored as lstNewsSlider but keyed NewsSlider.
     */
    @SerializedName("NewsSlider")
    @Expose
    private List<clsNews> lstNewsSlider;

    @SerializedName("lstTypeCRM")
    @Expose
    private List<clsTypeCRM> lstTypeCRM;
    @SerializedName("ListBrand")
    @Expose
    private List<clsBrand> ListBrand;
    @SerializedName("lstProdGroup")
    @Expose
    private List<clsProdGroup> lstProdGroup;
    /**
     * Read and written through getLstMenuNews and setLstMenuNews, whose word order differs from
     * the field name.
     */
    @SerializedName("lstNewsMenu")
    @Expose
    private List<NewsMenu> lstNewsMenu;
    @SerializedName("lstProds")
    @Expose
    private List<clsProduct> lstProds;
    /**
     * The inactive product groups share the clsProdGroup type with lstProdGroup but come under a
     * separate key.
     */
    @SerializedName("LstGroupsInActive")
    @Expose
    private List<clsProdGroup> LstGroupsInActive;
    @SerializedName("lstNewsIDActive")
    @Expose
    private List<clsNews> lstNewsIDActive;
    @SerializedName("lstNewsIDInActive")
    @Expose
    private List<clsNews> lstNewsIDInActive;
    @SerializedName("LstBrandsInActive")
    @Expose
    private List<clsBrand> LstBrandsInActive;
    @SerializedName("lstProdsInActive")
    @Expose
    private List<clsProduct> lstProdsInActive;
    @SerializedName("lstClsScore")
    @Expose
    private List<clsScore> lstClsScore;
    /**
     * Stored as lstSocialMediaSlider but keyed SocialMediaSlider.
     */
    @SerializedName("SocialMediaSlider")
    @Expose
    private List<SocialMedia> lstSocialMediaSlider;
    @SerializedName("apkVersions")
    @Expose
    private clsApkVersions apkVersions;

    @SerializedName("cartableMessage")
    @Expose
    private clsMessage cartableMessage;
    @SerializedName("lstCartableMessage")
    @Expose
    private List<clsMessage> lstCartableMessage;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text themselves, and it
     * is null when the key is absent.
     */
    @SerializedName("IsActive")
    @Expose
    private String IsActive;

    /**
     * Java name State, JSON key stateCurrent.
     */
    @SerializedName("stateCurrent")
    @Expose
    private StateInfo State;
    @SerializedName("news")
    @Expose
    private clsNews news;
    @SerializedName("lstAboutTab")
    @Expose
    private List<clsAbout> lstAboutTab;

    @SerializedName("lstProdProperties")
    @Expose
    private List<ProdProperties> lstProdProperties;

    @SerializedName("lstProdMessage")
    @Expose
    private List<clsProdMessage> lstProdMessage;

    /**
     * Like every list getter here, returns the stored list itself, so changes made through the
     * returned list show up in this object.
     */
    public List<clsPdfFile> getLstPdf() {
        return LstPdf;
    }

    public void setLstPdf(List<clsPdfFile> lstPdf) {
        LstPdf = lstPdf;
    }

    /**
     * A primitive int, so it stays 0 when the JSON omits the count.
     */
    @SerializedName("CntUnreadNews")
    @Expose
    private int CntUnreadNews;
    @SerializedName("lstCunditionPay")
    @Expose
    private List<CunditionPay> lstCunditionPay;
    /**
     * Lower-case field access, mapped to the capitalised key Access.
     */
    @SerializedName("Access")
    @Expose
    private Access access;
    public clsApkVersions getApkVersions() {
        return apkVersions;
    }

    public void setApkVersions(clsApkVersions apkVersions) {
        this.apkVersions = apkVersions;
    }

    @SerializedName("lstProdDisPreview")
    @Expose
    private List<ProdDisPreview> lstProdDisPreview;


    public List<clsBrand> getLstBrandsInActive() {
        return LstBrandsInActive;
    }

    public void setLstBrandsInActive(List<clsBrand> lstBrandsInActive) {
        LstBrandsInActive = lstBrandsInActive;
    }


    @SerializedName("UrlContactUs")
    @Expose
    private String UrlContactUs;
    /**
     * Java name UrlBranchBackImage, JSON key UrlBranchImage.
     */
    @SerializedName("UrlBranchImage")
    @Expose
    private String UrlBranchBackImage;
    /**
     * The list of survey forms, distinct from the single form held in surveyForm.
     */
    @SerializedName("lstSurveys")
    @Expose
    private List<clsSurveyForm> lstSurveys;

    @SerializedName("aboutSurvey")
    @Expose
    private clsAboutSurvey aboutSurvey;
    @SerializedName("lstSurveyQuestionSingleAnswer")
    @Expose
    private List<clsSubQuestion> lstSurveyQuestionSingleAnswer;
    @SerializedName("lstSurveyQuestionRateAnswer")
    @Expose
    private List<clsSurveyQuestionRateAnswer> lstSurveyQuestionRateAnswer;
    @SerializedName("lstSurveyQuestionMultiAnswer")
    @Expose
    private List<clsSurveyQuestionMultiAnswer> lstSurveyQuestionMultiAnswer;
    @SerializedName("lstOrdersOnTheWay")
    @Expose
    private List<clsOrder> lstOrdersOnTheWay;
    @SerializedName("OrderCurrent")
    @Expose
    private clsOrder OrderCurrent;
    /**
     * Java name lstReport, JSON key lstReports (plural).
     */
    @SerializedName("lstReports")
    @Expose
    private List<clsReport> lstReport;

    /**
     * Seeded by the no-argument constructor. When parsed JSON carries CompanyID, Gson sets that
     * value after the constructor runs, replacing the seeded one.
     */
    @SerializedName("CompanyID")
    @Expose
    private String CompanyID;

    @SerializedName("UrlHelp")
    @Expose
    private String UrlHelp;
    @SerializedName("UrlTermsConditions")
    @Expose
    private String UrlTermsConditions;


    @SerializedName("UrlPayOnline")
    @Expose
    private String UrlPayOnline;






    public List<clsProdImage> getLstProdImages() {
        return lstProdImages;
    }

    public void setLstProdImages(List<clsProdImage> lstProdImages) {
        this.lstProdImages = lstProdImages;
    }


    public List<clsProdImage> getLstProdImageIDInActive() {
        return lstProdImageIDInActive;
    }

    public void setLstProdImageIDInActive(List<clsProdImage> lstProdImageIDInActive) {
        this.lstProdImageIDInActive = lstProdImageIDInActive;
    }

    public List<clsBranch> getLstBranchIDInActive() {
        return lstBranchIDInActive;
    }

    public void setLstBranchIDInActive(List<clsBranch> lstBranchIDInActive) {
        this.lstBranchIDInActive = lstBranchIDInActive;
    }

    public List<clsBranch> getLstBranch() {
        return lstBranch;
    }

    public void setLstBranch(List<clsBranch> lstBranch) {
        this.lstBranch = lstBranch;
    }


    public clsSurveyForm getSurveyForm() {
        return surveyForm;
    }

    public void setSurveyForm(clsSurveyForm surveyForm) {
        this.surveyForm = surveyForm;
    }



    /**
     * Pulls CompanyID from MyApplication.getInstance(), so any object built here, and so sent out,
     * carries the current company ID. It needs getInstance() to return an instance, including when
     * Gson builds this class during parsing.
     */
    public ClsOutput() {
        setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    /**
     * Sets only Code and Message. CompanyID stays null, unlike with the no-argument constructor:
     * new ClsOutput(1, msg) has CompanyID null.
     */
    public ClsOutput(int Code, String Message) {
        this.Code = Code;
        this.Message = Message;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public clsProfile getProfile() {
        return profile;
    }

    public void setProfile(clsProfile profile) {
        this.profile = profile;
    }

    public List<clsPhotoSlider> getLstPhotoSlider() {
        return lstPhotoSlider;
    }

    public void setLstPhotoSlider(List<clsPhotoSlider> lstPhotoSlider) {
        this.lstPhotoSlider = lstPhotoSlider;
    }

    public List<clsNews> getLstNewsSlider() {
        return lstNewsSlider;
    }

    public void setLstNewsSlider(List<clsNews> lstNewsSlider) {
        this.lstNewsSlider = lstNewsSlider;
    }

    public List<clsBrand> getListBrand() {
        return ListBrand;
    }

    public void setListBrand(List<clsBrand> listBrand) {
        ListBrand = listBrand;
    }

    public List<clsProdGroup> getLstProdGroup() {
        return lstProdGroup;
    }

    public void setLstProdGroup(List<clsProdGroup> lstProdGroup) {
        this.lstProdGroup = lstProdGroup;
    }

    public clsMessage getCartableMessage() {
        return cartableMessage;
    }

    public void setCartableMessage(clsMessage cartableMessage) {
        this.cartableMessage = cartableMessage;
    }

    public List<clsMessage> getLstCartableMessage() {
        return lstCartableMessage;
    }

    public void setLstCartableMessage(List<clsMessage> lstCartableMessage) {
        this.lstCartableMessage = lstCartableMessage;
    }

    public List<clsProduct> getLstProds() {
        return lstProds;
    }

    public void setLstProds(List<clsProduct> lstProds) {
        this.lstProds = lstProds;
    }

    public List<clsProdGroup> getLstGroupsInActive() {
        return LstGroupsInActive;
    }

    public void setLstGroupsInActive(List<clsProdGroup> lstGroupsInActive) {
        LstGroupsInActive = lstGroupsInActive;
    }


    public List<clsProduct> getLstProdsInActive() {
        return lstProdsInActive;
    }

    public void setLstProdsInActive(List<clsProduct> lstProdsInActive) {
        this.lstProdsInActive = lstProdsInActive;
    }


    public List<clsFestivalDesc> getLstFestival() {
        return LstFestival;
    }

    public void setLstFestival(List<clsFestivalDesc> lstFestival) {
        LstFestival = lstFestival;
    }

    public List<clsFestivalDesc> getLstFestivalInActive() {
        return LstFestivalInActive;
    }

    public void setLstFestivalInActive(List<clsFestivalDesc> lstFestivalInActive) {
        LstFestivalInActive = lstFestivalInActive;
    }

    public StateInfo getState() {
        return State;
    }

    public void setState(StateInfo state) {
        State = state;
    }

    public List<clsTypeCRM> getLstTypeCRM() {
        return lstTypeCRM;
    }

    public void setLstTypeCRM(List<clsTypeCRM> lstTypeCRM) {
        this.lstTypeCRM = lstTypeCRM;
    }

    public List<clsNews> getLstNewsIDActive() {
        return lstNewsIDActive;
    }

    public void setLstNewsIDActive(List<clsNews> lstNewsIDActive) {
        this.lstNewsIDActive = lstNewsIDActive;
    }

    public List<clsNews> getLstNewsIDInActive() {
        return lstNewsIDInActive;
    }

    public void setLstNewsIDInActive(List<clsNews> lstNewsIDInActive) {
        this.lstNewsIDInActive = lstNewsIDInActive;
    }

    public clsNews getNews() {
        return news;
    }

    public void setNews(clsNews news) {
        this.news = news;
    }

    public List<clsAbout> getLstAboutTab() {
        return lstAboutTab;
    }

    public void setLstAboutTab(List<clsAbout> lstAbout) {
        this.lstAboutTab = lstAbout;
    }

    public List<clsSurveyForm> getLstSurveys() {
        return lstSurveys;
    }

    public void setLstSurveys(List<clsSurveyForm> lstSurveys) {
        this.lstSurveys = lstSurveys;
    }

    public clsAboutSurvey getAboutSurvey() {
        return aboutSurvey;
    }

    public void setAboutSurvey(clsAboutSurvey aboutSurvey) {
        this.aboutSurvey = aboutSurvey;
    }

    public List<clsSubQuestion> getLstSurveyQuestionSingleAnswer() {
        return lstSurveyQuestionSingleAnswer;
    }

    public void setLstSurveyQuestionSingleAnswer(List<clsSubQuestion> lstSurveyQuestionSingleAnswer) {
        this.lstSurveyQuestionSingleAnswer = lstSurveyQuestionSingleAnswer;
    }

    public List<clsSurveyQuestionRateAnswer> getLstSurveyQuestionRateAnswer() {
        return lstSurveyQuestionRateAnswer;
    }

    public void setLstSurveyQuestionRateAnswer(List<clsSurveyQuestionRateAnswer> lstSurveyQuestionRateAnswer) {
        this.lstSurveyQuestionRateAnswer = lstSurveyQuestionRateAnswer;
    }

    public List<clsSurveyQuestionMultiAnswer> getLstSurveyQuestionMultiAnswer() {
        return lstSurveyQuestionMultiAnswer;
    }

    public void setLstSurveyQuestionMultiAnswer(List<clsSurveyQuestionMultiAnswer> lstSurveyQuestionMultiAnswer) {
        this.lstSurveyQuestionMultiAnswer = lstSurveyQuestionMultiAnswer;
    }

    /**
     * Returns myNumber; its setter is setMyNumber, not setNumber.
     */
    public long getNumber() {
        return myNumber;
    }

    public void setMyNumber(long myNumber) {
        this.myNumber = myNumber;
    }

    public List<clsOrder> getLstOrdersOnTheWay() {
        return lstOrdersOnTheWay;
    }

    public void setLstOrdersOnTheWay(List<clsOrder> lstOrdersOnTheWay) {
        this.lstOrdersOnTheWay = lstOrdersOnTheWay;
    }

    public clsOrder getOrderCurrent() {
        return OrderCurrent;
    }

    public void setOrderCurrent(clsOrder orderCurrent) {
        OrderCurrent = orderCurrent;
    }

    public List<clsReport> getLstReport() {
        return lstReport;
    }

    public void setLstReport(List<clsReport> lstReport) {
        this.lstReport = lstReport;
    }

    /**
     * Returns the raw text, or null if the key was missing.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getUrlContactUs() {
        return UrlContactUs;
    }

    public void setUrlContactUs(String urlContactUs) {
        UrlContactUs = urlContactUs;
    }

    public String getUrlBranchBackImage() {
        return UrlBranchBackImage;
    }

    public void setUrlBranchBackImage(String urlBranchBackImage) {
        UrlBranchBackImage = urlBranchBackImage;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    /**
     * Overwrites the ID the no-argument constructor took from the application.
     */
    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public List<clsProdMessage> getLstProdMessage() {
        return lstProdMessage;
    }

    public void setLstProdMessage(List<clsProdMessage> lstProdMessage) {
        this.lstProdMessage = lstProdMessage;
    }

    public List<ProdProperties> getLstProdProperties() {
        return lstProdProperties;
    }

    public void setLstProdProperties(List<ProdProperties> lstProdProperties) {
        this.lstProdProperties = lstProdProperties;
    }

    public List<clsScore> getLstClsScore() {
        return lstClsScore;
    }

    public void setLstClsScore(List<clsScore> lstClsScore) {
        this.lstClsScore = lstClsScore;
    }

    public List<SocialMedia> getLstSocialMediaSlider() {
        return lstSocialMediaSlider;
    }

    public void setLstSocialMediaSlider(List<SocialMedia> lstSocialMediaSlider) {
        this.lstSocialMediaSlider = lstSocialMediaSlider;
    }

    public String getUrlHelp() {
        return UrlHelp;
    }

    public void setUrlHelp(String urlHelp) {
        UrlHelp = urlHelp;
    }

    public String getUrlTermsConditions() {
        return UrlTermsConditions;
    }

    public void setUrlTermsConditions(String urlTermsConditions) {
        UrlTermsConditions = urlTermsConditions;
    }

    /**
     * Returns lstNewsMenu, whose JSON key is lstNewsMenu.
     */
    public List<NewsMenu> getLstMenuNews() {
        return lstNewsMenu;
    }

    public void setLstMenuNews(List<NewsMenu> lstMenuNews) {
        this.lstNewsMenu = lstMenuNews;
    }

    public int getCntUnreadNews() {
        return CntUnreadNews;
    }

    public void setCntUnreadNews(int cntUnreadNews) {
        CntUnreadNews = cntUnreadNews;
    }

    public List<CunditionPay> getLstCunditionPay() {
        return lstCunditionPay;
    }

    public void setLstCunditionPay(List<CunditionPay> lstCunditionPay) {
        this.lstCunditionPay = lstCunditionPay;
    }

    public Access getAccess() {
        return access;
    }

    public void setAccess(Access access) {
        this.access = access;
    }

    public String getUrlPayOnline() {
        return UrlPayOnline;
    }

    public void setUrlPayOnline(String urlPayOnline) {
        UrlPayOnline = urlPayOnline;
    }

    public List<ProdDisPreview> getLstProdDisPreview() {
        return lstProdDisPreview;
    }

    public void setLstProdDisPreview(List<ProdDisPreview> lstProdDis) {
        this.lstProdDisPreview = lstProdDis;
    }
}
