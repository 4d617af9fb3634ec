/*
 * Holds the app's in-memory copy of the server's database dump in public static maps, and sends
 * JSON requests to the server through one shared ClientConnector. setAllHashes is the entry point
 * for a dump: it indexes every device by id, including nested subDevices, and merges object types
 * 1 to 5 across locations. It also collects alarm devices from object type 7, flattens the
 * location tree into its leaves and builds one location map per object type. The request senders
 * wrap a payload in BaseRequestContainerModel with a request type, serialize it to one JSON line
 * ending in CRLF and pass the bytes to connector.sendRequest. The non-blocking senders do this on
 * a cached thread pool and the others on the caller's thread. getLangName and getIconName read the
 * lookup maps under a private lock.
 */
package com.zenmevik.mobile.data;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.CameraResourceModel;
import com.zenmevik.commonlibrary.models.DatabaseDumpModel;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.LanguageModel;
import com.zenmevik.commonlibrary.models.LocationGroup;
import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.commonlibrary.models.MenuModel;
import com.zenmevik.commonlibrary.models.NotificationRegisterModel;
import com.zenmevik.commonlibrary.models.ObjectTypeGroup;
import com.zenmevik.commonlibrary.models.PresetTypeModel;
import com.zenmevik.commonlibrary.models.ResourcePresetModel;
import com.zenmevik.commonlibrary.models.ScenarioModel;
import com.zenmevik.commonlibrary.models.ServiceModel;
import com.zenmevik.commonlibrary.models.SiteManagementModel;
import com.zenmevik.commonlibrary.utils.AlarmRefreshController;
import com.zenmevik.commonlibrary.utils.DeviceRefreshController;
import com.zenmevik.commonlibrary.utils.MessageRefreshController;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.AlarmProcessRequestModel;
import com.zenmevik.core.requests.models.AllOpenCloseRequestModel;
import com.zenmevik.core.requests.models.DBDumpRequestModel;
import com.zenmevik.core.requests.models.DeviceProcessRequestModel;
import com.zenmevik.core.requests.models.LoginRequestModel;
import com.zenmevik.core.requests.models.NodeInfoModel;
import com.zenmevik.core.requests.models.ScenarioRequestModel;
import com.zenmevik.core.requests.models.ServiceSendToServerModel;
import com.zenmevik.core.utils.ClientConnector;
import com.zenmevik.mobile.AppSettings;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.utils.JSONUtils;
import com.zenmevik.mobile.utils.NetworkUtils;
import com.zenmevik.mobile.utils.Tools;
import com.zenmevik.mobile.utils.UserEmailFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint({"UseSparseArrays", "SdCardPath"})
public class InterraData {

    // Starts as an empty NodeInfoModel, so a reader sees a non-null object before anything else is
    // assigned.
    public static NodeInfoModel serverNetworkInfo = new NodeInfoModel();
    // Null until setDeviceHash first runs, then replaced by a new controller on each dump that
    // carries devices, built over the deviceHashWithID map itself.
    public static AlarmRefreshController ARC;
    // Same lifecycle as ARC: null until the first device dump, rebuilt by setDeviceHash each time.
    public static DeviceRefreshController DRC;
    // Message users of the last message dump (59), by id.
    public static MessageRefreshController MRC = new MessageRefreshController();
    // Key into LanguageModel.values used by getLangName; with no matching entry there, the lookup
    // falls back to string resources.
    public static String langCode = "en";

    //1. Collections For DatabaseDump

    public static HashMap<Integer, MenuModel> menus = new LinkedHashMap<Integer, MenuModel>();
    // Replaced by reference whenever a dump carries presets; it is never merged.
    public static HashMap<Integer, PresetTypeModel> presets = new HashMap<Integer, PresetTypeModel>();
    // setAllHashes reads only the list under key 2 to build servicesHashWithId; the other lists
    // are kept as they arrive.
    public static HashMap<Integer, ArrayList<ServiceModel>> services = new HashMap<Integer, ArrayList<ServiceModel>>();
    // Filled only from services.get(2) and never cleared, so ids from earlier dumps remain after a
    // new one; a repeated id keeps the last service put.
    public static HashMap<Integer, ServiceModel> servicesHashWithId = new HashMap<Integer, ServiceModel>();

