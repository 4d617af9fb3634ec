/*
 * Shows one settings fragment, chosen by the SettingsMenu extra. NETWORK gives a
 * NetworkSettingFragment, and ABOUT gives an AboutFragment. When the "type" extra is 1 with a
 * "qrcode" string, or 2 with a "sidp" string, that pair is handed to the network fragment as
 * arguments. The activity and its fragment manager are kept in static fields.
 */
package com.zenmevik.mobile.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.enums.SettingsMenu;
import com.zenmevik.mobile.fragments.AboutFragment;
import com.zenmevik.mobile.fragments.NetworkSettingFragment;

public class SettingsActivity extends FragmentActivity {

    public static String SETTING = "setting";
    public static FragmentManager mFragmentManager;

    public static SettingsActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        activity = this;

        SettingsMenu settings = (SettingsMenu) getIntent().getSerializableExtra(SETTING);

        Bundle bundle = null;
        try {
            // When "type" is missing, unboxing the null throws NullPointerException, which is
            // caught and leaves bundle null; this is what happens when only SETTING is passed.
            int type = (Integer) getIntent().getSerializableExtra("type");

            // Other type values, or a null string for the matching key, also leave bundle null.
            if (type == 1) {
                String qrcode = (String) getIntent().getSerializableExtra("qrcode");
                if (qrcode != null) {
                    bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("qrcode", qrcode);
                }
            } else if (type == 2) {
                String sidp = (String) getIntent().getSerializableExtra("sidp");
                if (sidp != null) {
                    bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("sidp", sidp);
                }
            }

        } catch (Exception e) {
            Logger.e("Error on saving bundle : " + e);
        }

        Fragment fragment = null;
        // A null SettingsMenu, or any value other than the two cases, leaves fragment null, so
        // nothing is committed and the container stays empty.
        if (settings != null)
            switch (settings) {
                case NETWORK:
                    fragment = new NetworkSettingFragment();
                    // Only the network fragment receives the arguments; ABOUT ignores the bundle.
                    if (bundle != null) {
                        fragment.setArguments(bundle);
                    }
                    break;
                case ABOUT:
                    fragment = new AboutFragment();
                    break;
            }

        if (fragment != null) {
            // The static manager is assigned only when a fragment is actually shown.
            mFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.messageFragmentContainer, fragment);
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
