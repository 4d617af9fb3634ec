package com.zenmevik.modules.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.consts.DeviceType;
import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.models.AllOpenClose;
import com.zenmevik.commonlibrary.models.DeviceGroupModel;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.LanguageModel;
import com.zenmevik.commonlibrary.models.LocationGroup;
import com.zenmevik.commonlibrary.models.LogicAction;
import com.zenmevik.commonlibrary.models.LogicContent;
import com.zenmevik.commonlibrary.models.LogicItem;
import com.zenmevik.commonlibrary.models.LogicItemGroupModel;
import com.zenmevik.commonlibrary.models.LogicRule;
import com.zenmevik.commonlibrary.models.LogicRuleGroupModel;
import com.zenmevik.commonlibrary.models.ObjectTypeGroup;
import com.zenmevik.commonlibrary.models.SMTPModel;
import com.zenmevik.commonlibrary.models.ScenarioDevicesModel;
import com.zenmevik.commonlibrary.models.ScenarioModel;
import com.zenmevik.commonlibrary.notifications.UsersEditListener;
import com.zenmevik.core.models.ServiceItemBase;
import com.zenmevik.core.models.UserModel;
import com.zenmevik.core.utils.JSONUtils;
import com.zenmevik.modules.jobs.Job;
import com.zenmevik.modules.jobs.JobFactory;
import com.zenmevik.modules.jobs.Jobs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Loads the controller database into memory on the first getInstance. Readers use the maps below;
 * the save methods write back to the database with parameters.
 */
public class DBModule extends BaseModule {

    private static DBModule instance = null;

    public static ConcurrentHashMap<Integer, DeviceModel> deviceHashWithID = new ConcurrentHashMap<>();
    public static HashMap<Integer, LogicRule> hashLogicRulesByDeviceId = new HashMap<>();
    public static HashMap<Integer, Jobs<Job>> hashJobs = new HashMap<>();

    public ConcurrentHashMap<String, LastValue> lastValueCache = new ConcurrentHashMap<>();
    public HashMap<Integer, HashMap<String, LogicRuleGroupModel>> hashLogicRulesGroupByDeviceType = new HashMap<>();
    public HashMap<Integer, HashMap<String, LogicItemGroupModel>> hashLogicItemsGroupByDeviceType = new HashMap<>();
    public HashMap<Integer, LogicRule> hashLogicRulesById = new HashMap<>();
    public HashMap<Integer, List<LogicAction>> hashLogicActions = new HashMap<>();
    public HashMap<String, UserModel> hashUsers = new HashMap<>();
    public HashMap<Integer, SMTPModel> hashSMTPHosts = new HashMap<>();
    public HashMap<Integer, LanguageModel> hashLanguages = new HashMap<>();
    public HashMap<String, String> hashSettings = new HashMap<>();
    public ConcurrentHashMap<Integer, DeviceModel> hashAlarms = new ConcurrentHashMap<>();
    public List<DeviceModel> listAlarmSubDevices = new ArrayList<>();
    public HashMap<Integer, ScenarioModel> hashScenarios = new HashMap<>();
    public HashMap<Integer, ObjectTypeGroup> deviceHashWithObjectType = new HashMap<>();
    public HashMap<Integer, LocationGroup> deviceHashWithLocationID = new HashMap<>();

    private List<AllOpenClose> listAllOpenClose = new ArrayList<>();
    private List<UsersEditListener> mUsersEditListeners = new ArrayList<>();
    private SQLiteDatabase mDatabase;

    private DBModule() {
        mModuleType = ModuleTypes.DB;
        mExecuterService = Executors.newFixedThreadPool(poolSize);
        try {
            String tPath = System.getProperty("zenmevik.db.path", "/mnt/sdcard/yonnetdb/interra.db");
            new File(tPath).getAbsoluteFile().getParentFile().mkdirs();
            mDatabase = SQLiteDatabase.openOrCreateDatabase(tPath, null);
            createSchema();
            loadDevices();
            loadLogic();
            loadJobs();
            loadScenarios();
            loadAllOpenClose();
            loadUsers();
            loadSettings();
        } catch (Exception e) {
            Logger.e("DB module load error:" + e);
        }
    }

