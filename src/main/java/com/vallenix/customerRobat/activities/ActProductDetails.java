/*
 * Product page. It reads the clsProduct from the "product" extra, fills in the name, HTML
 * description and price, then has the presenter load the text maps, access level, current cart
 * count and images. Replies come back through the view callbacks. setAllHash stores the text maps
 * used by the similar-products adapter and the progress dialog. setOrderCount writes the quantity
 * back into currentProduct and the counter. The properties, similar-products and comments lists
 * get their adapters when their data arrives. Plus and minus pass through changeOrder, which
 * applies the product's minimum and maximum, and every insert is followed by a fresh count
 * request. Similar-product cards report through the ModelInsertOrder singleton.
 */
package com.vallenix.customerRobat.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterProdMessages;
import com.vallenix.customerRobat.adapters.adapterProdProperties;
import com.vallenix.customerRobat.adapters.adapter_new_offer_vertical_similar;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelInsertOrder;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.classes.ProdProperties;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProdMessage;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.presenter.ActProductDetailsPresenter;
import com.vallenix.customerRobat.presenter.ActProductDetailsPresenterImpl;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.view.ActProductDetailsMvpView;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderViewFit;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

/**
 * Shows one product passed in the "product" extra: photos, properties, similar products and
 * comments; the product is added to the cart with the plus and minus buttons.
 */
