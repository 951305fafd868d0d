/*
 * Sits between the branch-list view, a local-storage interactor and a Retrofit API, and routes
 * data between them. Each server request stores its Call in call, sets MethodName and enqueues
 * with this object as the callback; onResponse and onFailure drop any call that is not the current
 * one, then branch on MethodName. The interactor reports local results back through the
 * onManageInfoFromDB methods, several of which start the next request. A typical load asks the
 * server for inactive branches, deletes them locally and reads the local list; if that list is
 * empty, it fetches getBranchList1 from ID 0 and saves the result. Toast texts come from hashFix,
 * which is only filled by FinishedReadIdValues.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsBranch;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragListBranchIntractor;
import com.vallenix.customerRobat.model.fragListBranchIntractorImpl;
import com.vallenix.customerRobat.view.fragListBranchMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays three roles at once: the presenter the view calls, the interactor's listener, and the
 * Retrofit callback for every request it sends.
 */
public class fragListBranchPresenterImpl implements fragListBranchPresenter, fragListBranchIntractor.onManageInfoFromDB, Callback<ClsOutput> {
    /**
     * May be null; every use below is null-checked, so a detached view just stops receiving
     * updates.
     */
    fragListBranchMvpView branchMvpView;
    fragListBranchIntractor listBranchIntractor;
    /**
     * The one request in flight. Callbacks compare against it by reference, so assigning a new
     * call or nulling it makes any older callback return early.
     */
    Call<ClsOutput> call;

    /**
     * Last list read from local storage; it is set only by onfinishFetchBranchList.
     */
    List<clsBranch> lstBranch;
    /**
     * Tag of the request most recently enqueued. onResponse dispatches only on it, so each request
     * sets it before enqueueing, and responses to earlier requests are ignored.
     */
    private String MethodName;
    /**
     * Passed as the second argument of setAdapterBranch. Fresh loads and searches set it to false,
     * while the paging methods take the caller's value before the asynchronous work starts.
     */
    private boolean LoadMoreBranch = false;
    /**
     * Sent to the server as text. For example, 42 becomes "42"; it is 0 when the local list came
     * back empty.
     */
    private int lastAID;
    private APIInterface apiInterface;
    private InternetConncted internetConncted;

    /**
     * Message texts by key, as read below: 5 for the offline toasts, 6 to 9 for failure kinds, and
     * 10 for a failed URL update. The lookups need FinishedReadIdValues to have run and the key to
     * be present.
     */
    private HashMap<Integer, clsIDValues> hashFix;
    /**
     * Kept only to be handed to the view together with hashFix.
     */
    private HashMap<Integer, clsIDValues> hashval;


    public fragListBranchPresenterImpl(fragListBranchMvpView branchMvpView) {
        this.branchMvpView = branchMvpView;
        // The interactor gets this object as its listener before getAllHashVal is called.
        listBranchIntractor = new fragListBranchIntractorImpl(this);
        listBranchIntractor.getAllHashVal(10, 21);
        internetConncted = new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        // The Branch subfolder is created after its parent folder.
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Branch");
    }

    @Override
    public void getBranchList() {
        // A fresh load replaces the list rather than appending to it.
        LoadMoreBranch = false;
        // When online, the inactive-branch check runs first. When offline, the local read goes
        // straight to onfinishFetchBranchList.
        if (internetConncted.getInternetConnected()) {
            if (branchMvpView != null) {
                branchMvpView.showDialogProgress();
            }
            MethodName = "getAllInActiveBranch";
            call = apiInterface.getAllInActiveBranch(MyApplication.getInstance().getCompanyID()
                    , MyApplication.getCellNo());
            call.enqueue(this);
        } else {
            listBranchIntractor.SelectBranchList();
        }
    }

    @Override
    public void onLoad5More(boolean loadMore) {
        LoadMoreBranch = loadMore;
        if (internetConncted.getInternetConnected()) {
            // Online paging first reads the last local ID, and the interactor answers in
            // onFinishedFetchLastAID, which requests the next page.
            listBranchIntractor.SelectlastBranchID();
        } else {
            if (branchMvpView != null) {
                branchMvpView.showToast(hashFix.get(5).getValue(), -1, 1, "1");
            }
        }
    }


    @Override
    public void cancelCallBack() {
        // Nulling call makes a late callback for the cancelled request fail the reference check
        // and return.
        if (call != null) {
            call.cancel();
        }
        call = null;
    }

    @Override
    public void searchBranchList(String searchKey, String searchValue) {
        LoadMoreBranch = false;
        if (internetConncted.getInternetConnected()) {
            if (branchMvpView != null) {
                branchMvpView.showDialogProgress();
            }
            MethodName = "searchBranchList";
            // The search key is sent as the second API argument.
            call = apiInterface.searchBranchList(MyApplication.getInstance().getCompanyID()
                    , searchKey, searchValue, MyApplication.getCellNo());
            call.enqueue(this);

        } else {
            if (branchMvpView != null) {
                branchMvpView.showToast(hashFix.get(5).getValue(), -1, 1, "1");
            }
        }
    }

