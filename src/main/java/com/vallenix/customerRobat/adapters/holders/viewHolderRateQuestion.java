/*
 * Binds one option of a rating survey question into a RecyclerView row: a star rating, a shortened
 * title and a picture. A local file named from the survey, question and answer IDs is shown if
 * present; otherwise the image URL is loaded with Glide, shown and saved under that name. Rating
 * changes are passed with the row position and new value to the ModelRateChange singleton rather
 * than written to the answer here.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.interfaces.ModelRateChange;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionRateAnswer;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.BaseRatingBar;

import java.io.File;


public class viewHolderRateQuestion extends RecyclerView.ViewHolder implements View.OnClickListener, BaseRatingBar.OnRatingChangeListener {
    public TextviewWithCustomFont txtTitle;
    public ImageView imgGrd;
    BaseRatingBar ratingBar;
    private final Picasso picasso;
    /**
     * Glide target of the latest network load; setValue clears it before starting another.
     */
    private SimpleTarget<Bitmap> imageTarget;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    public ProgressBar loading;

    clsSurveyForm surveyForm;
    /**
     * The file names built in setValue take their survey and question IDs from these two fields,
     * not from the bound answer.
     */
    clsSurveyQuestion surveyQuestion;

    public viewHolderRateQuestion(View itemView, clsSurveyForm _surveyForm, clsSurveyQuestion _surveyQuestion) {
        super(itemView);

        surveyForm = _surveyForm;
        surveyQuestion = _surveyQuestion;

        txtTitle = itemView.findViewById(R.id.txtTitle);
        imgGrd = itemView.findViewById(R.id.imgGrd);
        ratingBar = itemView.findViewById(R.id.ratingBar);
        loading = itemView.findViewById(R.id.loading);

        picasso = MyApplication.getPicasso();

        // The listener is attached once here, so each bind only updates the shown rating.
        ratingBar.setOnRatingChangeListener(this);

    }

    private File ImagePath;

    /**
     * Runs on every bind of a possibly recycled holder, so it resets the rating, title and any
     * pending image load left from the previous answer.
     */
    public void setValue(final clsSurveyQuestionRateAnswer questionRate, RecyclerItemClickListener.OnItemClickListener _recyclerOnItemClickListener) {

        this.RecyclerOnItemClickListener = _recyclerOnItemClickListener;

        // Rates of zero or below show as 0 stars; e.g. -1 shows 0, while 3.5 is cast to float and
        // shows 3.5.
        if (questionRate.getRate() > 0.0) {
            ratingBar.setRating((float) questionRate.getRate());
        } else
            ratingBar.setRating(0f);

        // getTitle() must not be null. A trimmed title of 25 or more characters shows its first 25
        // plus "..."; shorter titles show whole.
        if (questionRate.getTitle().trim().toString().length() >= 25)
            txtTitle.setText(questionRate.getTitle().trim().substring(0, 25) + "...");
        else
            txtTitle.setText(questionRate.getTitle().trim());


        // The path is /mnt/sdcard/.ACE_Seed/Survey/photo_<surveyID>_<questionID>_<AID> plus
        // Global.pasvandImage; e.g. survey 4, question 7, answer 2 gives photo_4_7_2 plus that
        // suffix.
        ImagePath = new File("/mnt/sdcard/.ACE_Seed/Survey/" + "photo_" + surveyForm.getSurveyID() + "_" + surveyQuestion.getQuestionID() + "_" + questionRate.getAID() + Global.pasvandImage);

        // Cancelling the earlier load stops a late result for a previous answer from landing on
        // this row's picture.
        if (imageTarget != null) {
            Glide.clear(imageTarget);
            imageTarget = null;
        }

        // A saved file is preferred, so once written the picture is read from disk on later binds.
        if (ImagePath.exists()) {
            Glide.with(MyApplication.getAppContext()).load(ImagePath).into(imgGrd);
            loading.setVisibility(View.GONE);
        }
        /**
         * load image
         */
        else {

            // The target is stored in imageTarget inline inside into(), so the next bind can clear
            // it.
            Glide.with(MyApplication.getAppContext()).load(questionRate.getImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {

                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    // On failure the picture is blanked and the progress bar hidden; returning
                    // false keeps Glide's normal failure handling.
                    imgGrd.setImageBitmap(null);
                    loading.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                    // Returning false lets the bitmap reach the SimpleTarget below.
                    return false;
                }
            }).into(imageTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap bitmap, GlideAnimation anim) {
                    // Shows the bitmap, then saves it as JPEG at quality 100 under
                    // .ACE_Seed/Survey/ with the same name that ImagePath checks.
                    loading.setVisibility(View.GONE);
                    imgGrd.setImageBitmap(bitmap);

                    externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.JPEG, 100, ".ACE_Seed/Survey/",
                            "photo_" + surveyForm.getSurveyID() + "_" + surveyQuestion.getQuestionID() + "_" + questionRate.getAID() + Global.pasvandImage);

                }
            });

        }
    }


    /**
     * Builds a Picasso target that writes a loaded bitmap as JPEG on a new thread, named from the
     * given IDs and ending in ".jpg"; the failure and prepare callbacks do nothing.
     */
    private static com.squareup.picasso.Target getTarget(final clsSurveyForm surveyForm, final clsSurveyQuestion surveyQuestion, final long PID) {
        return new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.JPEG, 100,
                                ".ACE_Seed/Survey/", "photo_" + surveyForm.getSurveyID() + "_" + surveyQuestion.getQuestionID() + "_" + PID + ".jpg");
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating) {
        // Reports the position read at change time and the new rating; the position is -1 while
        // the row is being removed.
        ModelRateChange.getInstance().onRateChange(getAdapterPosition(), rating);
    }

    @Override
    public void onClick(View view) {

    }
}