public class ActProductDetails extends Activity implements ActProductDetailsMvpView, View.OnClickListener,
        ModelInsertOrder.ClickPlusOrMinus, RecyclerItemClickListener.OnItemClickListener,
        adapter_new_offer_vertical_similar.OnLoadMoreListener {

    /**
     * The one product this page shows. Its order amount is the starting point for plus and minus,
     * and setOrderCount overwrites it with the presenter's value.
     */
    clsProduct currentProduct;
    ActProductDetailsPresenter presenter;
    /**
     * Both maps are null until setAllHash runs. hash1 is handed to the similar-products adapter,
     * and entry 2 of hashF supplies the progress dialog text.
     */
    HashMap<Integer, clsIDValues> hash1, hashF;
    private SpotsDialog spotsDialog;
    private SliderLayout sliderPhotos;
    TextviewWithCustomFont txtProdName, txtProdDescr, txtPrice, txtOrderNumber;
    ImageView imgPlus, imgMinus, imgShopping;
    RecyclerView recyclerProperties, recyclerSimilar, recyclerComments;
    LinearLayout linComment;
    EditText edtComment;
    ProgressBar progressSimilar;
    /**
     * Created in setAdapterSimilarProduct. refreshSimilarProdAdapter relies on it already
     * existing.
     */
    private adapter_new_offer_vertical_similar adapterSimilar;
    private int AccessPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_act_product_details);
        initViews();
        // The caller must put a clsProduct under "product". cardClickProduct below does this, so a
        // similar product opens a new copy of this screen.
        currentProduct = (clsProduct) getIntent().getExtras().get("product");

        txtProdName.setText("" + currentProduct.getProdName());
        if (currentProduct.getProdDescription() != null)
            txtProdDescr.setText(Html.fromHtml(currentProduct.getProdDescription()));
        txtPrice.setText(CommaDevider.CommaDivide("" + currentProduct.getNewPrice()));

        // The presenter reads the text maps first, so its toasts have their texts. It routes
        // replies by the last request sent, so properties and similar products are asked for
        // from their own buttons, one request at a time.
        presenter = new ActProductDetailsPresenterImpl(this, currentProduct);
        presenter.createPath("Prod");
        presenter.getAccess();
        // This count reaches txtOrderNumber through setOrderCount.
        presenter.getcountOrder(currentProduct);
        presenter.getProdImages();
    }

    private void initViews() {
        sliderPhotos = findViewById(R.id.sliderPhotos);
        txtProdName = findViewById(R.id.txtProdName);
        txtProdDescr = findViewById(R.id.txtProdDescr);
        txtPrice = findViewById(R.id.txtPrice);
        txtOrderNumber = findViewById(R.id.txtOrderNumber);
        imgPlus = findViewById(R.id.imgPlus);
        imgMinus = findViewById(R.id.imgMinus);
        imgShopping = findViewById(R.id.imgShopping);
        recyclerProperties = findViewById(R.id.recyclerProperties);
        recyclerSimilar = findViewById(R.id.recyclerSimilar);
        recyclerComments = findViewById(R.id.recyclerComments);
        linComment = findViewById(R.id.linComment);
        edtComment = findViewById(R.id.edtComment);
        progressSimilar = findViewById(R.id.progressSimilar);

        // Properties and comments scroll vertically; similar products scroll in a horizontal row.
        recyclerProperties.setLayoutManager(new LinearLayoutManager(this));
        recyclerComments.setLayoutManager(new LinearLayoutManager(this));
        recyclerSimilar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        imgPlus.setOnClickListener(this);
        imgMinus.setOnClickListener(this);
        imgShopping.setOnClickListener(this);
        findViewById(R.id.btnSendComment).setOnClickListener(this);
        findViewById(R.id.btnProperties).setOnClickListener(this);
        findViewById(R.id.btnSimilar).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The similar cards report through this holder; the store page takes it back on its resume.
        ModelInsertOrder.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only if this instance still holds it. A newer details page
        // opened from a similar card takes the listener in its own onResume, and closing an older
        // page must not remove it.
        if (ModelInsertOrder.getInstance().listener == this)
            ModelInsertOrder.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgPlus:
                // One more of the product; the cart keeps one line per product, so a second add
                // only raises its quantity.
                changeOrder(currentProduct.getOrderAmount() + 1);
                break;
            case R.id.imgMinus:
                // Minus does nothing at zero, so the amount never goes below 0.
                if (currentProduct.getOrderAmount() > 0)
                    changeOrder(currentProduct.getOrderAmount() - 1);
                break;
            case R.id.imgShopping:
                // The answer arrives in FinishedCheckSabadKharid.
                presenter.checkSabadKharid();
                break;
            case R.id.btnProperties:
                presenter.get_ProdProperties(currentProduct);
                break;
            case R.id.btnSimilar:
                presenter.getSimilarProducts();
                break;
            case R.id.btnSendComment:
                // Sends the typed comment with the product id and the customer's cell number. The
                // box is cleared immediately rather than after a reply.
                presenter.ReadCommentsFromServer(currentProduct.getProdID(), MyApplication.getCellNo(), edtComment.getText().toString());
                edtComment.setText("");
                break;
        }
    }

    /**
     * Going down below the minimum clears the line, going up below it sets the minimum, and above
     * the maximum nothing is saved, as on the product cards.
     */
    private void changeOrder(double amount) {
        // Worked example with min 5 and current 0: plus gives 1, which is above the current
        // amount, so it rises to 5. With current 5, minus gives 4, which is below the current
        // amount, so it drops to 0.
        if (amount > 0 && amount < currentProduct.get_min())
            amount = amount < currentProduct.getOrderAmount() ? 0 : currentProduct.get_min();
        // This check runs after the minimum adjustment. With max 20 and current 20, plus gives 21,
        // so the toast shows both limits and nothing is inserted.
        if (amount > currentProduct.get_max()) {
            Toast.makeText(this, getResources().getString(R.string.NoMojazOrderMax) + currentProduct.get_max() + " \n"
                    + getResources().getString(R.string.NoMojazOrderMin) + currentProduct.get_min(), Toast.LENGTH_LONG).show();
            return;
        }
        // The count request after the insert makes the counter show what the presenter stored, not
        // the local amount.
        presenter.InsertOrder(currentProduct, amount);
        presenter.getcountOrder(currentProduct);
    }

    private void showSlider(List<clsProdImage> lstPhoto) {
        // Earlier slides are removed so that a repeated call does not stack photos.
        sliderPhotos.removeAllSliders();
        for (clsProdImage item : lstPhoto) {
            DefaultSliderViewFit sliderView = new DefaultSliderViewFit(this);
            // Each slide gets the image id, cast to int, and the image URL, scaled to fit.
            sliderView.setID((int) item.getImageID())
                    .image(item.getImageUrl())
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            sliderView.bundle(new Bundle());
            sliderPhotos.addSlider(sliderView);
        }
        // With only one photo there is nothing to cycle to, so auto-cycling stops.
        if (lstPhoto.size() == 1)
            sliderPhotos.stopAutoCycle();
    }

    @Override
    public void setAllHash(HashMap<Integer, clsIDValues> allIDValues, HashMap<Integer, clsIDValues> allIDValuesMessages) {
        this.hash1 = allIDValues;
        this.hashF = allIDValuesMessages;
    }

    @Override
    public void ShowPhotoSlider(List<clsProdImage> lstPhoto) {
        // A null or empty list leaves the slider as it was laid out.
        if (lstPhoto != null && lstPhoto.size() > 0)
            showSlider(lstPhoto);
    }

    @Override
    public void setAccessPrice(int accessPrice) {
        this.AccessPrice = accessPrice;
    }

    @Override
    public void setOrderCount(double countOrders) {
        // The presenter's amount replaces the local one, so the next plus or minus starts from the
        // stored quantity.
        currentProduct.setOrderAmount(countOrders);
        txtOrderNumber.setText("" + currentProduct.getTxtOrderNumber());
    }

    @Override
    public void refreshSimilarProdAdapter(List<clsProduct> lstProdMain) {
        // Only the existing adapter is notified, so setAdapterSimilarProduct must have run first.
        adapterSimilar.notifyDataChanged();
    }

    @Override
    public void setAdapterSimilarProduct(List<clsProduct> lstProdMain) {
        // hash1 must already be set. This activity is both the card listener and the load-more
        // callback.
        adapterSimilar = new adapter_new_offer_vertical_similar(this, lstProdMain, this, hash1);
        adapterSimilar.setLoadMoreListener(this);
        recyclerSimilar.setAdapter(adapterSimilar);
    }

    @Override
    public void onLoadMore() {
        // Called by the similar-products adapter when its list needs more items.
        presenter.onLoad5MoreProd();
    }

    @Override
    public void showLstPropertis(List<ProdProperties> lstprop) {
        recyclerProperties.setAdapter(new adapterProdProperties(lstprop));
    }

    @Override
    public void showComments(List<clsProdMessage> lstCom) {
        recyclerComments.setAdapter(new adapterProdMessages(this, lstCom, this));
    }

    @Override
    public void showToast(String txtTitr, String txtMsj) {
        // The message works as a flag: the toast appears only when it contains "1", and the title
        // is the text shown.
        if (txtMsj.contains("1"))
            new toastCustom(this, txtTitr, -1, Toast.LENGTH_LONG);
    }

    @Override
    public void ShowToast(String txtMsj, int toastIcon, int duration) {
        new toastCustom(this, txtMsj, toastIcon, duration);
    }

    @Override
    public void showProgressBar() {
        progressSimilar.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeProgressBar() {
        progressSimilar.setVisibility(View.GONE);
    }

    @Override
    public void showDialogProgress() {
        // The text comes from entry 2 of hashF, so setAllHash must have run. Back cancels the
        // dialog, but an outside touch does not.
        spotsDialog = new SpotsDialog(this, hashF.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog != null && spotsDialog.isShowing())
            spotsDialog.dismiss();
    }

    /**
     * Only access 0 hides the comment box.
     */
    @Override
    public void SendAccess(int access) {
        linComment.setVisibility(access == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void FinishedCheckSabadKharid(long Id) {
        // An id above 0 opens ActShoppingList; 0 or less shows the empty-cart message.
        if (Id > 0) {
            startActivity(new Intent(this, ActShoppingList.class));
        } else {
            Toast.makeText(this, getResources().getString(R.string.emptySabad), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void plusOrMinusOrder(clsProduct objProds, double qty, int pos) {
        // A similar card's quantity goes to the presenter as given. It does not pass through
        // changeOrder, and no count request follows.
        presenter.InsertOrder(objProds, qty);
    }

    @Override
    public void deleteOrder(int pos) {
    }

    @Override
    public void cardClickProduct(clsProduct objectProduct) {
        // Opens another copy of this screen for the tapped similar product.
        Intent intent = new Intent(this, ActProductDetails.class);
        intent.putExtra("product", objectProduct);
        startActivity(intent);
    }

    @Override
    public void ShowKeyboard(clsProduct objProds, int pos) {
    }

    @Override
    public void GoToShoppingCart() {
        // Same path as the shopping icon: the cart check decides whether the cart list opens.
        presenter.checkSabadKharid();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back cancels the presenter's pending call before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            presenter.cancelCallBack();
        return super.onKeyDown(keyCode, event);
    }
}
