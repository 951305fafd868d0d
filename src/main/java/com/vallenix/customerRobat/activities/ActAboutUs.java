/*
 * Opens a PDF in the system's PDF viewer. The launching intent may carry a serialized clsPdfFile
 * and an int TypePdf. If a file arrives, it goes straight to ShowPdf. Otherwise the presenter is
 * asked to read the current PDF for TypePdf. The presenter is built with this activity as its
 * view, so the overridden view methods (progress dialog, error toast, ShowPdf) are the calls it
 * can make back. Pressing back first cancels the presenter's pending callback.
 */
package com.vallenix.customerRobat.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.presenter.ActAboutUsPr;
import com.vallenix.customerRobat.presenter.ActAboutUsPrImpl;
import com.vallenix.customerRobat.view.ActAboutUsMvpView;

import java.io.File;

import dmax.dialog.SpotsDialog;

public class ActAboutUs extends AppCompatActivity implements ActAboutUsMvpView ,View.OnClickListener {

	public static final String SAMPLE_FILE = "eeeeee.pdf";
	private static final String TAG = ActAboutUs.class.getSimpleName();

	Integer pageNumber = 0;
	String pdfFileName;
	clsPdfFile pdfFile;
	private Toolbar mToolbar;
	private ImageView imgBack;
	ActAboutUsPr presenter;
	/**
	 * Kind of PDF the caller asked for. It stays 0 when the extra is absent, because getInt
	 * defaults to 0, or when the extras bundle is missing and the read below throws.
	 */
	int TypePdf =0;
	private SpotsDialog spotsDialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A request still in flight is cancelled before the default back handling finishes the
		// activity, so no late callback reaches a finished view.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(presenter != null)
			{ presenter.cancelCallBack();}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ly_act_about_us);


		// With no extras bundle, getExtras() is null and this throws. The catch then leaves
		// pdfFile null, so onCreate falls back to the presenter path with TypePdf still 0.
		try {TypePdf =getIntent().getExtras().getInt("TypePdf");
			pdfFile=(clsPdfFile)getIntent().getExtras().getSerializable("pdfFile");

		}
		catch (Exception err)
		{
			pdfFile=null;
		}
		// The presenter must exist before the branch below, because the fallback path calls
		// ReadCurrentPdfFile on it.
		presenter = new ActAboutUsPrImpl(this);
        initView();
        setToolbar();
		if(pdfFile!=null)
		{ ShowPdf(pdfFile);}
		else {
			presenter.ReadCurrentPdfFile(TypePdf);
		}

	}


	private void initView()
	{

	}
	@Override
	public void DissmissDialogPrg() {
		if (spotsDialog != null && spotsDialog.isShowing()) {
			spotsDialog.dismiss();
		}
	}

	@Override
	public void showDialogProgress() {
		// The dialog is rebuilt on every call. DissmissDialogPrg only dismisses the latest
		// instance, and only while it is showing.
		spotsDialog =new SpotsDialog(this, getResources().getString(R.string.ConnectingToServer),R.style.CustomSpotsDialog);
		spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back can cancel the dialog, but a touch outside it cannot.
		spotsDialog.setCancelable(true);
		spotsDialog.setCanceledOnTouchOutside(false);
		spotsDialog.show();
	}

	@Override
	public void showToastError(String errorMessage,String alert) {
		// A toast appears only when alert contains "1", for example "1" or "10". Prefixing ""
		// turns a null message into the text "null" instead of throwing.
		if(alert.contains("1"))
		{ Toast.makeText(this, ""+errorMessage, Toast.LENGTH_LONG).show();}
	}

	@Override
	public void onClick(View v) {
             // The comparison is by reference against the toolbar icon stored in setToolbar, so
             // onClick depends on setToolbar having run first.
             if(v==imgBack){finish();}
	}

	private void setToolbar() {
		mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// The toolbar's menu icon is reused as a back button: it gets this activity as its click
		// listener and an arrow image.
		imgBack = mToolbar.findViewById(R.id.imgMenu);
		mToolbar.findViewById(R.id.imgMenu).setOnClickListener(this);
		imgBack.setImageResource(R.drawable.ic_arrow_forward);

	}

	/**
	 * The saved path ("/.<folder>/Pdfs/pdf<AID>.pdf") lies under the sd-card root; the system's
	 * PDF viewer opens it through the app's FileProvider.
	 */
	@Override
	public void ShowPdf(clsPdfFile pdfFile) {
		File file = new File(Environment.getExternalStorageDirectory(), pdfFile.getFilePdf());
		// getUriForFile throws unless a FileProvider with the authority "<package>.provider"
		// covers this path. The resulting content URI lets the viewer read the file.
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		// Without this read grant, the viewer app cannot open the content URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}
}
