/*
 * Shows a chat-style message list with four row kinds: incoming text, incoming image, outgoing
 * text and outgoing image. The kind is chosen from each message's type and image URL. The
 * constructor makes sure the app's hidden folder and its ImgCartable subfolder exist, then reads
 * an ID-to-value table (group 6) from the local database once and hands it to incoming rows when
 * they are bound. Outgoing rows show either a sent or a pending state. SetSendStatus marks one
 * position as sent and rebinds everything, and the next bind of that position clears the marker.
 * Recycled rows release their avatar image from Glide.
 */
package com.vallenix.customerRobat.adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.MessageViewHolder;
import com.vallenix.customerRobat.adapters.holders.messageLeftImageViewHolder;
import com.vallenix.customerRobat.adapters.holders.messageLeftViewHolder;
import com.vallenix.customerRobat.adapters.holders.messageRightImageViewHolder;
import com.vallenix.customerRobat.adapters.holders.messageRightViewHolder;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

public class adapterCartable extends RecyclerView.Adapter<MessageViewHolder>
{
    private List<clsMessage> list;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    /**
     * Lookup table read once in the constructor and passed to both incoming holder kinds.
     */
    private final HashMap<Integer, clsIDValues> hashIDValues;
    /**
     * View type codes; incoming image rows use the bare value 4.
     */
    static final int TYPE_TEXT_LEFT = 1;
    static final int TYPE_TEXT_RIGHT = 2;
    static final int TYPE_TEXT_RIGHT_IMAGE = 3;

    final private Activity activity;

    /**
     * Scratch field reused by onCreateViewHolder; only the value it returns matters.
     */
    MessageViewHolder messageViewHolder;
    messageRightViewHolder holderRight;
    Uri uriUserPhoto;
    /**
     * Position just marked as sent, or -1 for none; it is consumed by the next bind of an outgoing
     * row at that position.
     */
    private int posCurrentSend = -1;
    DBConnect db = null;
    LayoutInflater inflater ;

    public adapterCartable(List<clsMessage> list , RecyclerItemClickListener.OnItemClickListener recyclerOnItemClickListener1, Uri uriUserPhoto
            ,Activity activity)
    {

        // Creates the hidden app folder first, then its ImgCartable subfolder inside it.
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder()+"/ImgCartable");

