/*
 * Base holder for the chat message rows. It finds the avatar and bubble views, keeps the click
 * listener passed to setValue and the message passed to setChangeStateMessage, and loads the
 * avatar through Glide with the application context. Subclasses call setValueAvatar from their own
 * bind methods and forward clicks with getAdapterPosition.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.bumptech.glide.Glide;

public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView avatar;
    public View bubbleFrame;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    clsMessage messageCurrent;

    public MessageViewHolder(View itemView) {
        super(itemView);

        avatar = itemView.findViewById(R.id.msg_image_avatar);
        bubbleFrame = itemView.findViewById(R.id.msg_bubble_background);

    }

    /**
     * Only stores the listener; the message argument is not read here, so each subclass binds the
     * row contents itself.
     */
    public void setValue(final clsMessage currentMessage, RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener) {
        this.RecyclerOnItemClickListener = RecyclerOnItemClickListener;
    }

    @Override
    public void onClick(View v) {
        RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
    }
 

    /**
     * A null URI loads an empty string with resource as placeholder, so the avatar shows that
     * drawable. Otherwise the URI is loaded with no placeholder, which is why the right-side
     * holders pass 0 for resource. dontAnimate turns off Glide's transition.
     */
    public void setValueAvatar(final Uri uriProfilePic, final int resource){
        if (uriProfilePic == null) {
            Glide.with(MyApplication.getAppContext())
                    .load("")
                    .placeholder(resource)
                    .dontAnimate()
                    .into(avatar);
        } else {
            Glide.with(MyApplication.getAppContext())
                    .load(uriProfilePic)
                    .dontAnimate()
                    .into(avatar);
        }
        
    }
    
    public void setValueAvatar2(final clsMessage messageCurrent){
 
    }


    public void setChangeStateMessage(final clsMessage messageCurrent){
        this.messageCurrent=messageCurrent;
    }

}