    //Id is LangId
    public static HashMap<Integer, LanguageModel> languages = new HashMap<Integer, LanguageModel>();
    // Replaced by reference when a dump carries camera resources.
    public static HashMap<Integer, CameraResourceModel> cameraResources = new HashMap<Integer, CameraResourceModel>();
    //id is ICON_ID
    public static HashMap<Integer, ResourcePresetModel> resourcePresets = new HashMap<Integer, ResourcePresetModel>();
    // Replaced by the dump's own map object, so its concurrent type holds only as long as the dump
    // supplies one.
    public static ConcurrentHashMap<Integer, ScenarioModel> scenarios = new ConcurrentHashMap<Integer, ScenarioModel>();

    // Replaced by reference when a dump carries site management data.
    public static HashMap<Integer, SiteManagementModel> siteManagement = new HashMap<Integer, SiteManagementModel>();


    //2. Collections For Devices

    //Id is DEVICE ID (direct access to device)
    public static ConcurrentHashMap<Integer, DeviceModel> deviceHashWithID = new ConcurrentHashMap<Integer, DeviceModel>();
    //Id is LOCATION ID
    public static ConcurrentHashMap<Integer, LocationGroup> deviceHashWithLocationId = new ConcurrentHashMap<Integer, LocationGroup>();
    //Id is OBJECT TYPE
    public static HashMap<Integer, ObjectTypeGroup> deviceHashWithObjectType = new HashMap<Integer, ObjectTypeGroup>();
    /**
     * Locks for the All Up and All Down operations
     */
    public static final Object AllOpenCloseLock = new Object();
    // sendAllDown synchronizes on this object, while sendAllUp synchronizes on AllOpenCloseLock.
    public static final Object AllUpDownStopLock = new Object();

    //3. Locations and locations lists

    //Id is LOCATION ID
    //Full locations list
    public static HashMap<Integer, Locations> locations = new HashMap<Integer, Locations>();
    //Full sub location list (never has subLocations! )
    public static HashMap<Integer, Locations> locationsAll = new HashMap<Integer, Locations>();
    //Id is LOCATION ID Sub tree of locations with LIGHT
    public static HashMap<Integer, Locations> locationsWithLight = new HashMap<Integer, Locations>();
    //Sub tree of locations with AC
    public static HashMap<Integer, Locations> locationsWithAC = new HashMap<Integer, Locations>();
    //Sub tree of locations with CURTAIN
    public static HashMap<Integer, Locations> locationsWithCurtain = new HashMap<Integer, Locations>();
    //Sub tree of locations with BLIND
    public static HashMap<Integer, Locations> locationsWithBlind = new HashMap<Integer, Locations>();
    //Sub tree of locations with GENERAL FUNCTION
    public static HashMap<Integer, Locations> locationsWithGeneral = new HashMap<Integer, Locations>();

    // Keyed by device id; the values are the same DeviceModel objects stored in deviceHashWithID,
    // so children that generateAlarmData adds to an alarm's subDevices are also visible through
    // deviceHashWithID.
    public static ConcurrentHashMap<Integer, DeviceModel> alarms = new ConcurrentHashMap<Integer, DeviceModel>();
    // A plain list rather than a map, so nothing removes duplicate entries by id.
    public static List<DeviceModel> alarmSubDevices = new ArrayList<DeviceModel>();

    // Taken only by getLangName and getIconName; setAllHashes replaces languages and
    // resourcePresets without holding it.
    private static final Object Lock1 = new Object();

    // A cached pool starts a new thread whenever none is idle, so two requests submitted one after
    // the other can reach connector.sendRequest in either order.
    public static ExecutorService taskExecutor = Executors.newCachedThreadPool();

    // Public and non-final, which is why every sender checks it for null before use.
    public static ClientConnector connector = new ClientConnector();

    // Walks three levels, location group, then object type group, then device, and registers each
    // device and all its nested subDevices in deviceHashWithID. The map is not cleared first, so a
    // device from an earlier dump stays until a device with the same id overwrites it.
    public static void setDeviceHash(
            ConcurrentHashMap<Integer, LocationGroup> dataHash) {

        for (LocationGroup lg : dataHash.values()) {
            for (ObjectTypeGroup otg : lg.dataHash.values()) {
                for (DeviceModel device : otg.dataHash.values()) {

                    setDeviceHashForSubGroups(device);

                }
            }
        }

        // The controllers are built only after the map is filled, so they start out seeing this
        // dump's devices; both receive the same map instance.
        DRC = new DeviceRefreshController(deviceHashWithID);
        ARC = new AlarmRefreshController(deviceHashWithID);
    }

