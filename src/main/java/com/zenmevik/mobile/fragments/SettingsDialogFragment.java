/*
 * Shows a settings menu as a dimmed, borderless dialog with three buttons; each one starts an
 * activity and then dismisses the dialog. Tapping the surrounding container also dismisses it. The
 * network entry opens SettingsActivity with the NETWORK menu and the active user loaded from
 * DBAdapter. The user-list entry opens UserListsActivity, and the about entry opens
 * SettingsActivity with ABOUT. Window attributes are set in onStart because the dialog's window
 * exists only from then on.
 */
package com.zenmevik.mobile.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenmevik.mobile.R;
import com.zenmevik.mobile.activities.SettingsActivity;
import com.zenmevik.mobile.activities.UserListsActivity;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.enums.SettingsMenu;
import com.zenmevik.mobile.models.DataUser;

public class SettingsDialogFragment extends DialogFragment {
    /**
     * Static flag that is raised when network settings are opened; nothing in this class sets it
     * back to false.
     */
    public static boolean isUpdateUser = false;

    public static SettingsDialogFragment newInstance() {
        SettingsDialogFragment f = new SettingsDialogFragment();

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the QR dialog: the animation style, a 0.2 dim, and a transparent
        // background so only the layout's own shape shows.
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.2f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings_dialog_fragment, container, false);
        LinearLayout containerLayout = (LinearLayout) v.findViewById(R.id.containerLayout);
        containerLayout.setClickable(true);
        containerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button networkButton = (Button) v.findViewById(R.id.menuButton1);
        networkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isUpdateUser = true;
                // The active user travels as the "datauser" extra, which putExtra accepts only
                // because DataUser is Serializable or Parcelable.
                DataUser dataUser = DBAdapter.getInstance().getActiveUser();
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                intent.putExtra(SettingsActivity.SETTING, SettingsMenu.NETWORK);
                intent.putExtra("datauser", dataUser);
                getActivity().startActivity(intent);
                dismiss();
            }
        });

        Button userListButton = (Button) v.findViewById(R.id.menuButton2);
        userListButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), UserListsActivity.class));
                dismiss();
            }
        });

        Button aboutButton = (Button) v.findViewById(R.id.menuButton5);
        aboutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                intent.putExtra(SettingsActivity.SETTING, SettingsMenu.ABOUT);
                getActivity().startActivity(intent);
                dismiss();
            }
        });

        return v;
    }
}
