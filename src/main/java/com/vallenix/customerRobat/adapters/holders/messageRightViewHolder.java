/*
 * Binds an outgoing text chat row: the HTML message text, the time, a sent or not-sent icon chosen
 * by getStatusSend, and the sender's avatar, with placeholder_user when no URI is given.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.app.Activity;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsMessage;

public class messageRightViewHolder extends MessageViewHolder {

    public TextviewWithCustomFont txtMessage,
            txtDateTime;
    public ImageView imgSentNotSent;

    public messageRightViewHolder(View itemView) {
        super(itemView);

        txtDateTime = itemView.findViewById(R.id.msg_text_time_message);
        txtMessage = itemView.findViewById(R.id.msg_text_message);
        imgSentNotSent = itemView.findViewById(R.id.imgSentNotSent);

    }

    public void setValue(final clsMessage currentMessage, final Uri uriProfilePic, final Activity activity, final boolean flagImageSelected) {

        // Prefixing an empty string makes a null text render as the string "null" rather than
        // passing null to Html.fromHtml.
        txtMessage.setText(Html.fromHtml(""+currentMessage.getMessageTxt()));
        txtDateTime.setText(currentMessage.getMessageTime());

        if (currentMessage.getStatusSend() == true) {
            imgSentNotSent.setBackgroundResource(R.drawable.ic_message_send);
        } else {
            imgSentNotSent.setBackgroundResource(R.drawable.ic_message_not);
        }


        // setValueAvatar ignores the resource when the URI is non-null, so the 0 here has no
        // effect.
        if (uriProfilePic != null) {
            setValueAvatar(uriProfilePic, 0);
        } else {
            setValueAvatar(null, R.drawable.placeholder_user);
        }
 
    }
}