    // Depth-first: the parent is stored before its children, so a child that shares an ancestor's
    // id replaces it. Example: device 10 with subDevices 11 and 12, where 12 has subDevice 13,
    // stores 10, 11, 12 and 13 in that order.
    public static void setDeviceHashForSubGroups(DeviceModel parent) {

        deviceHashWithID.put(parent.id, parent);
        if (parent.subDevices != null) {
            for (DeviceModel child : parent.subDevices.values()) {
                setDeviceHashForSubGroups(child);
            }
        }

    }

    // Returns at once; the container, its request type and the current user's authID are built
    // later on a pool thread, and any failure there is logged, not thrown to the caller.
    public static <T> void sendNonBlockingRequest(T data, int requestTypeId) {

        taskExecutor.execute(new RequestRunnable<T>(data, requestTypeId));

    }

    // The caller's model is sent as built, except that meta.authID is overwritten on the pool
    // thread; a model with null meta fails there and is logged with an unknown request type.
    public static <T> void sendNonBlockingRequestModel(
            BaseRequestContainerModel<T> data) {

        taskExecutor.execute(new RequestModelRunnable<T>(data));

    }

    // Order matters: devices come first because the location pass below reads
    // deviceHashWithLocationId, and alarm children are resolved through deviceHashWithID, which
    // setDeviceHash fills before the loop. A null section of the dump leaves the previous
    // collection in place. The other sections replace the stored map by reference, while
    // deviceHashWithObjectType, locationsAll, the locationsWith maps and servicesHashWithId are only
    // added to here and are not cleared. alarms and alarmSubDevices are emptied and refilled from
    // each dump's devices.
    public static void setAllHashes(DatabaseDumpModel dump) {

        if (dump != null) {

            if (dump.devices != null) {

                // A plain assignment, so deviceHashWithLocationId and the dump share one map
                // object.
                deviceHashWithLocationId = dump.devices;
                setDeviceHash(deviceHashWithLocationId);
                // Cleared after setDeviceHash but before the loop, so generateAlarmData sees an
                // empty alarm set while every device of this dump is already findable by id.
                alarms.clear();
                alarmSubDevices.clear();

                for (LocationGroup lctGroup : deviceHashWithLocationId
                        .values()) {

                    // Object types 1 to 5 of every location are merged into one group per type.
                    // putAll lets a device id that appears in two locations keep the entry of
                    // whichever location is iterated last. The target group is created even when
                    // no location has that type, so after a dump with at least one location,
                    // get(1) to get(5) are non-null. Example: location 4 with type 1 devices 7 and
                    // 8 and location 9 with 8 and 12 give group 1 devices 7, 8 and 12.
                    ObjectTypeGroup sourceOTG = lctGroup.dataHash.get(1);
                    ObjectTypeGroup targetOTG = deviceHashWithObjectType
                            .get(1);

                    if (targetOTG == null) {

                        targetOTG = new ObjectTypeGroup();
                        deviceHashWithObjectType.put(1, targetOTG);

                    }

                    if (sourceOTG != null) {
                        targetOTG.dataHash.putAll(sourceOTG.dataHash);
                    }

                    sourceOTG = lctGroup.dataHash.get(3);
                    targetOTG = deviceHashWithObjectType.get(3);

                    if (targetOTG == null) {
                        targetOTG = new ObjectTypeGroup();
                        deviceHashWithObjectType.put(3, targetOTG);
                    }

                    if (sourceOTG != null) {
                        targetOTG.dataHash.putAll(sourceOTG.dataHash);
                    }

                    sourceOTG = lctGroup.dataHash.get(2);
                    targetOTG = deviceHashWithObjectType.get(2);

                    if (targetOTG == null) {
                        targetOTG = new ObjectTypeGroup();
                        deviceHashWithObjectType.put(2, targetOTG);
                    }

                    if (sourceOTG != null) {
                        targetOTG.dataHash.putAll(sourceOTG.dataHash);
                    }

                    sourceOTG = lctGroup.dataHash.get(4);
                    targetOTG = deviceHashWithObjectType.get(4);

                    if (targetOTG == null) {
                        targetOTG = new ObjectTypeGroup();
                        deviceHashWithObjectType.put(4, targetOTG);
                    }

                    if (sourceOTG != null) {
                        targetOTG.dataHash.putAll(sourceOTG.dataHash);
                    }

                    sourceOTG = lctGroup.dataHash.get(5);
                    targetOTG = deviceHashWithObjectType.get(5);

                    if (targetOTG == null) {
                        targetOTG = new ObjectTypeGroup();
                        deviceHashWithObjectType.put(5, targetOTG);
                    }

                    if (sourceOTG != null) {
                        targetOTG.dataHash.putAll(sourceOTG.dataHash);
                    }

                    // Runs once per location on that location's type 7 group. Child ids resolve
                    // only because setDeviceHash has already indexed the whole dump.
                    generateAlarmData(lctGroup.dataHash.get(7));

                }
            }

            if (dump.languages != null) {
                languages = dump.languages;
            }

            if (dump.locations != null) {

                locations = dump.locations;
                for (Locations loc : locations.values()) {
                    // Fills locationsAll with leaf locations only, so a location that has
                    // sub-locations can never be found there by id.
                    checkAndAddLocation(loc);
                }

                // For each location id that has devices, the leaf location with the same id is
                // added to one map per object type key present in its group. Type 1 goes to
                // locationsWithLight, 2 to locationsWithCurtain, 3 to locationsWithBlind, 4 to
                // locationsWithAC and 5 to locationsWithGeneral. Example: leaf location 5 with
                // groups 1 and 4 lands in locationsWithLight and locationsWithAC. containsKey
                // tests only that the key is present, even for an empty group. If this dump has no
                // devices, the previous deviceHashWithLocationId is used.
                for (Integer locationId : deviceHashWithLocationId.keySet()) {

                    LocationGroup locationGroup = deviceHashWithLocationId
                            .get(locationId);

                    if (locationGroup != null
                            && locationGroup.dataHash.containsKey(1)) {
                        Locations location = locationsAll.get(locationId);
                        if (location != null) {
                            locationsWithLight.put(location.Id, location);
                        }
                    }

                    if (locationGroup != null
                            && locationGroup.dataHash.containsKey(2)) {
                        Locations location = locationsAll.get(locationId);
                        if (location != null) {
                            locationsWithCurtain.put(
                                    location.Id, location);
                        }
                    }

                    if (locationGroup != null
                            && locationGroup.dataHash.containsKey(3)) {
                        Locations location = locationsAll.get(locationId);
                        if (location != null) {
                            locationsWithBlind.put(
                                    location.Id, location);
                        }
                    }

                    if (locationGroup != null
                            && locationGroup.dataHash.containsKey(4)) {
                        Locations location = locationsAll.get(locationId);
                        if (location != null) {
                            locationsWithAC.put(location.Id, location);
                        }
                    }

                    if (locationGroup != null
                            && locationGroup.dataHash.containsKey(5)) {
                        Locations location = locationsAll.get(locationId);
                        if (location != null) {
                            locationsWithGeneral.put(
                                    location.Id, location);
                        }
                    }

                }

            }

            if (dump.menus != null) {
                menus = dump.menus;
            }

            if (dump.presets != null) {
                presets = dump.presets;
            }

            if (dump.resourcePresets != null) {
                resourcePresets = dump.resourcePresets;
            }

            if (dump.cameraResources != null) {
                cameraResources = dump.cameraResources;
            }

            if (dump.scenarios != null) {
                scenarios = dump.scenarios;
            }

            if (dump.services != null) {
                services = dump.services;
                // Entries of the key 2 list are indexed by service.id; a later service with the
                // same id replaces an earlier one.
                if (services != null && services.get(2) != null) {
                    for (ServiceModel service : services.get(2)) {
                        servicesHashWithId.put(service.id, service);
                    }
                }
            }

            if (dump.siteManagement != null) {
                siteManagement = dump.siteManagement;
            }

        }

    }