    public static synchronized DBModule getInstance() {
        if (instance == null) {
            instance = new DBModule();
        }
        return instance;
    }

    @Override
    public void runTask(BaseTask aTask) {
        mExecuterService.execute(aTask);
    }

    @Override
    public ModuleTypes getModuleType() {
        return mModuleType;
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    private void createSchema() throws Exception {
        BufferedReader tReader = new BufferedReader(new InputStreamReader(DBModule.class.getResourceAsStream("interra.sql"), "UTF-8"));
        String tLine;
        while ((tLine = tReader.readLine()) != null) {
            if (tLine.startsWith("CREATE")) {
                mDatabase.execSQL(tLine);
            }
        }
        tReader.close();
    }

    private void loadDevices() {
        Cursor cursor = mDatabase.rawQuery(DBModuleTableHelper.DeviceTable.QUERY, null);
        DBModuleTableHelper.DeviceTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            int tId = cursor.getInt(DBModuleTableHelper.DeviceTable.columnId);
            DeviceModel tDevice = deviceHashWithID.get(tId);
            if (tDevice == null) {
                tDevice = new DeviceModel();
                tDevice.id = tId;
                tDevice.objectType = cursor.getInt(DBModuleTableHelper.DeviceTable.columnObjectType);
                tDevice.name = cursor.getString(DBModuleTableHelper.DeviceTable.columnName);
                tDevice.icon = cursor.getInt(DBModuleTableHelper.DeviceTable.columnIconName);
                tDevice.deviceType = cursor.getInt(DBModuleTableHelper.DeviceTable.columnDeviceType);
                tDevice.locationId = cursor.getInt(DBModuleTableHelper.DeviceTable.columnLocationId);
                tDevice.viewOrder = cursor.getInt(DBModuleTableHelper.DeviceTable.columnViewOrder);
                tDevice.visibility = cursor.getInt(DBModuleTableHelper.DeviceTable.columnVisibility);
                tDevice.langId = cursor.getInt(DBModuleTableHelper.DeviceTable.columnLangId);
                tDevice.authLevel = cursor.getInt(DBModuleTableHelper.DeviceTable.columnAuthLevel);
                tDevice.propertyType = cursor.getInt(DBModuleTableHelper.DeviceTable.columnPropertyType);
                tDevice.isLogic = cursor.getInt(DBModuleTableHelper.DeviceTable.columnIsLogic);
                tDevice.secondType = cursor.getInt(DBModuleTableHelper.DeviceTable.columnSecondType);
                tDevice.parentId = cursor.getInt(DBModuleTableHelper.DeviceTable.columnParentId);
                deviceHashWithID.put(tId, tDevice);
            }
            // A device without attribute rows comes back once with null attribute columns.
            String tKey = cursor.getString(DBModuleTableHelper.DeviceTable.columnKey);
            String tValue = cursor.getString(DBModuleTableHelper.DeviceTable.columnValue);
            if (tKey != null && tValue != null) {
                tDevice.attributes.put(tKey, tValue);
                if (cursor.getInt(DBModuleTableHelper.DeviceTable.columnIsAddress) == 0) {
                    tDevice.clientAttributes.put(tKey, tValue);
                }
            }
        }
        cursor.close();

        for (DeviceModel tDevice : deviceHashWithID.values()) {
            ObjectTypeGroup tObjectGroup = deviceHashWithObjectType.get(tDevice.objectType);
            if (tObjectGroup == null) {
                tObjectGroup = new ObjectTypeGroup();
                deviceHashWithObjectType.put(tDevice.objectType, tObjectGroup);
            }
            tObjectGroup.dataHash.put(tDevice.id, tDevice);

            LocationGroup tLocationGroup = deviceHashWithLocationID.get(tDevice.locationId);
            if (tLocationGroup == null) {
                tLocationGroup = new LocationGroup();
                deviceHashWithLocationID.put(tDevice.locationId, tLocationGroup);
            }
            tObjectGroup = tLocationGroup.dataHash.get(tDevice.objectType);
            if (tObjectGroup == null) {
                tObjectGroup = new ObjectTypeGroup();
                tLocationGroup.dataHash.put(tDevice.objectType, tObjectGroup);
            }
            tObjectGroup.dataHash.put(tDevice.id, tDevice);

            if (tDevice.deviceType == DeviceType.DEVICE_TYPE_ALARM_MODULE) {
                hashAlarms.put(tDevice.id, tDevice);
            }
        }

        for (DeviceModel tDevice : deviceHashWithID.values()) {
            DeviceModel tParent = tDevice.parentId != 0 ? deviceHashWithID.get(tDevice.parentId) : null;
            if (tParent == null) {
                continue;
            }
            tParent.subDevices.put(tDevice.id, tDevice);
            if (hashAlarms.containsKey(tParent.id)) {
                listAlarmSubDevices.add(tDevice);
            }
            // EIO board children are grouped under the board by the addresses they read.
            if (tParent.deviceType == DeviceType.DEVICE_TYPE_EIO) {
                addEIOSubDevice(tParent, tDevice.attributes.get("ReadAddress1"), tDevice);
                addEIOSubDevice(tParent, tDevice.attributes.get("ReadAddress2"), tDevice);
            }
        }
    }

