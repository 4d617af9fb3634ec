/*
 * Builds the request objects sent to the server. Most methods create a new
 * BaseRequestContainerModel and fill its meta with a numeric requestType, subscription flags or
 * both, and set data only when the request has a body. The open/close builders return a bare
 * AllOpenCloseRequestModel instead. The singleton keeps no state between calls, so the methods can
 * be called in any order and each returned model belongs to the caller. The login builder reads
 * UserSettings.currentUser, so that user must be set before it is called.
 */
package com.zenmevik.mobile.helper;

import com.zenmevik.core.enums.SubscriptionFlags;
import com.zenmevik.core.models.BaseRequestContainerModel;
import com.zenmevik.core.requests.models.AlarmProcessRequestModel;
import com.zenmevik.core.requests.models.AllOpenCloseRequestModel;
import com.zenmevik.core.requests.models.LoginRequestModel;
import com.zenmevik.core.requests.models.ScenarioRequestModel;
import com.zenmevik.mobile.UserSettings;

import java.util.ArrayList;

public class RequestHelper {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RequestHelper instance = null;

    private RequestHelper()
    {

    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static RequestHelper getInstance()
    {
        if(instance == null)
            instance = new RequestHelper();

        return instance;
    }

    /**
     * Stores the given data and meta references directly on the new container, so changes made
     * later to the passed Meta object show up in the returned model.
     */
    public <T> BaseRequestContainerModel<T> getBaseRequestContainerModel(T data, BaseRequestContainerModel.Meta metaData)
    {
        BaseRequestContainerModel<T> requestModel = new BaseRequestContainerModel<>();
        requestModel.data = data;
        requestModel.meta = metaData;

        return requestModel;
    }

    /**
     * Sets only flags: requestType is never assigned and data stays null. Both filters are sent
     * enabled through the two-argument Flag constructor.
     */
    public BaseRequestContainerModel getFlags() {
        BaseRequestContainerModel requestModel = new BaseRequestContainerModel();
        requestModel.meta = new BaseRequestContainerModel.Meta();
        requestModel.meta.flags = new ArrayList<>();
        requestModel.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.SCHEDULE_FILTER.getFlagID(), true));
        requestModel.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.USER_FILTER.getFlagID(), true));

        return requestModel;
    }

    public BaseRequestContainerModel getDoorBellStatusRequestModel()
    {
        BaseRequestContainerModel requestModel =
                new BaseRequestContainerModel();
        requestModel.meta = new BaseRequestContainerModel.Meta();
        // Doorbell status request
        requestModel.meta.requestType = 19;

        return requestModel;
    }

    public BaseRequestContainerModel getRegisterMessageRequestModel()
    {
        BaseRequestContainerModel requestModel =
                new BaseRequestContainerModel();
        requestModel.meta = new BaseRequestContainerModel.Meta();
        // Message module registration request
        requestModel.meta.requestType = 58;
        requestModel.meta.flags = new ArrayList<>();
        // Uses the three-argument Flag constructor with a trailing 0. getFlags uses the
        // two-argument form instead.
        requestModel.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_MESSAGE_MODULE.getFlagID(), true, 0));

        return requestModel;
    }

    public BaseRequestContainerModel getRegisterAlarmRequestModel(){
        BaseRequestContainerModel requestModel =
                new BaseRequestContainerModel();
        requestModel.meta = new BaseRequestContainerModel.Meta();
        // Alarm module registration request
        requestModel.meta.requestType = 36;
        requestModel.meta.flags = new ArrayList<>();
        requestModel.meta.flags.add(new SubscriptionFlags.Flag(SubscriptionFlags.FEEDBACK_ALARM.getFlagID(), true, 0));

        return requestModel;
    }

    public BaseRequestContainerModel getLoginRequestModel()
    {
        BaseRequestContainerModel<LoginRequestModel> requestModel = new BaseRequestContainerModel<>();
        requestModel.data = new LoginRequestModel();
        // If UserSettings.currentUser is null, this line throws NullPointerException, so a user
        // must be set before building a login.
        requestModel.data.userName = UserSettings.currentUser.username;
        requestModel.data.password = UserSettings.currentUser.password;
        requestModel.meta = new BaseRequestContainerModel.Meta();
        // Login request
        requestModel.meta.requestType = 500;

        return requestModel;
    }

    /**
     * Turns id and objectType into strings by concatenation and picks the action code from the
     * object type. For example, objectType 2 or 3 gives "4", and objectType 1 gives "1".
     */
    public AllOpenCloseRequestModel getAllOpenRequestModel(int id, int objectType) {
        AllOpenCloseRequestModel requestModel = new AllOpenCloseRequestModel();
        requestModel.id = "" + id;
        requestModel.objectType = "" + objectType;

        // Object types 2 and 3 use the security variant of the command
        if (objectType != 2 && objectType != 3) {
            requestModel.actionType = "1";
        } else {
            requestModel.actionType = "4";
        }

        return requestModel;
    }

    /**
     * Mirrors getAllOpenRequestModel with the close codes. Object types 2 and 3 give "5", and any
     * other type gives "2".
     */
    public AllOpenCloseRequestModel getAllCloseRequestModel(int id, int objectType) {
        AllOpenCloseRequestModel requestModel = new AllOpenCloseRequestModel();
        requestModel.id = "" + id;
        requestModel.objectType = "" + objectType;

        // Object types 2 and 3 use the security variant of the command
        if (objectType != 2 && objectType != 3) {
            requestModel.actionType = "2";
        } else {
            requestModel.actionType = "5";
        }

        return requestModel;
    }

    public BaseRequestContainerModel getRunScenarioRequestModel(int id) {
        BaseRequestContainerModel<ScenarioRequestModel> requestModel = new BaseRequestContainerModel<>();
        requestModel.data = new ScenarioRequestModel();
        requestModel.data.actionType = String.valueOf("id");
        requestModel.data.id = String.valueOf(id);

        requestModel.meta = new BaseRequestContainerModel.Meta();
        // Run scenario request
        requestModel.meta.requestType = 21;

        return requestModel;
    }

    public BaseRequestContainerModel getForceAlarmActiveRequestModel(int id) {
        // The raw constructor is assigned to a typed variable. The action code is the fixed string
        // "5" and the id is sent as its decimal string.
        BaseRequestContainerModel<AlarmProcessRequestModel> requestModel = new BaseRequestContainerModel();
        requestModel.data = new AlarmProcessRequestModel();
        requestModel.data.id = String.valueOf(id);
        requestModel.data.actionType = String.valueOf(5);

        requestModel.meta = new BaseRequestContainerModel.Meta();
        // Force alarm active request
        requestModel.meta.requestType = 35;

        return requestModel;
    }
}
