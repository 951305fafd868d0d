/*
 * Binds an incoming chat row that carries an image: the title, the time and the HTML message text,
 * plus a picture cached on external storage under the message ID. If no cached file exists, Glide
 * fetches the picture from the message URL as a 100 by 100 bitmap. The bitmap is shown and saved
 * by saveImageMessage to the same path, so later binds read it from disk. Taps on the picture go
 * to the listener passed to the constructor, with the current adapter position.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class messageLeftImageViewHolder extends MessageViewHolder {

    public TextviewWithCustomFont txtDateTime,
            txtImageSize,
            msg_text_message,
            msg_text_title_message;
    public ImageView imgCartable, imgSentNotSent;
     /**
      * Declared again here and set in the constructor. The picture's click handler reads this
      * field, not the base class field that its setValue fills.
      */
     RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    boolean isImageFitToScreen=false;

    public messageLeftImageViewHolder(View itemView, RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener) {
        super(itemView);
        this.RecyclerOnItemClickListener = RecyclerOnItemClickListener;

        txtDateTime = itemView.findViewById(R.id.msg_text_time_message);
        txtImageSize = itemView.findViewById(R.id.msg_text_size_message);
        msg_text_message = itemView.findViewById(R.id.msg_text_message);
        msg_text_title_message = itemView.findViewById(R.id.msg_text_title_message);

        imgCartable = itemView.findViewById(R.id.imgCartable);
        imgSentNotSent = itemView.findViewById(R.id.imgSentNotSent);

    }

    public void setValue(final clsMessage currentMessage, final Uri uriProfilePic, final Activity activity, final boolean flagImageSelected, HashMap<Integer, clsIDValues> hashDate) {

        // Incoming image rows always show the icccc drawable as avatar, whatever uriProfilePic
        // holds.
        setValueAvatar(null, R.drawable.icccc);

        txtDateTime.setText(currentMessage.getMessageTime());
        // Reads the entry at key 4 of hashDate and renders its value as HTML. The map must hold
        // that key; otherwise get(4) returns null and this line throws.
        msg_text_title_message.setText(Html.fromHtml(hashDate.get(4).getValue().toString()));


        File file= new File("/mnt/sdcard/.ACE_Seed/ImgCartable/"+currentMessage.getMessageID()+".jpg");
        imgCartable.setVisibility(View.VISIBLE);
        // The tag records which message this recycled view was last bound to, and the Glide
        // callback checks it.
        imgCartable.setTag(currentMessage);
        if(file.exists()){
            imgCartable.setImageURI(Uri.fromFile(file));
            txtImageSize.setText(""+ImageResizer.getImageFileSize(file));
        }else{
            txtImageSize.setText("");
            // A trimmed URL of three characters or fewer, such as an empty string, counts as no
            // image and hides the view. A URL of four or more characters starts a download.
            if(currentMessage.getImgUrl().trim().toString().length()>3) {

                Glide.with(MyApplication.getAppContext())
                        .load(currentMessage.getImgUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(100, 100) {

                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                // Identity check. If the holder was rebound to another message
                                // before the download finished, the tag no longer matches, and the
                                // bitmap is neither shown nor saved for the wrong row.
                                if (imgCartable.getTag() != currentMessage) return;
                                imgCartable.setImageBitmap(bitmap);
                                // Saves the file as ID.jpg in the folder checked above, so the
                                // next bind of this message takes the file branch.
                                saveImageMessage(bitmap, currentMessage);
                            }
                        });

            }else{
                imgCartable.setVisibility(View.GONE);
            }
        }

        msg_text_message.setText(Html.fromHtml(currentMessage.getMessageTxt()));


 
        imgCartable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        });

    }

    /**
     * Writes the bitmap as JPEG at quality 100, named by message ID, then updates the size label.
     * Returns the path, or null when the folder cannot be created. A write exception is printed
     * and the partly written file deleted, and the path is still returned.
     */
    private String saveImageMessage(Bitmap bitmap, clsMessage clsItem) {

        String imageFileName =  clsItem.getMessageID() + ".jpg";
        File storageDirectory = new File("/mnt/sdcard/.ACE_Seed/ImgCartable/");
         // Starts true so that an existing folder skips mkdirs; only a failed mkdirs makes it
         // false.
         boolean dirExists=true;
        if (!storageDirectory.exists())
            dirExists=storageDirectory.mkdirs();

        File newFile;
        String imgSaved=null;
        if(dirExists) {
            newFile = new File(storageDirectory, imageFileName);
            imgSaved= newFile.getAbsolutePath();

            OutputStream fos = null;
            try {
                fos = new FileOutputStream(newFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

                // Shows the size of the file just written, replacing the empty label set while the
                // download ran.
                txtImageSize.setText(""+ImageResizer.getImageFileSize(newFile));

            } catch (Exception e) {
                e.printStackTrace();
                newFile.delete();
            }
        }else{
            newFile=null;
        }

        return imgSaved;
    }


}
