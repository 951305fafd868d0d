/*
 * Loads and shows the photos of one news item and marks it as read on the server. getNewsPhotos
 * asks the interactor for the last stored photo AID when online, and reads stored photos when
 * offline. onFinishedFetchingLastNewsPhotos then requests newer photos, and onResponse saves them
 * or falls back to the stored ones. SetReadNews sends the read mark and then starts the same photo
 * load in both of its outcomes. Every request shares the call and MethodName fields, so the latest
 * request decides how onResponse dispatches. getIDValues must have completed before a failure
 * arrives, since onFailure takes its messages from hashValDefault.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.ActNewsDetailIntractor;
import com.vallenix.customerRobat.model.ActNewsDetailIntractorImpl;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsNewsPhoto;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.view.ActNewsDetailMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActNewsDetailPresenterImpl implements ActNewsDetailPresenter, ActNewsDetailIntractor.onManageInfoFromDB, Callback<ClsOutput> {

    private final APIInterface apiInterface;
    private final InternetConncted internetConncted;
    ActNewsDetailMvpView newsDetailMvpView;
    ActNewsDetailIntractor newsDetailIntractor;
    private clsNews currentNews;
    private List<clsNewsPhoto> lstNewsPhotos;
    /**
     * Set just before each enqueue. onResponse branches on it, so a second request sent before the
     * first answers would have the first reply handled as the second.
     */
    private String MethodName;
    Call<ClsOutput> call;
    HashMap<Integer, clsIDValues> hashVal;
    HashMap<Integer, clsIDValues> hashValDefault;
    /**
     * False while the first batch of photos is being shown and true once a list already exists, so
     * onFinishedInsertNewsPhotos can choose between show and refresh.
     */
    boolean flag = false;

    public ActNewsDetailPresenterImpl(ActNewsDetailMvpView newsDetailMvpView, clsNews currentNews) {
        this.newsDetailMvpView = newsDetailMvpView;
        internetConncted = new InternetConncted();
        // The interactor gets this presenter as its listener and the same news item the presenter
        // keeps in currentNews.
        this.newsDetailIntractor = new ActNewsDetailIntractorImpl(this, currentNews);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        this.currentNews=currentNews;
    }
    @Override
    public void getNewsPhotos() {
        getNewsPhotosActive();
    }
    public void getNewsPhotosActive() {
        // Online, the progress dialog opens here and the request itself goes out once the
        // interactor reports the last stored AID. Offline, only stored photos are read and no
        // dialog opens.
        if (internetConncted.getInternetConnected()) {
            if (newsDetailMvpView != null) {
                newsDetailMvpView.showDialogProgress();
            }
            newsDetailIntractor.getLastNewsPhotos(currentNews);
        } else {
            newsDetailIntractor.SelectNewsPhotosFromDB(currentNews);
        }
    }
    @Override
    public void cancelCallBack() {
        if (call != null)
            call.cancel();
        call = null;
    }

    @Override
    public void getIDValues() {
        newsDetailIntractor.getIDValues(this);
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // Closed first, so any branch below that reloads photos online opens a fresh dialog
        // through getNewsPhotos.
        if (newsDetailMvpView != null) {
            newsDetailMvpView.DissmissDialogPrg();
        }

        if (response != null) {
            ClsOutput result = response.body();

            if (result != null) {

                //ساخت پوشه در حافظه گوشی
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                // The parent folder is created before its news subfolder, for every non-null body,
                // whichever request it answers.
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/news");

                // A read mark of either outcome continues with the photo load. Only success also
                // asks the view to refresh the news state.
                if (MethodName.equalsIgnoreCase("SetReadNews")) {
                    if (result.getCode() == -1) {

                        if (newsDetailMvpView != null) {
                            newsDetailMvpView.showToastError(result.getMessage(), result.getIsActive());
                        }

                        getNewsPhotos();

                    } else {
                        if (newsDetailMvpView != null) {
                            newsDetailMvpView.RefreshStateNews();
                        }
                        getNewsPhotos();
                    }

                } else if (MethodName.equalsIgnoreCase("getNewsPhotos")) {
                    // Reply to the photo request sent in onFinishedFetchingLastNewsPhotos.
                    if (result.getCode() == -1) {

                        if (newsDetailMvpView != null) {
                            newsDetailMvpView.showToastError(result.getMessage(), result.getIsActive());
                        }

                        // اگر ارورداشتم تصاویر را از دیتابیس موبایل بخوانم
                        newsDetailIntractor.SelectNewsPhotosFromDB(currentNews);

                    } else {

                        // This local list holds only the new server batch and hides the field of
                        // the same name.
                        List<clsNewsPhoto> lstNewsPhotos = result.getNews().getLstNewsPhotos();

                        // A non-empty batch is saved. A null or empty batch means nothing newer,
                        // so the stored photos are read instead.
                        if (lstNewsPhotos != null && lstNewsPhotos.size() > 0)
                            newsDetailIntractor.saveNewsPhotos(lstNewsPhotos, currentNews);

                        else newsDetailIntractor.SelectNewsPhotosFromDB(currentNews);


                    }

                } else if (MethodName.equalsIgnoreCase("getNewsPhotoInactiveAIDs")) {
                    if (result.getCode() == -1) {

                        if (newsDetailMvpView != null) {
                            newsDetailMvpView.showToastError(result.getMessage(), result.getIsActive());
                        }

                        //اگر ارور برگشت یک بار دیگه عکس های فعال را بگیر
                        getNewsPhotosActive();
                    }
                    // اگر خطای دریافت عکس نداشتیم حذف های دریافت شده از سرور را در تلفن انجام میدهیم
                    else {
                        List<clsNewsPhoto> lstPhotos = result.getNews().getLstNewsPhotos();

                        //اگر خبر اینکتو داشت آنها را اینجا حذف میکنیم
                        if (lstPhotos != null && lstPhotos.size() > 0) {

                            newsDetailIntractor.deleteInactiveNewsPhotos(lstPhotos);
                        }

                        getNewsPhotosActive();
                    }

                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {

        if (newsDetailMvpView != null)
            newsDetailMvpView.DissmissDialogPrg();

        String msg = "";
        // Timeouts come first because both are IOException subclasses. A Throwable that is no
        // Exception leaves msg empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)
            msg = hashValDefault.get(9).getValue();
        else if (t instanceof IOException)
            msg = hashValDefault.get(7).getValue();
        else if (t instanceof XmlPullParserException)
            msg = hashValDefault.get(8).getValue();
        else if (t instanceof Exception)
            msg = hashValDefault.get(6).getValue();

        if (newsDetailMvpView != null) {
            newsDetailMvpView.showToast(msg, -1, 1);
        }

    }

    @Override
    public void onFinishedFetchingNewsPhotos(List<clsNewsPhoto> lstNewsPhotos) {

        // Replacing the list here makes any later onFinishedInsertNewsPhotos append to it and
        // refresh the view rather than show it anew.
        this.lstNewsPhotos = lstNewsPhotos;

        if (newsDetailMvpView != null) {
            newsDetailMvpView.showNewsPhotosList(lstNewsPhotos);
        }
    }

    @Override
    public void onFinishedFetchingLastNewsPhotos(int lastAId) {
        MethodName = "getNewsPhotos";
        // The last stored photo AID and the news AID are sent as text: last AID 40 for news 7 goes
        // out as "40" and "7".
        call = this.apiInterface.getNewsPhotos(MyApplication.getInstance().getCompanyID(), lastAId + "", currentNews.getAID() + "");
        call.enqueue(this);
    }

    @Override
    public void onFinishedInsertNewsPhotos(List<clsNewsPhoto> lstNewsPhotos) {

        //لیست عکس ها
        if (this.lstNewsPhotos == null) {
            flag = false;
            this.lstNewsPhotos = new ArrayList<clsNewsPhoto>();
        } else
            flag = true;

        for (clsNewsPhoto newsPhoto : lstNewsPhotos) {
            this.lstNewsPhotos.add(newsPhoto);
        }

        if (!flag) {
            if (newsDetailMvpView != null) {
                newsDetailMvpView.showNewsPhotosList(this.lstNewsPhotos);
                //نمایش بار اول عکس ها
            }
        } else {
            if (newsDetailMvpView != null) {
                newsDetailMvpView.refreshNewsPhotosList(this.lstNewsPhotos);
                //دریافت عکس های بعدی
            }
        }

    }


    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> HashVal, HashMap<Integer, clsIDValues> HashValDefault) {

        // Both maps are kept, and only hashValDefault is read again in this class, by onFailure.
        this.hashVal = HashVal;
        this.hashValDefault = HashValDefault;
        if (newsDetailMvpView != null) {
            newsDetailMvpView.setHashVal(HashVal, HashValDefault);
        }

    }

    @Override
    public void SetReadNews(clsNews news) {
        // Offline, only a toast appears: the news is not marked read and no photo load starts from
        // here.
        if (internetConncted.getInternetConnected()) {
            if (newsDetailMvpView != null) {
                newsDetailMvpView.showDialogProgress();
            }
            MethodName = "SetReadNews";
            // Sends company ID, the phone's cell number and the news AID as text.
            call = apiInterface.SetReadNews(MyApplication.getInstance().getCompanyID(),
                    MyApplication.getCellNo(), news.getAID() + "");
            call.enqueue(this);

        } else {
            if (newsDetailMvpView != null) {
                newsDetailMvpView.showToast(MyApplication.getAppContext().getString(R.string.noInternet), 1, 1);
            }
        }
    }
}
