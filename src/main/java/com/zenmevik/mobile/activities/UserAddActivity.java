/*
 * Offers three ways to add a connection: a QR code scan through an external scan intent, manual
 * network settings, and a Wi-Fi search. The Wi-Fi option is visible only while Wi-Fi is connected.
 * A scanned text is forwarded to SettingsActivity as a type 1 NETWORK request carrying the
 * "qrcode" extra.
 */
package com.zenmevik.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.controller.NetworkManage;
import com.zenmevik.mobile.enums.SettingsMenu;

public class UserAddActivity extends FragmentActivity {

    LinearLayout layout_qrcode, layout_addconnection, layout_wifisearch;
    static UserAddActivity main;
    private String QRText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_add_activity);

        // Stored statically so getInstance can return the running activity.
        main = this;

        layout_qrcode = (LinearLayout) findViewById(R.id.layout_qrcode);
        layout_addconnection = (LinearLayout) findViewById(R.id.layout_addconnection);
        layout_wifisearch = (LinearLayout) findViewById(R.id.layout_wifisearch);
    }

    public static UserAddActivity getInstance() {
        if (main == null) {
            main = new UserAddActivity();
        }
        return main;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the Wi-Fi option follows the current network state.
        if (NetworkManage.getConnectType() == NetworkManage.NetworkType.WIFI_CONNECTED) {
            layout_wifisearch.setVisibility(View.VISIBLE);
        } else {
            layout_wifisearch.setVisibility(View.GONE);
        }

        // The click listeners are set again on each resume, replacing the previous ones.
        layout_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 ties the scan result to the check in onActivityResult.
                Intent intent = new Intent("com.zenmevik.activitylib.capture.SCAN");
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                startActivityForResult(intent, 0);
            }
        });

        layout_addconnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                // Only SETTING is passed, so SettingsActivity gets no "type" extra and opens the
                // network fragment without arguments.
                intent.putExtra(SettingsActivity.SETTING, SettingsMenu.NETWORK);
                startActivity(intent);
            }
        });

        layout_wifisearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WifiSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes go straight to the superclass; a cancelled scan is only
        // logged.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                QRText = data.getStringExtra("SCAN_RESULT");
                // A missing "SCAN_RESULT" extra is ignored.
                if (QRText != null) {
                    openNetworkSettingFragmentWithData(QRText);
                }
            } else if (resultCode == RESULT_CANCELED) {
                Logger.i("Scan unsuccessful");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void openNetworkSettingFragmentWithData(String data) {
        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
        intent.putExtra(SettingsActivity.SETTING, SettingsMenu.NETWORK);

        // These keys match what SettingsActivity reads for type 1 before it passes the QR text to
        // NetworkSettingFragment.
        intent.putExtra("type", 1);
        intent.putExtra("qrcode", data);

        startActivity(intent);
    }
}