    // Registers each device of the group whose propertyType is 7000 in alarms, keyed by id. Within
    // one dump the first one seen for an id wins, and later ones with the same id are skipped along
    // with their children. Devices with propertyType 7003 or 7004 are appended to alarmSubDevices.
    // setAllHashes empties both before a dump's devices refill them.
    private static void generateAlarmData(ObjectTypeGroup objectTypeGroup) {

        if (objectTypeGroup != null) {
            if (objectTypeGroup.dataHash != null) {

                DeviceModel tDevice = new DeviceModel();
                List<DeviceModel> temp = new ArrayList<DeviceModel>(objectTypeGroup.dataHash.values());
                for (int i = 0; i < temp.size(); i++) {
                    DeviceModel aDevice = temp.get(i);
                    if (aDevice.propertyType == 7000) {
                        tDevice = alarms.get(aDevice.id);
                        if (tDevice == null) {
                            alarms.put(aDevice.id, aDevice);

                            // Childs and GeneralFunctions hold comma-separated device ids parsed
                            // with Integer.valueOf. An entry that is not a plain decimal integer
                            // throws NumberFormatException, which nothing here catches, so it ends
                            // setAllHashes. clientAttributes and subDevices must be non-null.
                            // Example: Childs "12,15" adds devices 12 and 15 to the alarm's
                            // subDevices when both are in deviceHashWithID.
                            String childs = aDevice.clientAttributes.get("Childs");

                            if (childs != null) {
                                String[] separatedChilds = childs.split(",");

                                for (int j = 0; j < separatedChilds.length; j++) {
                                    DeviceModel subDevice = deviceHashWithID
                                            .get(Integer
                                                    .valueOf(separatedChilds[j]));
                                    // An id that is not in this dump is skipped.
                                    if (subDevice != null)
                                        alarms.get(aDevice.id).subDevices.put(
                                                subDevice.id,
                                                subDevice);
                                }

                                // Read only inside the Childs branch, so an alarm that has
                                // GeneralFunctions but no Childs attribute gets none of these
                                // devices.
                                String generalFuncitons = aDevice.clientAttributes.get("GeneralFunctions");

                                if (generalFuncitons != null) {
                                    String[] separatedGeneralFunctions = generalFuncitons.split(",");

                                    for (int j = 0; j < separatedGeneralFunctions.length; j++) {
                                        DeviceModel subDevice = deviceHashWithID
                                                .get(Integer
                                                        .valueOf(separatedGeneralFunctions[j]));
                                        if (subDevice != null)
                                            alarms.get(aDevice.id).subDevices.put(
                                                    subDevice.id,
                                                    subDevice);
                                    }
                                }

                            }
                        }
                    } else if (aDevice.propertyType == 7003 ||
                            (aDevice.propertyType == 7004 &&
                                    aDevice.propertyType != 7000)) {
                        // Stored flat in their own list; they are not attached to any alarm's
                        // subDevices here.
                        alarmSubDevices.add(aDevice);
                    }
                }
            }
        }
    }

