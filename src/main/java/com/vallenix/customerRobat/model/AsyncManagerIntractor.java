package com.vallenix.customerRobat.model;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.presenter.MainPresenter;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Runs one SOAP call off the UI thread; replies go to the presenter as text, failures as codes
 * "-3" to "0".
 */
public class AsyncManagerIntractor extends AsyncTask<Void, Void, String> implements android.content.DialogInterface.OnDismissListener {
    private final MainPresenter presenter;
    public HashMap<String, String> params;
    public String MethodName;
    /**
     * volatile so a false written on the UI thread is seen by doInBackground.
     */
    private volatile boolean running_Async = true;
    private Context ctx;
    private  final RequestManager requestManager;
    private final boolean internetStatus;
    private final String url;
    public int flag = 0;


    public AsyncManagerIntractor(Context context, final HashMap<String, String> params, String methodName, String soal_url, MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
        this.requestManager = new RequestManager(MyApplication.getAppContext());
        // Connectivity is sampled once, here; if the network comes up before execute, the task
        // still returns "".
        this.internetStatus = InternetConncted.getInstance().getInternetConnected();
        ctx = context;

        this.params = params;
        MethodName = methodName;
        url = soal_url;

    }

    /**
     * Keeps the request from being sent if the task has not reached it yet.
     */

    public void cancelLoad() {
        running_Async = false;
    }

    @Override
    protected void onPreExecute() {
        presenter.ShowDialogPrg(MethodName);
        super.onPreExecute();
    }

    /**
     * <p>Applications should preferably override {@link #onCancelled(Object)}.
     * This method is invoked by the default implementation of
     * {@link #onCancelled(Object)}.</p>
     * <p>
     * <p>Runs on the UI thread after {@link #cancel(boolean)} is invoked and
     * {@link #doInBackground(Object[])} has finished.</p>
     *
     * @see #onCancelled(Object)
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    @Override
    protected void onCancelled() {
        running_Async = false;
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p>
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected String doInBackground(Void... params) {
        try {
            // Returning "" skips the request when the task is cancelled, offline or stopped early.
            if (!running_Async || internetStatus == false || isCancelled()) {
                return "";
            }
            return  requestManager.GetRequestFromServer(url, MethodName, this.params);

        } catch (ConnectTimeoutException e) {
            flag = -3;
            running_Async = false;
            Log.i("ASA", "ConnectTimeoutException:_______" + e.getMessage());
            e.printStackTrace();
            return "" + flag;
        } catch (XmlPullParserException e) {
            flag = -2;
            running_Async = false;
            Log.i("ASA", "XmlPullParserException:_______" + e.getMessage());
            e.printStackTrace();
            return "" + flag;
        } catch (IOException e) {
            flag = -1;
            running_Async = false;
            Log.i("ASA", "IOException:_______" + e.getMessage());
            e.printStackTrace();
            return "" + flag;

        } catch (Exception e) {
            flag = 0;
            running_Async = false;
            Log.i("ASA", "EXCEPTION:_______" + e.getMessage());
            e.printStackTrace();
            return "" + flag;
        }
    }

    @Override
    protected void onPostExecute(String s) {
        presenter.DismissDialogPrg();
        running_Async = false;
        // Error codes are at most two characters ("-3"), so anything longer is server data; a
        // case-insensitive "ok" is the only short reply passed on as data.
        if (s.length() > 2) {
            presenter.SetResponse(s, MethodName);

        } else {
            if (s.equalsIgnoreCase("ok")) {
                presenter.SetResponse(s, MethodName);
            } else if (s.length() > 0) {
                int result = Integer.parseInt(s);
                switch (result) {
                    case 0:
                      presenter.setResponseError(s);
                        break;

                    case -1:
                        presenter.setResponseError(s);
                        break;

                    case -2:
                        presenter.setResponseError(s);
                        break;

                    case -3:
                        presenter.setResponseError(s);
                        break;

                    default:
                        break;
                }
            }
        }
        super.onPostExecute(s);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        running_Async = false;
        cancel(true);
    }

    public void StopAsync() {
        running_Async = false;
    }

}
