/*
 * Shows the users stored in the database as a list, or a "no user" text when there are none, and
 * handles editing or deleting a row. onCreate binds the views and shows a warning dialog until its
 * OK button stores a flag in a private preferences file. onResume reloads the users on every
 * return to the screen, so changes made elsewhere appear. editUser and removeUser take a row
 * position. Deletion asks for confirmation first, then disconnects if the user is the active one,
 * deletes the user's folder and database row, and updates the adapter.
 */
package com.zenmevik.mobile.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmevik.lib.floatingactionbutton.FloatingActionButton;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.adapters.UserListViewAdapter;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.dialogs.AlertDialogFragment;
import com.zenmevik.mobile.enums.SettingsMenu;
import com.zenmevik.mobile.fragments.SettingsDialogFragment;
import com.zenmevik.mobile.helpers.GenerateJsonFiles;
import com.zenmevik.mobile.models.DataUser;

import java.io.File;
import java.util.List;

public class UserListsActivity extends FragmentActivity {

    /**
     * Holds the instance that last ran onCreate. Before any onCreate, getInstance creates one with
     * new, and that instance has no views.
     */
    private static UserListsActivity main;
    private FloatingActionButton fab;
    private ListView list;
    private List<DataUser> userList;
    private UserListViewAdapter listAdapter;
    private TextView tvNoUser;

    /**
     * True only between onResume and onPause, and public so other classes can check whether this
     * screen is in front.
     */
    public static boolean isOnFront = false;
    /**
     * Name of the preferences file. The key below is also stored as its own value to mark that the
     * warning was acknowledged.
     */
    String MY_PREFS_NAME = "interraProWarning";
    String MY_PREFS_TAG = "warning";

    public static UserListsActivity getInstance() {
        if (main == null)
            main = new UserListsActivity();
        return main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list_activity);

        main = this;
        tvNoUser = (TextView) findViewById(R.id.tv_no_user);
        list = (ListView) findViewById(android.R.id.list);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        // False until the warning's OK button has been pressed once, because setSharedFile then
        // persists the flag.
        if(getSharedFile() == false) {
            final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(SmartHomeApplication.getInstance().getString(R.string.compatibleapplication), AlertDialogFragment.ICONS.WARNING.getIcon());

            newFragment.setOkButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSharedFile();
                }
            });
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            newFragment.show(ft, "alert");
        }
    }

    @Override
    protected void onPause() {
        isOnFront = false;
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnFront = true;

        // Fetched again on each resume, so the adapter built below reflects the current database.
        userList = DBAdapter.getInstance().getAllUser();

        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                final Intent intent = new Intent(getApplicationContext(), UserAddActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving the add screen
                // does not come back to this list.
                finish();
            }
        });

        // The count query decides which view is shown: the list with a new adapter, or only the
        // empty-state text.
        if (DBAdapter.getInstance().getUserCount() > 0) {
            tvNoUser.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            listAdapter = new UserListViewAdapter(main, getApplicationContext(), R.layout.user_list_item, userList);
            list.setAdapter(listAdapter);

        } else {
            tvNoUser.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }

    }

    public void editUser(int position) {
        // Looks the user up by position in a fresh query, which relies on getAllUser returning the
        // same order the adapter shows.
        DataUser dataUser = DBAdapter.getInstance().getAllUser().get(position);
        // Static flag that tells SettingsDialogFragment the network screen is editing an existing
        // user rather than adding one.
        SettingsDialogFragment.isUpdateUser = true;
        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
        intent.putExtra(SettingsActivity.SETTING, SettingsMenu.NETWORK);
        intent.putExtra("datauser", dataUser);
        startActivity(intent);
    }

    public void removeUser(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any dialog already tagged "alert" is removed in the same transaction, so repeated taps
        // do not stack confirmation dialogs.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("alert");

        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);
        final AlertDialogFragment newFragment;
        final DataUser selecteditem = listAdapter.getItem(position);

        // An active flag of "1" selects the stronger warning about deleting the connection in use.
        if (selecteditem.getActive().equalsIgnoreCase("1")) {
            newFragment = AlertDialogFragment.newInstance(SmartHomeApplication.getInstance().getString(R.string.deleteActiveConnectioWarning), AlertDialogFragment.ICONS.WARNING.getIcon());
        } else {
            newFragment = AlertDialogFragment.newInstance(getString(R.string.deleteConnectionWarning), AlertDialogFragment.ICONS.WARNING.getIcon());
        }

        newFragment.setYesButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selecteditem.getActive().equalsIgnoreCase("1")) {
                    // Only the active user is connected, so only that case needs an unregister and
                    // disconnect before deletion.
                    SmartHomeApplication.getInstance().sendUnregisterAndDisconnect();
                }

                new GenerateJsonFiles().checkUserFolders();
                String sdCardPath = SmartHomeApplication.getInstance().getFilesDir().getAbsolutePath();
                // Each user's files live under yonnetdb/<panel name> in the app's files folder,
                // where GenerateJsonFiles writes them, and the whole folder is removed.
                File fileDirectory= new File(sdCardPath,"yonnetdb/"+selecteditem.getUserPanelName());
               new GenerateJsonFiles().deleteDirectory(fileDirectory);

                // Removing from the adapter as well as the database updates the list immediately,
                // without waiting for onResume to query again.
                DBAdapter.getInstance().userDelete(selecteditem);
                listAdapter.remove(selecteditem);
                listAdapter.notifyDataSetChanged();

                // Only the empty-state text is shown here. The list view keeps its visibility
                // until onResume runs again.
                if (listAdapter.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvNoUser.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });

        // A final copy lets the cancel listener dismiss the same dialog it belongs to.
        final AlertDialogFragment fragment = newFragment;
        newFragment.setCancelButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.dismiss();
            }
        });

        newFragment.show(ft, "alert");
    }
    private boolean getSharedFile() {
        PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences preferences = SmartHomeApplication.getInstance().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key yields the default "null", which does not equal the tag, so the warning
        // counts as not yet acknowledged.
        String warning = preferences.getString(MY_PREFS_TAG, "null");

        if (warning != null && warning.equals(MY_PREFS_TAG))
            return true;

        return false;
    }
    private void setSharedFile() {
        SharedPreferences preferences = SmartHomeApplication.getInstance().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MY_PREFS_TAG, MY_PREFS_TAG);
        // commit writes synchronously, so the flag is on disk before the dialog closes.
        editor.commit();
    }


}