    @Override
    public void onLoad5MoreSearch(boolean loadMore, int lastAID, String searchText) {
        LoadMoreBranch = loadMore;
        if (internetConncted.getInternetConnected()) {
            this.lastAID = lastAID;
            MethodName = "searchBranchList";
            // Paging puts lastAID as text in the search-key slot, so 42 is sent as "42". No
            // progress dialog is opened here, yet onResponse still calls DissmissDialogPrg.
            call = apiInterface.searchBranchList(MyApplication.getInstance().getCompanyID()
                    , "" + lastAID, searchText, MyApplication.getCellNo());
            call.enqueue(this);

        } else {
            if (branchMvpView != null) {
                branchMvpView.showToast(hashFix.get(5).getValue(), -1, 1, "1");
            }
        }
    }

    @Override
    public void getBranchListOffline() {
        LoadMoreBranch = false;
        // Skips the server entirely and shows only what is stored locally.
        listBranchIntractor.SelectBranchList();
    }

    @Override
    public void getBranchImage() {
        // Goes through the interactor with no connectivity check or dialog, unlike
        // getUrlBranchBackImage in this class.
        listBranchIntractor.getUrlBranchBackImage();
    }

    @Override
    public void getUrlBranchBackImage() {
        // If offline, it shows an error and then calls getBranchList. Because that call is also
        // offline, it falls through to the local read.
        if (internetConncted.getInternetConnected()) {
            if (branchMvpView != null) {
                branchMvpView.showDialogProgress();
            }
            MethodName = "getUrlBranchImage";
            call = apiInterface.getUrlBranchBackImage(MyApplication.getInstance().getCompanyID(), MyApplication.getCellNo());
            call.enqueue(this);
        } else {
            if (branchMvpView != null) {
                branchMvpView.showToastError();
            }
            getBranchList();
        }
    }

    @Override
    public void getIDValues() {
        // Passes this object so the interactor can report back.
        listBranchIntractor.getIDValues(this);
    }

    @Override
    public void onfinishFetchBranchList(List<clsBranch> lstBranch) {
        this.lstBranch = lstBranch;
        // A non-empty local list goes straight to the view. An empty or null one triggers a server
        // fetch starting from "0".
        if (this.lstBranch != null && this.lstBranch.size() > 0) {
            if (branchMvpView != null) {
                branchMvpView.setAdapterBranch(this.lstBranch, LoadMoreBranch);
            }
        } else {
            lastAID = 0;
            if (internetConncted.getInternetConnected()) {
                MethodName = "getBranchList1";
                call = apiInterface.getBranchList1(MyApplication.getInstance().getCompanyID(), "" + lastAID
                        , MyApplication.getCellNo());
                call.enqueue(this);
            } else {
                if (branchMvpView != null) {
                    branchMvpView.showToast(hashFix.get(5).getValue(), -1, 1, "1");
                }
            }
        }
    }

    @Override
    public void onFinishedFetchLastAID(int lastAID) {
        this.lastAID = lastAID;
        // There is no offline branch, so if the connection drops between the ID read and this
        // check, nothing is requested or shown.
        if (internetConncted.getInternetConnected()) {
            MethodName = "getBranchList1";
            call = apiInterface.getBranchList1(MyApplication.getInstance().getCompanyID(),
                    "" + lastAID, MyApplication.getCellNo());
            call.enqueue(this);
        }
    }

    @Override
    public void onFinishedUrlBranchBackImage(String urlBranchBackImage) {
        if (branchMvpView != null) {
            branchMvpView.showUrlBranchBackImage(urlBranchBackImage);
        }
    }

    @Override
    public void onFinishedErrorUpdateUrlBranch() {
        if (branchMvpView != null) {
            // After showing the key-10 message, it still loads the branch list so the screen is
            // not left empty.
            branchMvpView.showToast(hashFix.get(10).getValue(), -1, 1, "1");
        }
        getBranchList();
    }

