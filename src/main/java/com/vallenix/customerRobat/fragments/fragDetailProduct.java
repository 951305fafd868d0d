/*
 * Shows one product's brand, group, name and description, and loads its photos through a
 * presenter. newInstance packs the product data into the fragment arguments, and onCreateView
 * unpacks them and fills the rows. When checkedServer is true, onCreateView uses the images
 * already on the product; otherwise it asks the presenter for them. Results come back through the
 * fragDetailProductMvpView methods: progress shown or hidden, a local image list that may be
 * followed by a server fetch, and refreshMapServer. refreshMapServer passes the updated images and
 * this fragment's position to the hosting activity. A back press cancels the presenter's pending
 * callback.
 */
package com.vallenix.customerRobat.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.rowProfile;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.presenter.fragDetailProductPresenter;
import com.vallenix.customerRobat.presenter.fragDetailProductPresenterImpl;
import com.vallenix.customerRobat.view.fragDetailProductMvpView;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.List;

public class fragDetailProduct extends Fragment implements BaseSliderView.OnSliderClickListener ,
        ViewPagerEx.OnPageChangeListener , fragDetailProductMvpView, ModelBackPressFrg.GetBackAlarm
{

    private clsBrand brand;
    private clsProdGroup prodGroup;
    private clsProduct product;
    private SliderLayout sliderPhotos;
    private rowProfile rowBrandName;
    private rowProfile rowGroupName;
    private rowProfile rowProdName, rowProdDescName;
    private fragDetailProductPresenter detailProductPresenter;
    private CircularProgressView simpleProgressBar;
    /**
     * Index of this product in the host's list; it is handed back unchanged to refreshProdImages
     * so the activity can tell which entry changed.
     */
    private int position;
    public static final String POSITION = "position";
    public static final String BRAND = "brand";
    public static final String CHECKEDSERVER = "checkedServer";
    public static final String PRODGROUP = "prodGroup";
    public static final String PROD = "prod";
    /**
     * When true, the images already attached to the product are shown and the presenter is not
     * asked to load any.
     */
    private Boolean checkedServer;

    @Override
    public void BackPressed() {
        // The presenter is only created in onCreateView, so a back press that arrives before the
        // view exists does nothing.
        if (detailProductPresenter != null)
        detailProductPresenter.cancelCallBack();

    }

    /**
     * The hosting activity must implement this for refreshMapServer to deliver updated images;
     * otherwise the update is silently dropped.
     */
    public interface refreshProdImagesListener
    {
        void refreshProdImages(int prodPosition, List<clsProdImage> lstProdImage, boolean serverMap);

    }

    public fragDetailProduct()
    {

    }

    /**
     * checkedServer is unboxed by putBoolean, so null throws here. brand, prodGroup and prod must
     * be non-null with non-null names, because onCreateView trims them.
     */
    public static final fragDetailProduct newInstance(clsProduct prod, clsBrand brand, clsProdGroup prodGroup, int position, Boolean checkedServer)
    {
        fragDetailProduct fragment = new fragDetailProduct();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BRAND, brand);
        bundle.putSerializable(PRODGROUP, prodGroup);
        bundle.putSerializable(PROD, prod);
        bundle.putInt(POSITION, position);
        bundle.putBoolean(CHECKEDSERVER, checkedServer);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    public void onStop()
    {
        super.onStop();
        // sliderPhotos is only set in onCreateView, so it is still null if the fragment stops
        // before its view was built.
        if (sliderPhotos != null)
        {
            sliderPhotos.stopAutoCycle();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ModelBackPressFrg.getInstance().setListener(this);
        // Arguments exist only when the fragment was built through newInstance; the empty
        // constructor leaves getArguments() null, and these reads then throw.
        brand = (clsBrand)getArguments().getSerializable(BRAND);
        prodGroup = (clsProdGroup)getArguments().getSerializable(PRODGROUP);
        product = (clsProduct)getArguments().getSerializable(PROD);
        position = getArguments().getInt(POSITION);
        checkedServer = getArguments().getBoolean(CHECKEDSERVER);

        Log.i("checcddd" , "fragment  checkedServer position " + checkedServer + " " + position);


        View rootView = inflater.inflate(R.layout.ly_frag_product_photos, container, false);
        simpleProgressBar = rootView.findViewById(R.id.simpleProgressBar);
        simpleProgressBar.startAnimation();
        sliderPhotos = rootView.findViewById(R.id.sliderPhotos);
        rowBrandName = rootView.findViewById(R.id.rowBrandName);
        rowGroupName = rootView.findViewById(R.id.rowGroupName);
        rowProdName = rootView.findViewById(R.id.rowProdName);
        rowProdDescName = rootView.findViewById(R.id.rowProdDescName);

        rowBrandName.setText("" + brand.getBrandName().trim().toString());
        rowGroupName.setText("" + prodGroup.getGroupName().trim().toString());
        rowProdName.setText("" + product.getProdName().trim().toString());
        // HTML in the description is rendered and then flattened to plain text, so tags do not
        // appear in the row.
        rowProdDescName.setText(Html.fromHtml(dashIfEmpty(product.getProdDescription())).toString());


        // The presenter must exist before the branch below, because the non-server path calls into
        // it at once.
        detailProductPresenter = new fragDetailProductPresenterImpl(this);

        if (checkedServer)
            ShowPhotoSlider1(product.getLstProdImage());
        else
            detailProductPresenter.getProductImage(product);





        return rootView;
    }

    /**
     * For example, null gives "------" and "" gives "------". A single space has length 1, so it
     * is returned unchanged and shows as blank.
     */
    private String dashIfEmpty(String desc) {
        if (desc == null || desc.length() == 0)
            return "------";
        else
            return desc;
    }

    private void showSlider(List<clsProdImage> lstImage) {

    }

    @Override
    public void ShowPhotoSlider(List<clsProdImage> listImage, boolean checked) {
        // The list is stored on the product before the optional server request, which receives
        // this same product object.
        product.setLstProdImage(listImage);
        showSlider(listImage);

        // When checked is true, the presenter follows the local images with a server fetch for the
        // same product.
        if (checked)
            detailProductPresenter.getProductPhotosFromServer(product);

    }

    public void ShowPhotoSlider1(List<clsProdImage> listImage) {
        product.setLstProdImage(listImage);
        showSlider(listImage);
    }

    @Override
    public void DissmissDialogPrg() {simpleProgressBar.setVisibility(View.INVISIBLE);;
    }

    @Override
    public void ShowToast(String strMessage, int function, int type, String showMessage) {
        // A message is shown only when showMessage contains "1": "01" shows it, while "0" does
        // not.
        if (showMessage.contains("1"))
            new toastCustom(getActivity(), "" + strMessage, 0, type);
    }

    @Override
    public void refreshMapServer(boolean serverMap, clsProduct prod) {

        // The held product is replaced by the presenter's copy, so the image list forwarded below
        // comes from prod.
        product = prod;

        // Any exception is swallowed. This covers a ClassCastException when the activity does not
        // implement refreshProdImagesListener, and a NullPointerException when the fragment is
        // detached.
        try {
            ((refreshProdImagesListener) getActivity()).refreshProdImages(position, product.getLstProdImage(), serverMap);
        } catch (Exception ex) {
        }


    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showDialogProgress() {
        simpleProgressBar.setVisibility(View.VISIBLE);
    }
}
