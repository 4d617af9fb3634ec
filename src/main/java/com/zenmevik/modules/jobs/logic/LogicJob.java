/*
 * Runs one logic step: it reads a device id and two attribute key names from the job parameters,
 * finds that device in the database module's device map, and hands the address and value stored
 * under those keys, with the device model, to the virtual device module's onTrigger.
 */
package com.zenmevik.modules.jobs.logic;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.device.virtual.VirtualDeviceModule;
import com.zenmevik.modules.jobs.Job;

public class LogicJob extends Job {
    @Override
    public void execute() throws Exception {
        super.execute();
        String actionValue;
        String actionAddress;

        Logger.i("Execute logic job");
        String logicAddressKey = parameterHash.get("logic_address_key");
        String logicValueKey = parameterHash.get("logic_value_key");


        // A missing or non-numeric deviceId makes parseInt throw NumberFormatException, which
        // propagates out of execute.
        int virtualDeviceID = Integer.parseInt(parameterHash.get("deviceId"));

        DBModule.getInstance();
        DeviceModel model = DBModule.deviceHashWithID.get(virtualDeviceID);
        if (model == null) {
            Logger.w("Logic job: no device with id " + virtualDeviceID);
            return;
        }

        actionAddress = model.attributes.get(logicAddressKey);
        actionValue = model.attributes.get(logicValueKey);

        VirtualDeviceModule.getInstance().onTrigger(actionAddress, actionValue, model);

    }
}