    private void addEIOSubDevice(DeviceModel aBoard, String aAddress, DeviceModel aDevice) {
        if (aAddress == null) {
            return;
        }
        DeviceGroupModel tGroup = aBoard.subDevicesEIO.get(aAddress);
        if (tGroup == null) {
            tGroup = new DeviceGroupModel();
            aBoard.subDevicesEIO.put(aAddress, tGroup);
        }
        tGroup.addDevice(aDevice);
    }

    /**
     * Rules and items are grouped by the device type of the rule, or by the parent id for EIO
     * devices (type 10), the same key LogicController looks up, and then by the rule's address.
     */
    private void loadLogic() {
        Cursor cursor = mDatabase.rawQuery(DBModuleTableHelper.LogicRulesTable.QUERY, null);
        DBModuleTableHelper.LogicRulesTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            LogicRule tRule = new LogicRule();
            tRule.logicRuleId = cursor.getInt(DBModuleTableHelper.LogicRulesTable.columnLogicRuleId);
            tRule.deviceId = cursor.getInt(DBModuleTableHelper.LogicRulesTable.columnDeviceId);
            tRule.deviceType = cursor.getInt(DBModuleTableHelper.LogicRulesTable.columnDeviceType);
            tRule.parentId = cursor.getInt(DBModuleTableHelper.LogicRulesTable.columnParentId);
            tRule.readAddress1 = cursor.getString(DBModuleTableHelper.LogicRulesTable.columnReadAddress1);
            tRule.compareValue = cursor.getString(DBModuleTableHelper.LogicRulesTable.columnCompareValue);
            tRule.logicCondition = cursor.getInt(DBModuleTableHelper.LogicRulesTable.columnLogicCondition);

            hashLogicRulesById.put(tRule.logicRuleId, tRule);
            hashLogicRulesByDeviceId.put(tRule.deviceId, tRule);
            int tKey = getLogicKey(tRule);
            HashMap<String, LogicRuleGroupModel> tByAddress = hashLogicRulesGroupByDeviceType.get(tKey);
            if (tByAddress == null) {
                tByAddress = new HashMap<>();
                hashLogicRulesGroupByDeviceType.put(tKey, tByAddress);
            }
            LogicRuleGroupModel tGroup = tByAddress.get(tRule.readAddress1);
            if (tGroup == null) {
                tGroup = new LogicRuleGroupModel();
                tByAddress.put(tRule.readAddress1, tGroup);
            }
            tGroup.dataHash.put(tRule.logicRuleId, tRule);
        }
        cursor.close();