        this.list = list;
        this.RecyclerOnItemClickListener = recyclerOnItemClickListener1;
        inflater = LayoutInflater.from(MyApplication.getAppContext());
        this.uriUserPhoto = uriUserPhoto;
        this.activity = activity;
        this.posCurrentSend = -1;
        // The database is opened, read once and closed again inside the constructor.
        db = new DBConnect(activity,"db");
        db.openDataBase();
        hashIDValues = db.getIDValue(6);
        db.close();

    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Unknown types return null; getItemViewType only yields the values 1 to 4.
        switch (viewType)
        {
            case TYPE_TEXT_LEFT:
                Log.i("onBindViewHolder", " messageLeftViewHolder  viewType " + viewType);
                messageViewHolder = new messageLeftViewHolder(inflater.inflate(R.layout.row_cartable_left, parent, false));
                break;
            case TYPE_TEXT_RIGHT:
                messageViewHolder = new messageRightViewHolder(inflater.inflate(R.layout.row_cartable_right, parent, false));
                break;
            case TYPE_TEXT_RIGHT_IMAGE:
                messageViewHolder = new messageRightImageViewHolder(inflater.inflate(R.layout.row_cartable_right_image, parent, false),RecyclerOnItemClickListener);
                break;
            case 4:
                Log.i("onBindViewHolder", " messageLeftImageViewHolder  viewType " + viewType);
                messageViewHolder = new messageLeftImageViewHolder(inflater.inflate(R.layout.row_cartable_left_image, parent, false),RecyclerOnItemClickListener);
                break;
            default:
                return null;

        }
        return messageViewHolder;
    }

    // binding data from the list and depending of its type we will bind different views
    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position)
    {
        // Common message fields are set through the base holder before the type-specific setup
        // below.
        holder.setValue(list.get(position),RecyclerOnItemClickListener);

        int viewType = getItemViewType(position);

        if(viewType==4)
            Log.i("onBindViewHolder", "   " + position);
        switch(viewType)
        {
            case 4:
                Log.i("onBindViewHolder", " onBindViewHolderMsgImageTextLeft  " + position);
                onBindViewHolderMsgImageTextLeft((messageLeftImageViewHolder) holder, list.get(position),position);
                break;
            case TYPE_TEXT_LEFT:
                Log.i("onBindViewHolder", " onBindViewMsgLeftHolder  " + position);
                onBindViewMsgLeftHolder((messageLeftViewHolder) holder, list.get(position),position);
                break;

            case TYPE_TEXT_RIGHT_IMAGE:
                onBindViewMsgImageRightHolder((messageRightImageViewHolder) holder, list.get(position),position,uriUserPhoto);
                break;

            case TYPE_TEXT_RIGHT:
                onBindViewMsgRightHolder((messageRightViewHolder) holder, list.get(position),position,uriUserPhoto);
                break;

        }
    }

    private void onBindViewHolderMsgImageTextLeft(messageLeftImageViewHolder holder, clsMessage msg,int position )
    {
        holder.setValue(msg,uriUserPhoto,activity,true,hashIDValues);
    }

    private void onBindViewMsgLeftHolder(messageLeftViewHolder holder, clsMessage msg,int position)
    {
        holder.setValue(msg,hashIDValues);
    }

    private void onBindViewMsgImageRightHolder(messageRightImageViewHolder holder, clsMessage msg,int position, Uri photoUri)
    {
        // An already-sent message renders as sent. A pending message renders as sent only if it is
        // at the position given to SetSendStatus, and that one-shot marker is then reset. For
        // example, after SetSendStatus(5), row 5 binds as sent and posCurrentSend goes back to -1.
        if(msg.getStatusSend())
        {
            holder.setValue(msg,photoUri,activity,true);
        }
        else
        {
            if(position == posCurrentSend)
            {
                msg.setStatusSend(true);
                holder.setValue(msg,photoUri,activity,true);
                posCurrentSend = -1;
            }else
            {
                holder.setValue(msg,photoUri,activity,false);
            }
        }
    }

    private void onBindViewMsgRightHolder(messageRightViewHolder holder, clsMessage msg,int position, Uri photoUri)
    {
        // Keeps a reference to the most recently bound outgoing text holder.
        this.holderRight = holder;

        if(msg.getStatusSend())
        {
            holder.setValue(msg,photoUri,activity,true);
        }
        else
        {
            if(position == posCurrentSend)
            {
                msg.setStatusSend(true);
                holder.setValue(msg,photoUri,activity,true);
                posCurrentSend = -1;
            }else
            {
                holder.setValue(msg,photoUri,activity,false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewRecycled(MessageViewHolder holder) {
        // Clears any pending avatar load so a recycled row never shows a late image from its
        // previous message.
        Glide.clear(holder.avatar);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type 1 is incoming: it is text when the image URL is null and an image otherwise. Type 2
        // is outgoing text. Any other value, including 0, is an outgoing image.
        if(list.get(position).getMessageType() == 1)
        {
            if(list.get(position).getImgUrl() == null)
                return TYPE_TEXT_LEFT;
            else
                return 4;
        }
        else if(list.get(position).getMessageType() == 2)
            return TYPE_TEXT_RIGHT;
        else
            return TYPE_TEXT_RIGHT_IMAGE;

    }
    public void onNewItemInserted(List<clsMessage> l)
    {
        list = l;
        // Only the last index is announced, so the new list must be the old one plus one message
        // at its end.
        notifyItemInserted(list.size() - 1);
    }
    public void SetSendStatus(int pos)
    {
       posCurrentSend =pos;
        // The message itself is flagged too, so later binds still see it as sent after
        // posCurrentSend is cleared.
        list.get(pos).setStatusSend(true);
        notifyDataSetChanged();
    }
    public void onNewItemUpdated(int position)
    {
        // Refreshes the changed row and then the range that starts at it, so the rows after it
        // rebind as well.
        notifyItemChanged(position);
        notifyItemRangeChanged(position, list.size());

    }

}
