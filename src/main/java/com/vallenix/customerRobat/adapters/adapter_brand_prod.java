/*
 * Shows brand cards with a logo, name and subtitle, and highlights one selected card.
 * onCreateViewHolder finds the row's views and stores them on viewHolderBrandProd.
 * onBindViewHolder loads the logo with Glide and styles the card from PosCurrent.
 * setPositionSelected moves the highlight and redraws every row, and getSelectedPos and getItemStr
 * let the screen read the current choice.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderBrandProd;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;

public  class adapter_brand_prod extends RecyclerView.Adapter<viewHolderBrandProd> {
    File ImagePath;
    private List<clsBrand> dataList;
    private boolean VisH;


    private LayoutInflater mInflater;
    private Context Ctx;

    /**
     * Returns the brand name at pos, which must be a valid index in the list.
     */
    public String  getItemStr(int pos)
    {
        return   dataList.get(pos).getBrandName();

    }



    /**
     * Starts at 0, so the first card is highlighted until setPositionSelected is called.
     */
    private int PosCurrent;
    public adapter_brand_prod(Context context, List<clsBrand> data,boolean Vish){
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
        this.VisH=Vish;
        this.Ctx=context;

    }
    /**
     * Leaves VisH at its default of false.
     */
    public adapter_brand_prod(Context context, List<clsBrand> data){
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
        this.Ctx=context;
    }



    @Override
    public viewHolderBrandProd onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_brand_prod,parent,false);

        // The holder's view fields are filled here, not in its constructor, so onBindViewHolder
        // depends on these lookups having run.
        final viewHolderBrandProd holder = new viewHolderBrandProd(view);
        holder.btnShow  = view.findViewById(R.id.btnShow);
        holder.imgBrand  = view.findViewById(R.id.imgBrand);
        holder.linCorner =view.findViewById(R.id.linCorner);
        holder.txtTitle1=view.findViewById(R.id.txtTitle1);
        holder.txtTitle2=view.findViewById(R.id.txtTitle2);
        holder.cardRowNew=view.findViewById(R.id.cardRowNew);


        return holder;
    }

    //region change select color

    public void setPositionSelected(int pos){
        // Stores the new index and redraws all rows, so the old card loses its highlight and the
        // new card gains it.
        PosCurrent=pos;

        notifyDataSetChanged();
    }

    //endregion

    @Override
    public void onBindViewHolder(final viewHolderBrandProd viewHolder, int position) {


        // The logo loads into a target bound to the ImageView, so a recycled row's earlier load
        // is cancelled, and the target sets the ImageView by hand. Both listener
        // methods return false, so Glide still calls the target on success.
        Glide.with(MyApplication.getAppContext()).load(dataList.get(position).getBrandLogoPath())
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>()
                {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource)
                    {
                        // On failure the image is cleared, so a recycled row does not keep another
                        // brand's logo.
                        viewHolder.imgBrand.setImageBitmap(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource)
                    {
                        // Returning false leaves the result for the target below to set.
                        return false;
                    }
                }).into(new BitmapImageViewTarget(viewHolder.imgBrand) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation)
            {
                viewHolder.imgBrand.setImageBitmap(resource);
            }
        });


        // The title comes straight from the brand name in the list.
        viewHolder.txtTitle1.setText(dataList.get(position).getBrandName());
        // The subtitle is the Mahsoulat string, a space and the brand name.
        viewHolder.txtTitle2.setText(Ctx.getResources().getString(R.string.Mahsoulat)+" "+dataList.get(position).getBrandName());

        // With PosCurrent at 2, row 2 gets the selected background and a black title, and every
        // other row gets bck_news and a white title. Both branches run on recycled rows, so every
        // bind sets both the background and the colour.
        if (position==PosCurrent)
        {
            viewHolder.cardRowNew.setBackgroundResource(R.drawable.bck_brand_selected);
            viewHolder.txtTitle1.setTextColor(Color.parseColor("#000000"));
        }
        else
        {
            viewHolder.cardRowNew.setBackgroundResource(R.drawable.bck_news);
            viewHolder.txtTitle1.setTextColor(Color.parseColor("#ffffff"));
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (dataList !=null ? dataList.size() : 0);
    }
    /**
     * Returns the highlighted index, which is 0 before any selection is made.
     */
    public int getSelectedPos()
    {
        return PosCurrent;
    }

}