        cursor = mDatabase.rawQuery(DBModuleTableHelper.LogicCombinationTable.QUERY, null);
        DBModuleTableHelper.LogicCombinationTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            LogicItem tItem = new LogicItem();
            tItem.logicItemId = cursor.getInt(DBModuleTableHelper.LogicCombinationTable.columnId);
            tItem.order = cursor.getInt(DBModuleTableHelper.LogicCombinationTable.columnOrder);
            try {
                tItem.logicContent = JSONUtils.fromJson(cursor.getString(DBModuleTableHelper.LogicCombinationTable.columnValue), LogicContent.class);
            } catch (Exception e) {
                Logger.e("Logic combination " + tItem.logicItemId + " error:" + e);
            }
            addLogicItem(tItem, tItem.logicContent);
        }
        cursor.close();

        cursor = mDatabase.rawQuery(DBModuleTableHelper.LogicActionTable.QUERY, null);
        DBModuleTableHelper.LogicActionTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            LogicAction tAction = new LogicAction();
            tAction.id = cursor.getInt(DBModuleTableHelper.LogicActionTable.columnId);
            tAction.deviceType = cursor.getInt(DBModuleTableHelper.LogicActionTable.columnActionType);
            tAction.param = cursor.getString(DBModuleTableHelper.LogicActionTable.columnParams);
            int tLogicId = cursor.getInt(DBModuleTableHelper.LogicActionTable.columnLogicId);
            List<LogicAction> tList = hashLogicActions.get(tLogicId);
            if (tList == null) {
                tList = new ArrayList<>();
                hashLogicActions.put(tLogicId, tList);
            }
            tList.add(tAction);
        }
        cursor.close();
    }

    private int getLogicKey(LogicRule aRule) {
        return aRule.deviceType == DeviceType.DEVICE_TYPE_EIO ? aRule.parentId : aRule.deviceType;
    }

    // Files the item under every rule its condition tree names.
    private void addLogicItem(LogicItem aItem, LogicContent aContent) {
        if (aContent == null) {
            return;
        }
        if (aContent.ruleId != null) {
            LogicRule tRule = hashLogicRulesById.get(aContent.ruleId);
            if (tRule != null) {
                int tKey = getLogicKey(tRule);
                HashMap<String, LogicItemGroupModel> tByAddress = hashLogicItemsGroupByDeviceType.get(tKey);
                if (tByAddress == null) {
                    tByAddress = new HashMap<>();
                    hashLogicItemsGroupByDeviceType.put(tKey, tByAddress);
                }
                LogicItemGroupModel tGroup = tByAddress.get(tRule.readAddress1);
                if (tGroup == null) {
                    tGroup = new LogicItemGroupModel();
                    tByAddress.put(tRule.readAddress1, tGroup);
                }
                tGroup.dataHash.put(aItem.logicItemId, aItem);
            }
        }
        addLogicItem(aItem, aContent.left);
        addLogicItem(aItem, aContent.right);
    }

    /**
     * A Jobs row's Value lists the ids of its Job rows, comma separated. A Job row's Parameters is
     * a JSON object of JobParameters keys.
     */
    private void loadJobs() {
        HashMap<Integer, Job> tJobById = new HashMap<>();
        Type tParamsType = TypeToken.getParameterized(HashMap.class, String.class, String.class).getType();
        JobFactory tFactory = new JobFactory();
        Cursor cursor = mDatabase.rawQuery(DBModuleTableHelper.JobTable.QUERY, null);
        DBModuleTableHelper.JobTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            try {
                Job tJob = tFactory.getJob(cursor.getInt(DBModuleTableHelper.JobTable.columnType));
                tJob.id = cursor.getInt(DBModuleTableHelper.JobTable.columnId);
                tJob.name = cursor.getString(DBModuleTableHelper.JobTable.columnName);
                tJob.type = cursor.getInt(DBModuleTableHelper.JobTable.columnType);
                tJob.visibility = cursor.getInt(DBModuleTableHelper.JobTable.columnVisibility);
                tJob.viewOrder = cursor.getInt(DBModuleTableHelper.JobTable.columnViewOrder);
                String tParams = cursor.getString(DBModuleTableHelper.JobTable.columnParameters);
                if (tParams != null) {
                    HashMap<String, String> tHash = JSONUtils.fromJson(tParams, tParamsType);
                    tJob.parameterHash.putAll(tHash);
                }
                tJobById.put(tJob.id, tJob);
            } catch (Exception e) {
                Logger.e("Job load error:" + e);
            }
        }
        cursor.close();

        cursor = mDatabase.rawQuery(DBModuleTableHelper.JobsTable.QUERY, null);
        DBModuleTableHelper.JobsTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            Jobs<Job> tJobs = new Jobs<>();
            tJobs.id = cursor.getInt(DBModuleTableHelper.JobsTable.columnId);
            tJobs.name = cursor.getString(DBModuleTableHelper.JobsTable.columnName);
            tJobs.visibility = cursor.getInt(DBModuleTableHelper.JobsTable.columnVisibility);
            tJobs.viewOrder = cursor.getInt(DBModuleTableHelper.JobsTable.columnViewOrder);
            tJobs.jobs = new ArrayList<>();
            String tValue = cursor.getString(DBModuleTableHelper.JobsTable.columnValue);
            if (tValue != null) {
                for (String tJobId : tValue.split(",")) {
                    if (tJobId.trim().isEmpty()) {
                        continue;
                    }
                    Job tJob = tJobById.get(Integer.valueOf(tJobId.trim()));
                    if (tJob != null) {
                        tJobs.jobs.add(tJob);
                    }
                }
            }
            hashJobs.put(tJobs.id, tJobs);
        }
        cursor.close();
    }

    /**
     * A scenario device's ParentId is its scenario; devices are grouped by their location.
     */
    private void loadScenarios() {
        Cursor cursor = mDatabase.rawQuery(DBModuleTableHelper.ScenarioTable.QUERY, null);
        DBModuleTableHelper.ScenarioTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            ScenarioModel tScenario = new ScenarioModel();
            tScenario.id = cursor.getInt(DBModuleTableHelper.ScenarioTable.columnScenarioId);
            tScenario.name = cursor.getString(DBModuleTableHelper.ScenarioTable.columnScenarioName);
            tScenario.icon = cursor.getInt(DBModuleTableHelper.ScenarioTable.columnScenarioIcon);
            tScenario.visibility = cursor.getInt(DBModuleTableHelper.ScenarioTable.columnScenarioVisibility);
            tScenario.langID = cursor.getInt(DBModuleTableHelper.ScenarioTable.columnScenarioLangId);
            tScenario.viewOrder = cursor.getInt(DBModuleTableHelper.ScenarioTable.columnScenarioViewOrder);
            tScenario.authLevel = cursor.getInt(DBModuleTableHelper.ScenarioTable.columnScenarioAuthLevel);
            tScenario.propertyType = cursor.getInt(DBModuleTableHelper.ScenarioTable.columnScenarioPropertyType);
            hashScenarios.put(tScenario.id, tScenario);
        }
        cursor.close();

        cursor = mDatabase.rawQuery(DBModuleTableHelper.ScenarioDevicesTable.QUERY, null);
        DBModuleTableHelper.ScenarioDevicesTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            ScenarioDevicesModel tItem = new ScenarioDevicesModel();
            tItem.id = cursor.getInt(DBModuleTableHelper.ScenarioDevicesTable.columnScenarioDeviceId);
            tItem.parentId = cursor.getInt(DBModuleTableHelper.ScenarioDevicesTable.columnParentId);
            tItem.active = cursor.getInt(DBModuleTableHelper.ScenarioDevicesTable.columnScenarioDeviceActive);
            tItem.deviceId = cursor.getInt(DBModuleTableHelper.ScenarioDevicesTable.columnDeviceId);
            tItem.deviceActionType = cursor.getInt(DBModuleTableHelper.ScenarioDevicesTable.columnScenarioDeviceActionType);
            tItem.deviceSetValue = cursor.getString(DBModuleTableHelper.ScenarioDevicesTable.columnScenarioDeviceSetValue);
            tItem.daysToRun = cursor.getString(DBModuleTableHelper.ScenarioDevicesTable.columnScenarioDeviceDaysToRun);
            tItem.actionTime = cursor.getString(DBModuleTableHelper.ScenarioDevicesTable.columnScenarioDeviceActionTime);
            ScenarioModel tScenario = hashScenarios.get(tItem.parentId);
            if (tScenario == null) {
                continue;
            }
            DeviceModel tDevice = deviceHashWithID.get(tItem.deviceId);
            int tLocationId = tDevice != null ? tDevice.locationId : 0;
            ScenarioModel.ScenarioLocation tLocation = tScenario.locations.get(tLocationId);
            if (tLocation == null) {
                tLocation = new ScenarioModel.ScenarioLocation();
                tLocation.Id = tLocationId;
                tScenario.locations.put(tLocationId, tLocation);
            }
            tLocation.devices.add(tItem);
        }
        cursor.close();
    }

    private void loadAllOpenClose() {
        Cursor cursor = mDatabase.rawQuery(DBModuleTableHelper.AllOpenCloseTable.QUERY, null);
        DBModuleTableHelper.AllOpenCloseTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            AllOpenClose tItem = new AllOpenClose();
            tItem.id = cursor.getInt(DBModuleTableHelper.AllOpenCloseTable.columnId);
            tItem.objectType = cursor.getInt(DBModuleTableHelper.AllOpenCloseTable.columnObjectType);
            tItem.locationId = cursor.getInt(DBModuleTableHelper.AllOpenCloseTable.columnLocationId);
            tItem.deviceActionType = cursor.getInt(DBModuleTableHelper.AllOpenCloseTable.columnDeviceActionType);
            tItem.setValue = cursor.getString(DBModuleTableHelper.AllOpenCloseTable.columnSetValue);
            tItem.device = deviceHashWithID.get(cursor.getInt(DBModuleTableHelper.AllOpenCloseTable.columnDeviceId));
            listAllOpenClose.add(tItem);
        }
        cursor.close();
    }

    private void loadUsers() {
        Cursor cursor = mDatabase.rawQuery(DBModuleTableHelper.UsersTable.QUERY, null);
        DBModuleTableHelper.UsersTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            UserModel tUser = new UserModel();
            tUser.id = cursor.getInt(DBModuleTableHelper.UsersTable.columnId);
            tUser.username = cursor.getString(DBModuleTableHelper.UsersTable.columnName);
            tUser.password = cursor.getString(DBModuleTableHelper.UsersTable.columnPassword);
            tUser.mail = cursor.getString(DBModuleTableHelper.UsersTable.columnMail);
            tUser.userType = cursor.getInt(DBModuleTableHelper.UsersTable.columnUserType);
            tUser.AuthLevels = cursor.getInt(DBModuleTableHelper.UsersTable.columnAuthLevel);
            tUser.connectionType = cursor.getString(DBModuleTableHelper.UsersTable.columnConnectionType);
            tUser.connectionToken = cursor.getString(DBModuleTableHelper.UsersTable.columnConnectionToken);
            tUser.connectionStatus = cursor.getInt(DBModuleTableHelper.UsersTable.columnStatus);
            tUser.notification = cursor.getInt(DBModuleTableHelper.UsersTable.columnNotification);
            tUser.lastConnectionTime = cursor.getLong(DBModuleTableHelper.UsersTable.columnLastConnectionTime);
            tUser.maxConnectionLimit = cursor.getInt(DBModuleTableHelper.UsersTable.columnMaxConnectionLimit);
            try {
                String tDetail = cursor.getString(DBModuleTableHelper.UsersTable.columnUserDetail);
                tUser.userDetail = tDetail != null ? JSONUtils.fromJson(tDetail, UserModel.UserDetail.class) : new UserModel.UserDetail();
                String tAuth = cursor.getString(DBModuleTableHelper.UsersTable.columnAuthDetail);
                tUser.authDetail = tAuth != null ? JSONUtils.fromJson(tAuth, UserModel.AuthDetail.class) : new UserModel.AuthDetail();
            } catch (Exception e) {
                Logger.e("User detail error:" + e);
            }
            hashUsers.put(tUser.username, tUser);
        }
        cursor.close();

        cursor = mDatabase.rawQuery(DBModuleTableHelper.SMTPTable.QUERY, null);
        DBModuleTableHelper.SMTPTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            SMTPModel tSMTP = new SMTPModel();
            tSMTP.Id = cursor.getInt(DBModuleTableHelper.SMTPTable.columnId);
            tSMTP.smtpName = cursor.getString(DBModuleTableHelper.SMTPTable.columnSMTPName);
            tSMTP.param = cursor.getString(DBModuleTableHelper.SMTPTable.columnParams);
            hashSMTPHosts.put(tSMTP.Id, tSMTP);
        }
        cursor.close();
    }

    private void loadSettings() {
        Cursor cursor = mDatabase.rawQuery(DBModuleTableHelper.SettingsTable.QUERY, null);
        DBModuleTableHelper.SettingsTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            String tValue = cursor.getString(DBModuleTableHelper.SettingsTable.columnValue);
            if (tValue != null) {
                hashSettings.put(cursor.getString(DBModuleTableHelper.SettingsTable.columnKey), tValue);
            }
        }
        cursor.close();

        cursor = mDatabase.rawQuery(DBModuleTableHelper.LanguagesTable.QUERY, null);
        DBModuleTableHelper.LanguagesTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            int tItemId = cursor.getInt(DBModuleTableHelper.LanguagesTable.columnItemId);
            LanguageModel tLanguage = hashLanguages.get(tItemId);
            if (tLanguage == null) {
                tLanguage = new LanguageModel();
                tLanguage.itemId = tItemId;
                hashLanguages.put(tItemId, tLanguage);
            }
            String tValue = cursor.getString(DBModuleTableHelper.LanguagesTable.columnValue);
            if (tValue != null) {
                tLanguage.values.put(cursor.getString(DBModuleTableHelper.LanguagesTable.columnLanguage), tValue);
            }
        }
        cursor.close();
    }

    /**
     * Returns the stored group device for this object type, location and action, or null.
     */
    public AllOpenClose getAllOpenClose(int aObjectType, int aLocationId, int aActionType) {
        for (AllOpenClose tItem : listAllOpenClose) {
            if (tItem.objectType == aObjectType && tItem.locationId == aLocationId && tItem.deviceActionType == aActionType) {
                return tItem;
            }
        }
        return null;
    }

    public void saveAlarmActivePassive(int aDeviceId, String aValue) {
        saveAttribute(aDeviceId, "Active", aValue);
    }

    public void saveVirtualAlarmStatus(int aDeviceId, String aValue) {
        saveAttribute(aDeviceId, "ReadValue1", aValue);
    }

    private synchronized void saveAttribute(int aDeviceId, String aKey, String aValue) {
        try {
            mDatabase.execSQL("update DevicesAttributes set Value=? where DeviceId=? and Key=?", new Object[]{aValue, aDeviceId, aKey});
        } catch (Exception e) {
            Logger.e("Save attribute error:" + e);
        }
    }

    public void registerUserEditListener(UsersEditListener aListener) {
        if (!mUsersEditListeners.contains(aListener)) {
            mUsersEditListeners.add(aListener);
        }
    }

    /**
     * Captures the generic type List<ServiceItemBase> so Gson can deserialize a JSON array into it.
     */
    class ServiceItemListType extends TypeToken<List<ServiceItemBase>> {
    }
}
