/*
 * Binds one answer option of a multiple-choice survey question into a RecyclerView row: a checkbox
 * icon, a shortened title and a picture. The holder keeps the survey form and question it was
 * built with, and setValue combines their IDs with the answer's AID to name a local image file. If
 * that file exists it is shown straight away; otherwise the answer's image URL is fetched with
 * Glide, shown and written to storage under the same file name. Checkbox taps are not applied here
 * but passed with the row position to the ModelMultiSelectChange singleton.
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
import com.vallenix.customerRobat.interfaces.ModelMultiSelectChange;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionMultiAnswer;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.io.File;


public class viewHolderMultiQuestion extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextviewWithCustomFont txtTitle;
    public ImageView imgGrd;
    ImageView imgCheckBox;
    private final Picasso picasso;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    public ProgressBar loading;
    /**
     * The file names built in setValue take their survey and question IDs from these two fields,
     * not from the bound answer.
     */
    clsSurveyForm surveyForm;
    clsSurveyQuestion surveyQuestion;

    public viewHolderMultiQuestion(View itemView, clsSurveyForm _surveyForm, clsSurveyQuestion _surveyQuestion) {
        super(itemView);
        surveyForm = _surveyForm;
        surveyQuestion = _surveyQuestion;

        txtTitle = itemView.findViewById(R.id.txtTitle);
        imgGrd = itemView.findViewById(R.id.imgGrd);
        imgCheckBox = itemView.findViewById(R.id.imgCheckBox);
        loading = itemView.findViewById(R.id.loading);

        picasso = MyApplication.getPicasso();

        // Only the checkbox icon gets a click listener; the title and picture do not react to taps
        // through this holder.
        imgCheckBox.setOnClickListener(this);

    }


    /**
     * Runs on every bind, possibly on a recycled holder, so it resets the icon, the title and any
     * pending image load left from the previous answer.
     */
    public void setValue(final clsSurveyQuestionMultiAnswer questionMulti, RecyclerItemClickListener.OnItemClickListener _recyclerOnItemClickListener) {

        this.RecyclerOnItemClickListener = _recyclerOnItemClickListener;

        // The icon follows isSelected() only; a tap does not change it until the row is bound
        // again with the updated answer.
        if (questionMulti.isSelected())
            imgCheckBox.setImageResource(R.drawable.ic_checked);
        else
            imgCheckBox.setImageResource(R.drawable.ic_unchecked);

        // getTitle() must not be null. Titles of 25 or more characters after trimming are cut to
        // 25 and get "..."; e.g. a 30-character title shows its first 25 characters plus "...",
        // and a title of exactly 25 also gains "...".
        if (questionMulti.getTitle().trim().toString().length() >= 25)
            txtTitle.setText(questionMulti.getTitle().trim().substring(0, 25) + "...");
        else
            txtTitle.setText(questionMulti.getTitle().trim());

        // The path is /mnt/sdcard/.ACE_Seed/Survey/photo_<surveyID>_<questionID>_<AID> followed by
        // Global.pasvandImage; e.g. survey 4, question 7, answer 2 gives photo_4_7_2 plus that
        // suffix.
        ImagePath = new File("/mnt/sdcard/.ACE_Seed/Survey/" +
                "photo_" + surveyForm.getSurveyID() + "_" + surveyQuestion.getQuestionID() + "_" + questionMulti.getAID() +
                Global.pasvandImage);

        // Clearing the earlier target cancels a download started for a previous binding of this
        // holder, so its late result cannot replace the picture of the answer now shown.
        if (imageTarget != null) {
            Glide.clear(imageTarget);
            imageTarget = null;
        }

        // Once the file has been saved, later binds read it from disk instead of downloading
        // again.
        if (ImagePath.exists()) {
            Glide.with(MyApplication.getAppContext()).load(ImagePath).into(imgGrd);
            loading.setVisibility(View.GONE);
        } else {

            // The target returned by into() is kept in imageTarget so the next setValue can clear
            // it.
            imageTarget = Glide.with(MyApplication.getAppContext()).load(questionMulti.getImageUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {

                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    // On failure the picture is blanked and the progress bar is shown; returning
                    // false keeps Glide's normal failure handling.
                    imgGrd.setImageBitmap(null);
                    loading.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                    // Returning false leaves delivery of the bitmap to the SimpleTarget below.
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(final Bitmap bitmap, GlideAnimation anim) {

                    // Shows the bitmap, hides the progress bar, then saves it as JPEG at quality
                    // 100 under .ACE_Seed/Survey/ with the same file name that ImagePath checks.
                    imgGrd.setImageBitmap(bitmap);
                    loading.setVisibility(View.GONE);

                    externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.JPEG, 100, ".ACE_Seed/Survey/",
                            "photo_" + surveyForm.getSurveyID() + "_" + surveyQuestion.getQuestionID() + "_" + questionMulti.getAID() + Global.pasvandImage);

                }
            });

        }

    }


    /**
     * Builds a Picasso target that writes a loaded bitmap as PNG on a new thread, named from the
     * given IDs and ending in ".png"; the failure and prepare callbacks do nothing.
     */
    private static com.squareup.picasso.Target getTarget(final clsSurveyForm surveyForm, final clsSurveyQuestion surveyQuestion, final long PID) {
        return new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.PNG, 100, ".ACE_Seed/Survey/",
                                "photo_" + surveyForm.getSurveyID() + "_" + surveyQuestion.getQuestionID() + "_" + PID + ".png");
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
    public void onClick(View v) {

        if (v.getId() == R.id.imgCheckBox) {
            // The position is read at tap time, so it follows moves since binding; it is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            ModelMultiSelectChange.getInstance().onSelectChange(getAdapterPosition());
        }
    }

    /**
     * File of the current binding, replaced on each setValue.
     */
    private File ImagePath;

    /**
     * Glide target of the latest network load, or null when the picture came from a file.
     */
    private SimpleTarget<Bitmap> imageTarget;



}
