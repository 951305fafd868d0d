/*
 * Binds an outgoing chat row with a picture: the picture comes from the message's local file
 * through Picasso, along with its size, the time, the sender's avatar and a sent or not-sent icon.
 * Taps on the picture go to the listener given to the constructor, with the holder's current
 * adapter position.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.squareup.picasso.Picasso;

import java.io.File;

public class messageRightImageViewHolder extends MessageViewHolder {

    public TextviewWithCustomFont txtDateTime, txtImageSize;
    public ImageView imgCartable, imgSentNotSent;
    /**
     * This holder's own copy, set in the constructor; the picture's click handler reads this one.
     */
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    boolean isImageFitToScreen=false;

    public messageRightImageViewHolder(View itemView,RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener) {
        super(itemView);
        this.RecyclerOnItemClickListener = RecyclerOnItemClickListener;
        txtDateTime = itemView.findViewById(R.id.msg_text_time_message);
        txtImageSize = itemView.findViewById(R.id.msg_text_size_message);
        imgCartable = itemView.findViewById(R.id.imgCartable);
        imgSentNotSent = itemView.findViewById(R.id.imgSentNotSent);
    }

    public void setValue(final clsMessage currentMessage, final Uri uriProfilePic, final Activity activity, final boolean flagImageSelected) {

        txtDateTime.setText(currentMessage.getMessageTime());

        File file = new File(currentMessage.getMessageFile());
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            Picasso.with(MyApplication.getAppContext())
                    .load(uri)
                    .into(imgCartable);
        }else{
            // Without the file the no_image drawable is shown, but the size label below is still
            // computed from the same File object.
            imgCartable.setImageResource(R.drawable.no_image);
        }

        imgCartable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        });


        txtImageSize.setText(""+ ImageResizer.getImageFileSize(file));


        if (uriProfilePic != null) {
            // A non-null URI loads without a placeholder, so 0 is passed. With no URI the
            // placeholder_user drawable is shown.
            setValueAvatar(uriProfilePic, 0);
        } else {
            setValueAvatar(null, R.drawable.placeholder_user);
        }

        // The send status picks the icon, which is set as the view's background rather than its
        // image source.
        if (currentMessage.getStatusSend() == true) {
            imgSentNotSent.setBackgroundResource(R.drawable.ic_message_send);
        } else {
            imgSentNotSent.setBackgroundResource(R.drawable.ic_message_not);
        }




    }
}
