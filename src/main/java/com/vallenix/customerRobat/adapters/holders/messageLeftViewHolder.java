/*
 * Binds an incoming text-only chat row: the HTML message text, a title from key 4 of hashDate, the
 * time, and the fixed icccc avatar.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.text.Html;
import android.view.View;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;

import java.util.HashMap;

public class messageLeftViewHolder extends MessageViewHolder {

    public TextviewWithCustomFont txtMessage, txtDateTime, txtTitle;

    public messageLeftViewHolder(View itemView) {
        super(itemView);

        txtDateTime = itemView.findViewById(R.id.msg_text_time_message);
        txtMessage = itemView.findViewById(R.id.msg_text_message);
        txtTitle = itemView.findViewById(R.id.msg_text_title_message);
    }
    public void setValue(final clsMessage currentMessage,  HashMap<Integer, clsIDValues> hashDate) {
 
        // Prefixing an empty string turns a null text into the string "null" instead of passing
        // null to Html.fromHtml.
        txtMessage.setText(Html.fromHtml(""+currentMessage.getMessageTxt()));
        // Unlike the image row, this sets the title as plain text without parsing it as HTML.
        txtTitle.setText(hashDate.get(4).getValue());
        txtDateTime.setText(currentMessage.getMessageTime());
        setValueAvatar(null,R.drawable.icccc);

    }

}