    // Collects leaf locations recursively: a location with null or empty subLocations is stored,
    // otherwise only its descendants are visited and the parent itself is skipped. Example: 1 with
    // sub-locations 2 and 3, where 3 has sub-location 4, stores 2 and 4. If the same id appears in
    // two branches, the last one visited wins.
    private static void checkAndAddLocation(Locations loc) {

        if (loc.subLocations != null) {
            if (loc.subLocations.size() > 0) {
                for (Locations subLoc : loc.subLocations.values()) {
                    checkAndAddLocation(subLoc);
                }
            } else {
                locationsAll.put(loc.Id, loc);
            }
        } else {
            locationsAll.put(loc.Id, loc);
        }


    }

    // Runs on the caller's thread and sends the model as given: meta.authID is not filled in, and
    // only connector is null-checked, not isConnected. Errors are logged with the request type
    // when meta is set.
    public static <T> void sendBlockingRequestModel(
            BaseRequestContainerModel<T> data) {

        if (connector != null) {

            try {

                // The CRLF terminator makes each request one line of JSON on the connection.
                String jsonRequest = JSONUtils.convertToJsonString(data)
                        + "\r\n";
                // getBytes without a charset uses the platform default, which is UTF-8 on Android.
                byte[] payload = jsonRequest.getBytes();
                connector.sendRequest(payload);

            } catch (Exception e) {

                if (data.meta != null) {

                    Logger.e("Request Exception (requestType: "
                            + data.meta.requestType + "): "
                            + e.getMessage());

                } else {

                    Logger.e("Request Exception (requestType: unknown ): "
                            + e.getMessage());

                }

            }

        }

    }


