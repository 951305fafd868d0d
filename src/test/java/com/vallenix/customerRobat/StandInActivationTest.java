package com.vallenix.customerRobat;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.presenter.fragActLoginprImpl;
import com.vallenix.customerRobat.presenter.fragCustomerActivationPresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.service.StandInService;

import static org.junit.Assert.assertEquals;

/** A presenter's call through APIClient reaches the stand-in, and the app saves what it answers. */
@RunWith(RobolectricTestRunner.class)
public class StandInActivationTest {

    @Test
    public void codeSentBySmsActivatesTheApp() {
        StandInService service = StandIn.service();
        new fragActLoginprImpl(null).requestEnterCellNo("9121234567", "device-1");
        StandIn.awaitCalls();
        assertEquals(2, activation());

        fragCustomerActivationPresenterImpl activation = new fragCustomerActivationPresenterImpl(null);
        activation.getProfileSummary();
        // The wrong code must not move the stored state on from 2.
        activation.CheckActivation("00000");
        StandIn.awaitCalls();
        assertEquals(2, activation());

        activation.CheckActivation(service.smsCode("9121234567"));
        StandIn.awaitCalls();
        assertEquals(3, activation());
    }

    /**
     * Opens the app's database "db" for a single read and closes it again, so each call sees the
     * state saved so far.
     */
    private static int activation() {
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        int state = db.selectActivation();
        db.close();
        return state;
    }
}
