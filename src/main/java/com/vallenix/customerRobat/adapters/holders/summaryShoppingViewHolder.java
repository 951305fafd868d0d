/*
 * Shows one line of a shopping summary: product name, quantity and line total. setValue shortens
 * long names and copies the detail's quantity into the product. It then reads the quantity text
 * and the price back from the product to build the total, which CommaDevider formats. The click
 * listener is stored, but this holder registers no click handler.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.clsOrderDetail;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

public class summaryShoppingViewHolder extends RecyclerView.ViewHolder {

    public TextviewWithCustomFont txtProdName, txtQty,txtMablaghKol;

    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;


    public summaryShoppingViewHolder(View itemView) {
        super(itemView);



        txtProdName = itemView.findViewById(R.id.txtProdName);
        txtQty = itemView.findViewById(R.id.txtQty);
        txtMablaghKol = itemView.findViewById(R.id.txtMablaghKol);

    }

    public void setValue(clsOrderDetail objOrderDetail, RecyclerItemClickListener.OnItemClickListener _RecyclerOnItemClickListener){

        RecyclerOnItemClickListener = _RecyclerOnItemClickListener;




                // Names of 30 or more characters, counted after trimming, are cut to their first
                // 30 characters with "..." added. A name of exactly 30 characters also gets "...".
                if(objOrderDetail.getObjProduct().getProdName().trim().toString().length()>=30)
                    txtProdName.setText(objOrderDetail.getObjProduct().getProdName().trim().toString().substring(0,30)+"...");
                else
                txtProdName.setText(objOrderDetail.getObjProduct().getProdName().trim().toString());



            // The quantity is written into the product before it is read back, since the quantity
            // text and the total below both come from the product's order number.
            objOrderDetail.getObjProduct().setOrderAmount(objOrderDetail.getQty());
                txtQty.setText(objOrderDetail.getObjProduct().getTxtOrderNumber() + "");

               // the discount term is multiplied by zero, so the plain new price is used
               double newPrice = objOrderDetail.getObjProduct().getNewPrice();
               double discount = objOrderDetail.getObjProduct().getDisPercent() * objOrderDetail.getObjProduct().getNewPrice() * 0L;
               // The product of price and quantity is cast to long, which drops any fraction. For
               // example, 999.5 × "3" gives 2998.5, which becomes 2998. parseDouble throws
               // NumberFormatException if the order number text is not numeric.
               txtMablaghKol.setText(CommaDevider.CommaDivide("" + (long) ((newPrice - discount) * Double.parseDouble(objOrderDetail.getObjProduct().getTxtOrderNumber()))));



    }



}