    // Carries one caller-built container to a pool thread; all sending and error logging happen in
    // run.
    private static class RequestModelRunnable<T> implements Runnable {

        BaseRequestContainerModel<T> requestModel;

        public RequestModelRunnable(BaseRequestContainerModel<T> requestModel) {

            this.requestModel = requestModel;

        }

        @Override
        public void run() {

            if (connector != null) {

                try {

                    // authID is read when the task runs, not when it is submitted, so the user
                    // current at send time is used; a null currentUser throws here, and the catch
                    // logs it without sending.
                    requestModel.meta.authID = UserSettings.currentUser.authID;

                    String jsonRequest = JSONUtils
                            .convertToJsonString(requestModel) + "\r\n";
                    byte[] payload = jsonRequest.getBytes();
                    connector.sendRequest(payload);

                } catch (Exception e) {

                    if (requestModel.meta != null) {

                        Logger.e("Request Exception (requestType: "
                                + requestModel.meta.requestType + "): "
                                + e.getMessage());

                    } else {

                        Logger.e("Request Exception (requestType: unknown ): "
                                + e.getMessage());

                    }

                }

            }

        }

    }


    // Builds a fresh container per task from a bare payload and a request type, so the caller
    // never handles meta.
    private static class RequestRunnable<T> implements Runnable {

        T data;
        Integer requestTypeID;

        public RequestRunnable(T data, Integer requestTypeId) {

            this.data = data;
            this.requestTypeID = requestTypeId;

        }

        @Override
        public void run() {

            if (connector != null) {

                // Created outside the try so the catch can read meta; meta is still null only when
                // building Meta itself fails, which selects the unknown-type log line.
                BaseRequestContainerModel<T> request = new BaseRequestContainerModel<>();

                try {

                    request.data = data;

                    request.meta = new BaseRequestContainerModel.Meta();
                    request.meta.requestType = requestTypeID;
                    // A null currentUser throws here; the request is then not sent, and the error
                    // is logged with its type.
                    request.meta.authID = UserSettings.currentUser.authID;

                    String jsonRequest = JSONUtils.convertToJsonString(request) + "\r\n";
                    byte[] payload = jsonRequest.getBytes();
                    connector.sendRequest(payload);

                } catch (Exception e) {

                    if (request.meta != null) {

                        Logger.e("Request Exception (requestType: " + request.meta.requestType + "): " + e.getMessage());

                    } else {

                        Logger.e("Request Exception (requestType: unknown ): " + e.getMessage());

                    }
                }
            }
        }
    }

    // Sends on the caller's thread with request type 14, the same type that
    // sendNonBlockingDeviceProcessRequest uses. When disconnected it returns without sending or
    // logging, and its error log omits the request type.
    public static void sendDeviceProcessRequest(DeviceProcessRequestModel dpm) {

        if (connector != null && connector.isConnected()) {
            try {
                BaseRequestContainerModel<DeviceProcessRequestModel> request = new BaseRequestContainerModel<DeviceProcessRequestModel>();
                request.data = dpm;
                request.meta = new BaseRequestContainerModel.Meta();
                request.meta.requestType = 14;
                request.meta.authID = UserSettings.currentUser.authID;
                String jsonRequest = JSONUtils.convertToJsonString(request)
                        + "\r\n";
                byte[] payload = jsonRequest.getBytes();
                connector.sendRequest(payload);
            } catch (Exception e) {
                Logger.e("Devices Process Request Exception : "
                        + e.getMessage());
            }
        }

    }

    // Queued with request type 35 on the pool.
    public static void sendNonBlockingAlarmProcessRequest(AlarmProcessRequestModel apm) {
        taskExecutor.execute(new RequestRunnable<AlarmProcessRequestModel>(apm, 35));
    }

    // Same request type 14 as sendDeviceProcessRequest, but queued on the pool with no connection
    // check.
    public static void sendNonBlockingDeviceProcessRequest(
            DeviceProcessRequestModel dpm) {

        taskExecutor.execute(new RequestRunnable<DeviceProcessRequestModel>(
                dpm, 14));

    }

