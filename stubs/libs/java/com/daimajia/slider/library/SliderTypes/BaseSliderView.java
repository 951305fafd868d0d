// Stand-in for the daimajia slider (com.daimajia.slider.library), whose served 1.1.5 does not match the app's calls;
// written from the app's use (ActNewsDetail, fragStore, fragDetailProduct, fragMenuFirst): one slide, an image
// loaded with Picasso (from the cached file directory/fileName when it exists, else from the URL or resource, and
// then written to that file), an optional description strip and share button. A tap on the slide reports to the
// OnSliderClickListener; mBitmap holds the loaded image.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseSliderView {

    /**
     * Only Fit and CenterInside exist in this stub, unlike the published slider, whose ScaleType
     * also offers CenterCrop and FitCenterCrop.
     */
    public enum ScaleType { Fit, CenterInside }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public interface onShareClick {
        void onShareClickListen(BaseSliderView slider);
    }

    protected final Context mContext;
    protected String mDescription;
    protected String mPassage;
    protected int mID;
    private String mUrl;
    private int mRes;
    private boolean mBannerType;
    private String mDirectory;
    private String mFileName;
    private ScaleType mScaleType = ScaleType.Fit;
    private Bundle mBundle;
    private OnSliderClickListener mOnSliderClickListener;
    private onShareClick mOnShareClickListener;
    private Target mTarget;
    public Bitmap mBitmap;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView image(int res) {
        mRes = res;
        return this;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public BaseSliderView setPassage(String passage) {
        mPassage = passage;
        return this;
    }

    public BaseSliderView setID(int id) {
        mID = id;
        return this;
    }

    public BaseSliderView bannerType(boolean bannerType) {
        mBannerType = bannerType;
        return this;
    }

    public BaseSliderView directory(String directory) {
        mDirectory = directory;
        return this;
    }

    public BaseSliderView fileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public BaseSliderView setOnShareClickListener(onShareClick listener) {
        mOnShareClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public abstract View getView();

    /** The slide: image, then (withDescription) the description strip, then the share button if a listener is set. */
    protected FrameLayout buildView(boolean withDescription) {
        FrameLayout root = new FrameLayout(mContext);
        final ImageView image = new ImageView(mContext);
        image.setScaleType(mScaleType == ScaleType.Fit ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_INSIDE);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        if (withDescription && mDescription != null && mDescription.length() > 0) {
            TextView description = new TextView(mContext);
            description.setTag(DescriptionAnimation.DESCRIPTION_TAG);
            description.setText(mDescription);
            description.setTextColor(Color.WHITE);
            description.setBackgroundColor(0x77000000);
            description.setPadding(16, 8, 16, 8);
            root.addView(description, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
        if (mOnShareClickListener != null) {
            ImageView share = new ImageView(mContext);
            share.setImageResource(android.R.drawable.ic_menu_share);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnShareClickListener.onShareClickListen(BaseSliderView.this);
                }
            });
            root.addView(share, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        loadImage(image);
        return root;
    }

    private void loadImage(final ImageView image) {
        final File cache = mDirectory != null && mFileName != null ? cacheFile() : null;
        final boolean fromCache = cache != null && cache.exists();
        RequestCreator request;
        if (fromCache) {
            request = Picasso.with(mContext).load(cache);
        } else if (mUrl != null && mUrl.length() > 0) {
            request = Picasso.with(mContext).load(mUrl);
        } else if (mRes != 0) {
            request = Picasso.with(mContext).load(mRes);
        } else {
            return;
        }
        mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mBitmap = bitmap;
                image.setImageBitmap(bitmap);
                if (cache != null && !fromCache && mUrl != null) {
                    save(bitmap, cache);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                image.setImageDrawable(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                image.setImageDrawable(placeHolderDrawable);
            }
        };
        request.into(mTarget);
    }

    /** directory is taken as is when absolute, else under the external storage folder. */
    private File cacheFile() {
        File dir = new File(mDirectory);
        if (!dir.isAbsolute()) {
            dir = new File(Environment.getExternalStorageDirectory(), mDirectory);
        }
        return new File(dir, mFileName);
    }

    private static void save(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // not cached; the slide still shows the image
        }
    }
}
