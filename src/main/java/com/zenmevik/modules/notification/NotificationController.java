/*
 * Turns a NotificationMessage into push requests and posts them to the Firebase and Google Cloud
 * Messaging HTTP endpoints. push looks up device group 1 and group 2 in the map it is given,
 * builds an iOS-style payload for group 1 and an Android-style payload for group 2, and fills in
 * their device tokens. Each payload is handed to a cached thread pool, where a task serializes it
 * with Gson and posts it with OkHttp, so push returns before any request is made. Groups under
 * other keys are never sent.
 */
package com.zenmevik.modules.notification;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NotificationController {

    private static NotificationController mInstance = null;
    /**
     * Sent as "key=" plus this value in the Authorization header; this key goes with group 1
     * requests, and the GCM one goes with group 2.
     */
    private static String FCM_SERVER_API_KEY = "YOUR_FCM_SERVER_API_KEY";
    private static String GCM_SERVER_API_KEY = "YOUR_GCM_SERVER_API_KEY";

    private ExecutorService mExecuterService;

    private NotificationController() {
        mExecuterService = Executors.newCachedThreadPool();
    }

    /**
     * synchronized, so concurrent first calls still create only one controller.
     */
    public static synchronized NotificationController getInstance() {
        if (mInstance == null) {
            mInstance = new NotificationController();
        }
        return mInstance;
    }


    /**
     * A group with an empty device list yields no payload and no request. The endpoint for each
     * group comes from a system property and falls back to the default URL given in the call.
     */
    public void push(NotificationMessage notification, HashMap<Integer, NotificationDeviceGroupModel> devicesGroup) {
        {
            NotificationDeviceGroupModel iosDevicesGroup = devicesGroup.get(1);
            if (iosDevicesGroup != null) {
                //For ios
                Notification nt = getIOSNotification(notification, iosDevicesGroup.devices);
                if (nt != null) {
                    send(nt, System.getProperty("zenmevik.push.fcm.url", "https://fcm.googleapis.com/fcm/send"), FCM_SERVER_API_KEY);
                }
            }

        }

        {
            NotificationDeviceGroupModel androidDevicesGroup = devicesGroup.get(2);
            if (androidDevicesGroup != null) {
                //For android
                Notification nt = getAndroidNotification(notification, androidDevicesGroup.devices);
                if (nt != null) {
                    send(nt, System.getProperty("zenmevik.push.gcm.url", "https://gcm-http.googleapis.com/gcm/send"), GCM_SERVER_API_KEY);
                }
            }
        }
    }

    /**
     * Only queues the request; the outcome, success or failure, never reaches the caller.
     */
    private void send(final Notification nt, final String serverURL, final String serverKey) {
        mExecuterService.execute(new NotificationRunnableEX(nt, serverURL, serverKey));
    }


    /**
     * Builds the payload from the title, message and data, with the default sound and high
     * priority. For types 1 to 10 the click action is the type number as a string, so type 9 gives
     * "9"; any other type, such as 11, leaves it unset. Returns null for an empty device list.
     */
    private Notification getIOSNotification(NotificationMessage notification, List<NotificationDeviceModel> devices) {
        Notification nt = null;

        if (!devices.isEmpty()) {
            //Prepare structure for ios
            NotificationIOS iosNotification = new NotificationIOS();
            iosNotification.setTitle(notification.title);
            iosNotification.setBody(notification.message);
            iosNotification.setSound("default");

            switch (notification.type) {
                case 1: {
                    //General
                    iosNotification.setClickAction(Integer.toString(1));
                    break;
                }
                case 2: {
                    //Alarm
                    iosNotification.setClickAction(Integer.toString(2));
                    break;
                }
                case 3: {
                    //Bill
                    iosNotification.setClickAction(Integer.toString(3));
                    break;
                }
                case 4: {
                    //Smart metter notification
                    iosNotification.setClickAction(Integer.toString(4));
                    break;
                }
                case 5: {
                    //Announcements
                    iosNotification.setClickAction(Integer.toString(5));
                    break;
                }
                case 6: {
                    //Info notifications
                    iosNotification.setClickAction(Integer.toString(6));
                    break;
                }
                case 7: {
                    //Error notifications
                    iosNotification.setClickAction(Integer.toString(7));
                    break;
                }
                case 8: {
                    //Question notifications
                    iosNotification.setClickAction(Integer.toString(8));
                    break;
                }
                case 9: {
                    //Missed call
                    iosNotification.setClickAction(Integer.toString(9));
                    break;
                }

                case 10: {
                    //New message
                    iosNotification.setClickAction(Integer.toString(10));
                    break;
                }
            }

            nt = new Notification();
            nt.setData(notification.data);
            nt.setPriority("high");
            nt.setNotification(iosNotification);
            setDeviceTokens(devices, nt);
        }
        return nt;
    }

    /**
     * Carries only title, body and data; unlike the iOS payload, it sets no sound, priority or
     * click action. Returns null for an empty device list.
     */
    private Notification getAndroidNotification(NotificationMessage notification, List<NotificationDeviceModel> devices) {
        Notification nt = null;
        if (!devices.isEmpty()) {
            //Prepare structure for android
            NotificationAndroid androidNotification = new NotificationAndroid();
            androidNotification.setTitle(notification.title);
            androidNotification.setBody(notification.message);

            nt = new Notification();
            nt.setData(notification.data);
            nt.setNotification(androidNotification);

            setDeviceTokens(devices, nt);
        }
        return nt;
    }

    /**
     * A single device goes into the "to" field and is skipped entirely if its token is null. Two
     * or more go into the registration id list, leaving out null tokens, so the list can end up
     * empty. Example: tokens a, null, b give [a, b].
     */
    private void setDeviceTokens(List<NotificationDeviceModel> devices, Notification nt) {
        if (devices.size() == 1) {
            NotificationDeviceModel device = devices.get(0);
            if (device.token != null) {
                nt.setTo(device.token);
            }
        } else {
            List<String> devicesToken = new ArrayList<>();
            for (NotificationDeviceModel device : devices) {
                if (device.token != null) {
                    devicesToken.add(device.token);
                }
            }
            nt.setRegistrationIds(devicesToken);
        }
    }


    /**
     * Serializes and posts one notification. Any exception, including a failed request, is logged
     * and ends the task.
     */
    private class NotificationRunnableEX implements Runnable {
        private String serverURL = null;
        private String serverKey = null;
        private Notification notification;

        public NotificationRunnableEX(Notification nt, String serverURL, String serverKey) {
            this.notification = nt;
            this.serverURL = serverURL;
            this.serverKey = serverKey;
        }

        /**
         * Runs on a pool thread: the JSON is printed to standard output and posted synchronously,
         * and the response body is parsed into a MulticastResult.
         */
        @Override
        public void run() {
            try {
                Gson gson = new Gson();
                String jsonInString = gson.toJson(notification);
                System.out.println(jsonInString);

                Response response = post(serverURL, jsonInString, serverKey);

                if (response.code() == HttpURLConnection.HTTP_OK) {

                }
                // The body is read once here with string(), which consumes it.
                MulticastResult multicastResult = gson.fromJson(response.body().string(), MulticastResult.class);
                System.out.println(response.body().toString());
            } catch (Exception e) {
                System.err.println("Push notification to " + serverURL + " failed");
                e.printStackTrace();

            }
        }
    }

    /**
     * Builds a new OkHttpClient per call and posts the JSON as application/json in UTF-8. execute
     * blocks until a response arrives and returns it for any status code; an IOException is thrown
     * only when the call itself fails.
     */
    private Response post(String url, String json, String authorizationKey) throws IOException {
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "key=" + authorizationKey)
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        return response;
    }
}
