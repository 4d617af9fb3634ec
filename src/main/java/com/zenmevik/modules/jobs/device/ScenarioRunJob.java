/*
 * Runs a stored scenario. After the base delay it looks up the scenario by id, then goes location
 * by location and sends each listed device its stored value and action type, pausing after each
 * device it sends to.
 */
package com.zenmevik.modules.jobs.device;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.ScenarioDevicesModel;
import com.zenmevik.commonlibrary.models.ScenarioModel;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.device.DeviceModule;
import com.zenmevik.modules.jobs.Job;
import com.zenmevik.modules.jobs.JobParameters;

public class ScenarioRunJob extends Job {
    @Override
    public void execute() throws Exception {
        super.execute();
        // There is no catch in this method: a missing or non-numeric scenarioId throws out of
        // execute before any command is sent, and the executor logs it.
        int tScenarioID = Integer.parseInt(parameterHash.get(JobParameters.SCENARIO_ID));
        DBModule tDBModule = DBModule.getInstance();
        ScenarioModel tScenarioModel = tDBModule.hashScenarios.get(tScenarioID);
        // An unknown scenario id sends nothing.
        if (tScenarioModel != null){
            int tInterval = getInterval();
            for(ScenarioModel.ScenarioLocation tScenarioLocation : tScenarioModel.locations.values()){
                for(ScenarioDevicesModel tScenarioDevicesModel : tScenarioLocation.devices){
                    DeviceModel tDeviceModel = tDBModule.deviceHashWithID.get(tScenarioDevicesModel.deviceId);
                    // Devices absent from the cache are skipped without a pause.
                    if(tDeviceModel != null){
                        int tValue = Integer.valueOf(tScenarioDevicesModel.deviceSetValue);
                        int tActionType = tScenarioDevicesModel.deviceActionType;
                        DeviceModule.getInstance().sendAction(tDeviceModel.id, tValue, tActionType);
                        Thread.sleep(tInterval);
                    }

                }
            }
        }
    }

    /**
     * Defaults to 100 ms when interval is missing or not an integer.
     */
    private int getInterval(){
        int tInterval = 100;
        try{
            String tIntervalStr = parameterHash.get(JobParameters.INTERVAL);
            tInterval = Integer.parseInt(tIntervalStr);
        }catch(Exception e){

        }
        return tInterval;
    }
}