    @Override
    public void FinishedReadIdValues(HashMap<Integer, clsIDValues> hashFix, HashMap<Integer, clsIDValues> hashval) {
        this.hashval = hashval;
        // Stored before the view is told, so the toasts that read hashFix can use it from then on.
        this.hashFix = hashFix;
        if (branchMvpView != null) {
            branchMvpView.setHashVal(hashFix, hashval);
        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // Skips responses to superseded or cancelled requests; see call.
        if (call != this.call) {
            return;
        }
        if (branchMvpView != null) {
            // The progress dialog is closed for every response to the latest request.
            branchMvpView.DissmissDialogPrg();
        }
        if (response != null) {
            // body() can be null, for example on a non-2xx status, so each branch checks
            // clsOutput.
            ClsOutput clsOutput = response.body();
            if (MethodName.equalsIgnoreCase("getUrlBranchImage")) {
                if (clsOutput != null) {
                    // A code of -1 means a server-side error: its message is shown, the image is
                    // cleared and the branch load starts. That load replaces call, so this request
                    // is finished.
                    if (clsOutput.getCode() == -1) {
                        if (branchMvpView != null) {
                            branchMvpView.showToast(clsOutput.getMessage(), -1, 1,
                                    clsOutput.getIsActive());
                            branchMvpView.setImgBranchBackEmpty();
                        }
                        getBranchList();
                    } else {
                        String urlImage = clsOutput.getUrlBranchBackImage();
                        // Only a successful result is saved; the saved URL is not shown from this
                        // method.
                        listBranchIntractor.saveUrlBranchBackImage(urlImage);
                    }
                } else {
                    if (branchMvpView != null) {
                        branchMvpView.setImgBranchBackEmpty();
                    }
                    getBranchList();
                }
            } else if (MethodName.equalsIgnoreCase("getAllInActiveBranch")) {
                // A null body ends this branch with no local read and no toast.
                if (clsOutput != null) {
                    if (clsOutput.getCode() == -1) {
                        if (branchMvpView != null) {
                            branchMvpView.showToast(clsOutput.getMessage(), -1,
                                    1, clsOutput.getIsActive());
                        }
                        // Even when the server reports an error, the local list is still read, so
                        // the user sees stored branches.
                        listBranchIntractor.SelectBranchList();
                    } else {
                        List<clsBranch> lstInActivebranch = clsOutput.getLstBranchIDInActive();
                        if (lstInActivebranch != null && lstInActivebranch.size() > 0) {
                            // Inactive branches are deleted before the read, so the list that
                            // comes back excludes them.
                            listBranchIntractor.deleteInactiveBranch(lstInActivebranch);
                        }
                        listBranchIntractor.SelectBranchList();
                    }
                }

            } else if (MethodName.equalsIgnoreCase("getBranchList1")) {
                if (clsOutput != null) {
                    if (clsOutput.getCode() == -1) {
                        if (branchMvpView != null) {
                            branchMvpView.showToast(clsOutput.getMessage(), -1,
                                    1, clsOutput.getIsActive());
                        }
                    } else {
                        List<clsBranch> lstBranch = clsOutput.getLstBranch();
                        if (lstBranch != null && lstBranch.size() > 0) {
                            // A non-empty page is saved locally before it is shown. An empty or
                            // null list is still passed to the view with the same flag.
                            listBranchIntractor.saveLstBranch(lstBranch);
                            if (branchMvpView != null) {
                                branchMvpView.setAdapterBranch(lstBranch, LoadMoreBranch);
                            }
                        } else {
                            if (branchMvpView != null) {
                                branchMvpView.setAdapterBranch(lstBranch, LoadMoreBranch);
                            }
                        }
                    }
                }
            } else if (MethodName.equalsIgnoreCase("searchBranchList")) {
                // Search results are only shown, never saved locally, unlike getBranchList1
                // results.
                if (clsOutput != null) {
                    if (clsOutput.getCode() == -1) {
                        if (branchMvpView != null) {
                            branchMvpView.showToast(clsOutput.getMessage(), -1,
                                    1, clsOutput.getIsActive());
                        }
                    } else {
                        List<clsBranch> lstBranch = clsOutput.getLstBranch();
                        if (lstBranch != null && lstBranch.size() > 0) {
                            if (branchMvpView != null) {
                                branchMvpView.setAdapterBranch(lstBranch, LoadMoreBranch);
                            }
                        } else {
                            if (branchMvpView != null) {
                                branchMvpView.setAdapterBranch(lstBranch, LoadMoreBranch);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        // Same guard as onResponse, so a cancelled call raises no toast.
        if (call != this.call) {
            return;
        }
        if (branchMvpView != null) {
            branchMvpView.DissmissDialogPrg();
        }
        String message = "";
        // ConnectTimeoutException is checked before IOException, so other IOException subclasses get
        // message 7. A Throwable that is not an Exception leaves the message empty, and that empty
        // text is still shown.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            message = hashFix.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            message = hashFix.get(8).getValue();
        } else if (t instanceof IOException) {
            message = hashFix.get(7).getValue();
        } else if (t instanceof Exception) {
            message = hashFix.get(6).getValue();
        }
        if (branchMvpView != null) {
            branchMvpView.showToast(message, -1, 1, "1");
        }

    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashFix, HashMap<Integer, clsIDValues> hashval) {

    }
}
