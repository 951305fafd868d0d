package com.vallenix.customerRobat.interfaces;

import android.util.Log;

public class ModelSaveTextQuestion {
    private onSavingTextQuestion mListener;
    private static ModelSaveTextQuestion mInstance;

    private ModelSaveTextQuestion() {
    }

    public static ModelSaveTextQuestion getInstance() {
        Log.i("pdusObj", "CustomModelIncommingSms  getInstance");
        if (mInstance == null) {
            mInstance = new ModelSaveTextQuestion();
        }
        return mInstance;
    }


    public interface onSavingTextQuestion {
        void saveTextQuestion();
    }

    public void setListener(onSavingTextQuestion listener) {
        this.mListener = listener;
    }


    public void onSavingTextQuestion() {
        if (mListener != null) {
            mListener.saveTextQuestion();
        }
    }

}