    // Request type 15; both sendAllUp and sendAllDown go through here.
    public static void sendNonBlockingAllOpenCloseRequest(AllOpenCloseRequestModel model) {
        taskExecutor.execute(new RequestRunnable<AllOpenCloseRequestModel>(model, 15));
    }

    // Queued with request type 38.
    public static void sendNonBlockingServiceProcessRequest(ServiceSendToServerModel spm) {
        taskExecutor.execute(new RequestRunnable<ServiceSendToServerModel>(spm,
                38));
    }

    // The lock is held only while the request is built and queued; the send itself runs later on a
    // pool thread after the lock is released. Example: sendAllUp(12, 3) queues actionType "4", id
    // "12", objectType "3".
    public static void sendAllUp(int location, int objectType) {

        synchronized (AllOpenCloseLock) {

            AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
            request.actionType = "4";
            request.id = "" + location;
            request.objectType = "" + objectType;

            InterraData
                    .sendNonBlockingAllOpenCloseRequest(request);

        }

    }

    // Identical to sendAllUp except for actionType "5"; id and objectType are the integers as
    // decimal strings.
    public static void sendAllDown(int location, int objectType) {

        synchronized (AllUpDownStopLock) {

            AllOpenCloseRequestModel request = new AllOpenCloseRequestModel();
            request.actionType = "5";
            request.id = "" + location;
            request.objectType = "" + objectType;

            InterraData
                    .sendNonBlockingAllOpenCloseRequest(request);

        }

    }

    // Unlike the other typed senders, the caller chooses the request type.
    public static void sendNonBlockingScenarioRequest(
            ScenarioRequestModel model, int requestType) {
        taskExecutor.execute(new RequestRunnable<ScenarioRequestModel>(model,
                requestType));
    }

    // Credentials are read on the caller's thread, so a null currentUser throws to the caller;
    // meta.authID is filled in later by RequestModelRunnable. No connection check is made before
    // queueing.
    public static void sendLoginRequestToServer() {

        BaseRequestContainerModel<LoginRequestModel> request
                = new BaseRequestContainerModel<>();
        request.data = new LoginRequestModel();
        request.data.userName = UserSettings.currentUser.username;
        request.data.password = UserSettings.currentUser.password;

        request.meta = new BaseRequestContainerModel.Meta();
        request.meta.requestType = 500;

        sendNonBlockingRequestModel(request);

    }

    // Reports the app version from PackageManager, the OS release and the local network fields of
    // NetworkUtils.mNetworkInfoData, along with the user's email, as request type 25. If the
    // package lookup fails, nothing is sent and the exception is logged. Fields set to null or to
    // an empty string go out exactly as set.
    public static void sendClientInfoToServer() {

        NodeInfoModel cif = new NodeInfoModel();
        String version = "";
        new NetworkUtils();
        try {
            PackageInfo pInfo = SmartHomeApplication.getInstance()
                    .getPackageManager()
                    .getPackageInfo(SmartHomeApplication.getInstance().getPackageName(), 0);
            version = pInfo.versionName;
            cif.appVersion = version;
            cif.operatingSystem = "Android";
            cif.dbVersion = null;
            cif.operatingSystemVersion = Build.VERSION.RELEASE;
            cif.nodeType = "Android Mobile";
            cif.screenType = null;
            cif.deviceType = "mobile";
            cif.dhcpState = "";
            cif.gateway = "";
            cif.firmwareDate = null;
            cif.firmwareVersion = null;
            cif.ioServiceVersion = null;
            cif.localDNS = NetworkUtils.mNetworkInfoData.mLocalDNS;
            cif.localIP = NetworkUtils.mNetworkInfoData.mLocalIP;
            cif.localNetMask = NetworkUtils.mNetworkInfoData.mLocalNetMask;
            cif.mail = UserEmailFetcher.getEmail(SmartHomeApplication.getInstance().getApplicationContext());

            sendNonBlockingRequest(cif,
                    25);

        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("Error : " + e);
        }
    }

    // Queues a DBDumpRequestModel with actionType "2" and type "2" as request type 13, only while
    // connected; otherwise it does nothing.
    public static void requestAllDevices() {

        if (connector != null && connector.isConnected()) {
            DBDumpRequestModel request = new DBDumpRequestModel();
            request.actionType = "2";
            request.type = "2";
            sendNonBlockingRequest(request, 13);
        }

    }

