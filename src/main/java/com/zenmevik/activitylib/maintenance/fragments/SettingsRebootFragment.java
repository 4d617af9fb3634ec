package com.zenmevik.activitylib.maintenance.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.floatservices.FloatingService;
import com.zenmevik.commonlibrary.utils.TelnetController;

/**
 * Opens the system settings with the floating back button running, so the user can come back,
 * and reboots the panel through the root shell after a confirmation.
 */
public class SettingsRebootFragment extends BaseFragment {

    private Button btnSettings;
    private Button btnReboot;

    public static SettingsRebootFragment newInstance(String title) {
        SettingsRebootFragment myFragment = new SettingsRebootFragment();

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_reboot, container, false);
        btnSettings = (Button) rootView.findViewById(R.id.btn_settings);
        btnReboot = (Button) rootView.findViewById(R.id.btn_reboot);

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating button stays over the settings app and stops its service once the
                // settings app is left.
                getActivity().startService(new Intent(getActivity(), FloatingService.class));
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });

        btnReboot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.systemReboot);
                builder.setMessage(R.string.msg_sure);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TelnetController.getInstance().sendCommand("reboot");
                    }
                });
                builder.setNegativeButton(R.string.cancel, null).show();
            }
        });
        return rootView;
    }
}
