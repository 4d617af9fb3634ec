package com.zenmevik.modules.notification;

import com.zenmevik.commonlibrary.notifications.UsersEditListener;
import com.zenmevik.core.models.UserModel;
import com.zenmevik.modules.db.DBModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Groups the notification tokens of the users by connection type and rebuilds
 * the groups whenever the users are edited.
 */
public class NotificationHelper {

    /**
     * The group map is static and rebuilt in place, so the controller reads the same map object
     * that later edits refill.
     */
    private static NotificationHelper mInstance = null;
    private static HashMap<Integer, NotificationDeviceGroupModel> mDeviceGroups = new HashMap<>();

    public static NotificationHelper getInstance() {
        if (mInstance == null) {
            mInstance = new NotificationHelper();
        }
        return mInstance;
    }

    private NotificationHelper() {
        // Groups are built before the listener is registered. If registration throws, the groups
        // stay but are never refreshed on user edits.
        prepareDevices();
        try {
            DBModule.getInstance().registerUserEditListener(new UsersEditListener() {
                @Override
                public void onUsersEdit() {
                    prepareDevices();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no user qualifies for any group.
     */
    public void send(NotificationMessage notification) {
        if (!mDeviceGroups.isEmpty()) {
            //Send to Firebase / Google Cloud Messaging servers for push notification delivery
            NotificationController.getInstance().push(notification, mDeviceGroups);
        }
    }

    /**
     * Rebuilds the device groups, keyed by the users' connection type.
     */
    private void prepareDevices() {
        try {
            // Cleared first, so a failure part way leaves only the groups built up to that user.
            mDeviceGroups.clear();
            //Add devices based on the user type

            HashMap<String, UserModel> users = DBModule.getInstance().hashUsers;
            for (Map.Entry<String, UserModel> entry : users.entrySet()) {
                UserModel usr = entry.getValue();
                //Users of type 0 are not notified
                if (usr != null && usr.userType != 0 && usr.connectionToken != null && usr.connectionType != null) {
                    //Only users with notifications enabled
                    if (usr.notification != 0) {
                        // A connectionType that is not a number skips only that user.
                        // Only types 1 and 2 are sent by NotificationController.
                        int type;
                        try {
                            type = Integer.parseInt(usr.connectionType);
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                            continue;
                        }
                        NotificationDeviceGroupModel group = mDeviceGroups.get(type);
                        if (group == null) {
                            group = new NotificationDeviceGroupModel();
                            group.type = type;
                            mDeviceGroups.put(type, group);
                        }
                        //Create device instance
                        NotificationDeviceModel device = new NotificationDeviceModel();
                        // Only token and type are filled, and id stays 0.
                        device.token = usr.connectionToken;
                        device.type = type;

                        group.devices.add(device);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
