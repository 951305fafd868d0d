/*
 * Saves a new password through the interactor; when the interactor reports a positive result, the
 * view moves on to PIN entry with that password, otherwise it shows the errorInSavingData string
 * resource.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.fragRegisterPasswordIntr;
import com.vallenix.customerRobat.model.fragRegisterPasswordIntrImpl;
import com.vallenix.customerRobat.view.fragRegisterPasswordMvpView;

public class fragRegisterPasswordPresenterImpl implements fragRegisterPasswordPresenter,fragRegisterPasswordIntr.onManageInfoFromDB  {

    fragRegisterPasswordMvpView mvpView;
    private fragRegisterPasswordIntr intr;

    public fragRegisterPasswordPresenterImpl(fragRegisterPasswordMvpView mvpView){
        this.mvpView=mvpView;
        intr=new fragRegisterPasswordIntrImpl(this);
    }

    @Override
    public void savePassword(String newPass) {
        intr.savePassword(newPass);
    }

    @Override
    public void onFinishedSavePassword(long result,String password) {
        // A result of zero or less counts as a failed save.
        if(result>0){
            if(mvpView!=null){
                this.mvpView.gotoEnterPin(password);
            }
        }else {
            if(mvpView!=null){
                mvpView.showToast(MyApplication.getAppContext().getResources().getString(R.string.errorInSavingData));
            }
        }
    }

}
