/*
 * Parses each incoming JSON message on one background thread and routes it by meta.requestType.
 * processData hands the text to a single-thread executor, so messages are handled one at a time in
 * submission order. Each task first parses the text into an untyped container to read the request
 * type, then parses it again into the typed container that type needs and hands the data to shared
 * state on InterraData or UserSettings. Any message with a request type, known or not, is then
 * passed to the connector's delegateAndpublishIncomingRequestType.
 */
package com.zenmevik.mobile.data;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.message.MessageUserModel;
import com.zenmevik.commonlibrary.models.DatabaseDumpModel;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.AdminCommandModel;
import com.zenmevik.core.requests.models.GetAlarmStatus;
import com.zenmevik.core.requests.models.GetDeviceStatus;
import com.zenmevik.core.requests.models.NodeInfoModel;
import com.zenmevik.core.utils.JSONUtils;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.helpers.GenerateJsonFiles;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataDispatcher {
    /**
     * Held only while a task is submitted, not while it runs; ordering of the handling itself
     * comes from the one-thread pool.
     */
    public static Object LOCK = new Object();

    /**
     * One thread, so a slow handler delays every message queued after it.
     */
    private static ExecutorService dispatchExecutor = Executors.newFixedThreadPool(1);

    public static void processData(String data) {
        synchronized (LOCK) {
            dispatchExecutor.execute(new DispatchRunnable(data));
        }
    }

    /**
     * One task per message; dContainer holds the first, untyped parse and is cleared at the end of
     * run.
     */
    static class DispatchRunnable implements Runnable {
        String jsonForm;
        BaseRequestContainerModel<?> dContainer;

        public DispatchRunnable(String data) {
            jsonForm = data;
        }

        @Override
        public void run() {
            if (jsonForm != null) {
                try {
                    // A parse failure leaves dContainer null, and the check below then drops the
                    // message without publishing anything.
                    dContainer = JSONUtils.convertToObjc(jsonForm, BaseRequestContainerModel.class);
                } catch (Exception e) {
                    Logger.e("Error: " + e);
                }
                if (dContainer != null && dContainer.meta != null && dContainer.meta.requestType != null) {

                    // requestType is null-checked above, so it is a boxed integer that unboxes
                    // here; types without a case go straight to the publish step.
                    switch (dContainer.meta.requestType) {
                        case 1: // network info
                            BaseRequestContainerModel<NodeInfoModel> mRequestNodeConInfo = null;
                            try {
                                mRequestNodeConInfo = JSONUtils.convertToObjc(jsonForm, new TypeToken<BaseRequestContainerModel<NodeInfoModel>>() {
                                });
                            } catch (Exception e) {
                                Logger.e("RegisterForDevices : " + e);
                            }
                            // break leaves only the switch, so the type is still published when
                            // network info fails to parse or has no data.
                            if (mRequestNodeConInfo == null) {
                                break;
                            }
                            if (mRequestNodeConInfo.data == null) {
                                break;
                            }

                            try {
                                InterraData.serverNetworkInfo = mRequestNodeConInfo.data;

                            } catch (Exception e4) {
                            }
                            break;

                        case 500: // login response
                            // Success needs both a payload and meta.authID; the token is stored on
                            // the current user only after publishLoginSuccess returns.
                            if ((dContainer.data != null) && (dContainer.meta.authID != null)) {
                                Logger.i("Login Successfull.");

                                InterraData.connector.publishLoginSuccess();
                                UserSettings.currentUser.authID = dContainer.meta.authID;
                            } else {
                                Logger.w("Login Failed.");
                                InterraData.connector.publishLoginFail();
                            }
                            break;

                        case 19: // register for devices
                            try {
                                BaseRequestContainerModel<GetDeviceStatus> registerModel = JSONUtils.convertToObjc(jsonForm, new TypeToken<BaseRequestContainerModel<GetDeviceStatus>>() {
                                });
                                if ((registerModel != null) && (registerModel.data != null)) {
                                    // Type 19 queues a single GetDeviceStatus, while type 20 below
                                    // passes a whole list to the same addToQueue.
                                    InterraData.DRC.addToQueue(registerModel.data);
                                }
                            } catch (Exception e) {
                                Logger.e("RegisterForDevices : " + e);
                            }
                            break;
                        case 20: // current device statuses
                            try {
                                BaseRequestContainerModel<List<GetDeviceStatus>> deviceStatusesModel = JSONUtils.convertToObjc(jsonForm, new TypeToken<BaseRequestContainerModel<List<GetDeviceStatus>>>() {
                                });
                                if ((deviceStatusesModel != null) && (deviceStatusesModel.data != null)) {
                                    InterraData.DRC.addToQueue(deviceStatusesModel.data);
                                }
                            } catch (Exception e) {
                                Logger.e("GetCurrentDevicesStatus : " + e);
                            }
                            break;
                        case 25: // connection response
                            // No payload is read for this type; it only triggers sending client
                            // info to the server.
                            InterraData.sendClientInfoToServer();
                            break;
                        case 29: // database dump
                            try {
                                BaseRequestContainerModel<DatabaseDumpModel> mDatabase = JSONUtils.convertToObjc(jsonForm, new TypeToken<BaseRequestContainerModel<DatabaseDumpModel>>() {
                                });
                                if ((mDatabase != null) && (mDatabase.data != null)) {
                                    // Scenarios are replaced wholesale, and the raw message text
                                    // rather than the parsed model goes to GenerateJsonFiles,
                                    // whose object is not kept.
                                    InterraData.scenarios = mDatabase.data.scenarios;
                                    new GenerateJsonFiles(jsonForm);
                                    Logger.i("Scenario hashes are updated");
                                }
                            } catch (Exception e) {
                                Logger.i("Error" + e);
                            }

                            break;
                        case 36: // alarm status
                            // A parse failure is logged here and the publish step below still runs.
                            BaseRequestContainerModel<GetAlarmStatus> getAlarmStatusModel = null;
                            try {
                                getAlarmStatusModel = JSONUtils.convertToObjc(jsonForm, new TypeToken<BaseRequestContainerModel<GetAlarmStatus>>() {
                                });
                            } catch (Exception e) {
                                Logger.e("GetAlarmStatus : " + e);
                            }
                            if ((getAlarmStatusModel != null) && (getAlarmStatusModel.data != null)) {
                                try {
                                    InterraData.ARC.addToQueue(getAlarmStatusModel.data);
                                } catch (Exception e) {
                                    Logger.e("Error : " + e);
                                }
                            }
                            break;
                        case 59: // all message users and their messages
                            try {
                                BaseRequestContainerModel<List<MessageUserModel>> messageDump = JSONUtils.convertToObjc(jsonForm, new TypeToken<BaseRequestContainerModel<List<MessageUserModel>>>() {
                                });
                                if ((messageDump != null) && (messageDump.data != null)) {
                                    InterraData.MRC.addMessagesList(messageDump.data);
                                }
                            } catch (Exception e) {
                                Logger.e("UpdateAllMessageDump : " + e);
                            }
                            break;
                        case 100: // admin commands
                            try {
                                // Only logs command names: commands a and b give "[a] [b] ".
                                // Nothing is executed.
                                BaseRequestContainerModel<List<AdminCommandModel>> adminCommands = JSONUtils.convertToObjc(jsonForm, new TypeToken<BaseRequestContainerModel<List<AdminCommandModel>>>() {
                                });
                                String actions = "";

                                if (adminCommands.data != null) {
                                    for (AdminCommandModel acm : adminCommands.data) {
                                        actions += ("[" + acm.command + "] ");
                                    }
                                    Logger.i("Server sent admin commands. (" + actions + ")");
                                }
                            } catch (Exception e) {
                                Logger.e("Error : " + e);
                            }
                            break;
                    }
                    // Runs for every message that reached the switch, including unknown types and
                    // ones whose typed parse failed.
                    InterraData.connector.delegateAndpublishIncomingRequestType(dContainer.meta.requestType);
                    // Cleared so the task no longer holds the parsed container after it has run.
                    dContainer = null;
                }
            }
        }
    }
}
