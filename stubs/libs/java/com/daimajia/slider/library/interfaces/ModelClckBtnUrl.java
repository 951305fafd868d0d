// Stand-in for the daimajia slider (com.daimajia.slider.library), whose served 1.1.5 does not match the app's calls;
// written from the app's use (fragStore, fragMenuFirst): one shared listener that the text slides report to
// (clickShowUrl / clickShowNews with the slide's ID).
package com.daimajia.slider.library.interfaces;

public class ModelClckBtnUrl {

    public interface ClickItemNews {
        void clickShowUrl(int id);

        void clickShowNews(int id);
    }

    private static ModelClckBtnUrl sInstance;
    private ClickItemNews mListener;

    public static ModelClckBtnUrl getInstance() {
        if (sInstance == null) {
            sInstance = new ModelClckBtnUrl();
        }
        return sInstance;
    }

    public void setListener(ClickItemNews listener) {
        mListener = listener;
    }

    public void clickShowUrl(int id) {
        if (mListener != null) {
            mListener.clickShowUrl(id);
        }
    }

    public void clickShowNews(int id) {
        if (mListener != null) {
            mListener.clickShowNews(id);
        }
    }
}
