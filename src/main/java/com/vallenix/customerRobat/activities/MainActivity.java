package com.vallenix.customerRobat.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers for unread-message alerts and asks the server for its public key at start.
 */
public class MainActivity extends AppCompatActivity implements ModelRefreshUnreadMsg.showUnreadMsgListener {
    APIInterface apiInterface;
    TextView responseText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_frag_act_intro);
        // The singleton keeps a reference to this activity as its listener.
        ModelRefreshUnreadMsg.getInstance().setListenerShowUnreadMsg(this);
        apiInterface =
                APIClient.getClient().create(APIInterface.class);

        Call<String> call2 = apiInterface.GetServerPublicKey();
        call2.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only the HTTP status code is logged. The response body is not read.
                Log.d("TAG", response.code() + "");
                responseText.setText("");

            }


            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure just cancels the call, with no retry and no message to the user.
                call.cancel();
            }
        });

    }

    @Override
    public void showUnreadMsgAlarm() {
        Toast.makeText(this, getResources().getString(R.string.message_Recieve), Toast.LENGTH_LONG).show();
    }
}