    /**
     * This method will return the text for the specified langID parameter in the current language. If there is a
     * problem during processing, provided defaultText will be returned
     * @param langID language id
     * @param defaultText default text return if something goes wrong
     * @return language text
     */
    public static String getLangName(int langID, String defaultText) {

        // Lookup order: the entry for langID in languages, then its text for langCode, then a
        // string resource named defaultText, then defaultText itself. Example: langID 40 with only
        // an "en" text while langCode is "tr" falls through to the resource lookup. The outer
        // catch covers other failures, such as a null values map.
        synchronized (InterraData.Lock1) {

            String name;
            try {

                LanguageModel languageModel = languages.get(langID);
                if (languageModel != null) {
                    name = languageModel.values.get(langCode);
                    if (name == null) {
                        try {
                            name = Tools.getStringResourceByName(SmartHomeApplication.getInstance(), defaultText);
                        } catch (Exception e) {
                            name = defaultText;
                        }
                    }
                } else {
                    try {
                        name = Tools.getStringResourceByName(SmartHomeApplication.getInstance(), defaultText);
                    } catch (Exception e) {
                        name = defaultText;
                    }
                }

            } catch (Exception e) {

                Logger.e("Exception during language gathering... Returning default Name");

                name = defaultText;

            }

            return name;

        }

    }

    /**
     * This method will return the icon name of the specified resource preset ID
     * @param iconID icon id
     * @return icon name, or null if there is none
     */
    public static String getIconName(int iconID) {

        // Any exception during the lookup also gives null, the same result as an unknown id.
        synchronized (InterraData.Lock1) {
            String name;
            try {
                ResourcePresetModel resModel = resourcePresets.get(iconID);
                name = resModel != null ? resModel.name : null;
            } catch (Exception e) {
                name = null;
            }

            return name;
        }


    }

    // Sent on the caller's thread with request type 47, only while connected. The info text has
    // the form "<os> - <osVersion> - Application Version: <appVersion>". action 1.0 and type 2.0
    // are set as doubles.
    public static void sendRegisterNotificationRequest() {

        // Logged before the connection check, so it appears even when nothing is sent.
        Logger.i("Sending Register Notification Request to Interra Server");

        if (connector != null && connector.isConnected()) {

            NotificationRegisterModel model = new NotificationRegisterModel();
            model.action = 1.0;
            model.type = 2.0;
            model.token = SmartHomeApplication.DEVICE_TOKEN_ID;
            model.info = AppSettings.DEVICE_OS + " - " + AppSettings.DEVICE_OS_VERSION + " - Application Version: " + AppSettings.APP_VERSION;

            try {

                BaseRequestContainerModel<NotificationRegisterModel> request
                        = new BaseRequestContainerModel<>();

                request.data = model;
                request.meta = new BaseRequestContainerModel.Meta();
                request.meta.requestType = 47;
                request.meta.authID = UserSettings.currentUser.authID;

                String jsonRequest = JSONUtils.convertToJsonString(request) + "\r\n";
                byte[] payload = jsonRequest.getBytes();
                connector.sendRequest(payload);

            } catch (Exception e) {
                Logger.e("Push Notification Request Exception : " + e.getMessage());
            }

        }

    }

    // Uses the same request type 47 as registration but sets only action 2.0, with no token, type
    // or info; action alone tells the two apart. When disconnected it returns silently.
    public static void sendUnRegisterNotificationRequest() {

        if (connector != null && connector.isConnected()) {

            NotificationRegisterModel model = new NotificationRegisterModel();
            model.action = 2.0;

            try {

                BaseRequestContainerModel<NotificationRegisterModel> request
                        = new BaseRequestContainerModel<>();

                request.data = model;
                request.meta = new BaseRequestContainerModel.Meta();
                request.meta.requestType = 47;
                request.meta.authID = UserSettings.currentUser.authID;

                String jsonRequest = JSONUtils.convertToJsonString(request) + "\r\n";
                byte[] payload = jsonRequest.getBytes();
                connector.sendRequest(payload);

            } catch (Exception e) {
                Logger.e("Push Notification Request Exception : " + e.getMessage());
            }
        }
    }


}
