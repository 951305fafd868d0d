/*
 * Loads a social media slider list from the server for a view, plus ID value maps from a local
 * interactor whose default map supplies failure messages. getSocialMediaSliders records its name
 * in MethodName before enqueueing, and onResponse acts only when that name matches. The progress
 * dialog shown when the request starts is dismissed by both Retrofit callbacks.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.ActSocialMediaIntr;
import com.vallenix.customerRobat.model.ActSocialMediaIntrImpl;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.SocialMedia;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.view.ActSocialMediaMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActSocialMediaPrImpl implements ActSocialMediaPr, ActSocialMediaIntr.onManageInfoFromDB
        , Callback<ClsOutput> {
  ActSocialMediaIntr intr;
  private APIInterface apiInterface;
  Call<ClsOutput> call;
  private String MethodName;
  HashMap<Integer, clsIDValues> hashValDefault;
  private final InternetConncted internetConncted;
  ActSocialMediaMvpView mView;

  public ActSocialMediaPrImpl(ActSocialMediaMvpView mView) {
    this.mView = mView;
    internetConncted = new InternetConncted();
    // The interactor receives this presenter as its listener and answers through
    // onFinishedGetIDValues.
    intr = new ActSocialMediaIntrImpl(this);
    apiInterface = APIClient.getClient().create(APIInterface.class);
  }

  @Override
  public void getSocialMediaSliders() {
    // When offline, a no-internet toast is shown instead of sending.
    if (internetConncted.getInternetConnected()) {
      if (mView != null) mView.showDialogProgress();
      MethodName = "getSocialMediaSliders";
      apiInterface.getSocialMediaSliders("1","0","9000000000").enqueue(this);
    } else {
      if (mView != null)
        mView.showToast(MyApplication.getAppContext().getString(R.string.noInternet));
    }
  }

  @Override
  public void getIDValues() {
    intr.getIDValues(this);
  }

  @Override
  public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> HashValDefault) {
    this.hashValDefault = HashValDefault;
    if (mView != null) mView.setHashVal(HashValDefault);
  }

  @Override
  public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
    if (mView != null) mView.DissmissDialogPrg();
    if (response != null) {
      ClsOutput clsOutput = response.body();
      if (clsOutput != null) {
        if (MethodName.equalsIgnoreCase("getSocialMediaSliders")) {
          if (clsOutput.getCode()==-1) {
            if (mView != null)
              mView.showToastError(clsOutput.getMessage(), clsOutput.getIsActive());
          } else {
            List<SocialMedia> lstSocialMediaSlider=clsOutput.getLstSocialMediaSlider();
            if (lstSocialMediaSlider!=null&&lstSocialMediaSlider.size()>0) {
              mView.showLstSocialMedia(lstSocialMediaSlider);
            } else {
              mView.showToast(MyApplication.getAppContext()
                      .getString(R.string.no_data_from_Server));
            }
          }
        }



      }
    }
  }

  @Override
  public void onFailure(Call<ClsOutput> call, Throwable t) {
    if (mView != null)
      mView.DissmissDialogPrg();

    String mReturnMessage = "";
    // ConnectTimeoutException is checked before IOException. A Throwable that is not an Exception gives an empty message.
    if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
      mReturnMessage = hashValDefault.get(9).getValue();
    } else if (t instanceof XmlPullParserException) {
      mReturnMessage = hashValDefault.get(8).getValue();
    } else if (t instanceof IOException) {
      mReturnMessage = hashValDefault.get(7).getValue();
    } else if (t instanceof Exception) {
      mReturnMessage = hashValDefault.get(6).getValue();
    }

    if (mView != null)
      mView.showToast(mReturnMessage);
  }
}
