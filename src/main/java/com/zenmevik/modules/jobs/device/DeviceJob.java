/*
 * Runs one action on one device. After the base delay it reads the action type and device id, then
 * maps the action to a command code for DeviceModule; for URL triggering it instead sends a
 * request to the device's stored address. Any exception, including a missing or non-numeric
 * parameter, is logged and ends the job.
 */
package com.zenmevik.modules.jobs.device;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.device.DeviceModule;
import com.zenmevik.modules.jobs.Job;
import com.zenmevik.modules.jobs.JobParameters;

public class DeviceJob extends Job {
    @Override
    public void execute() throws Exception {
        super.execute();
        try {
            int tActionType = Integer.parseInt(parameterHash.get(JobParameters.ACTION_TYPE));
            int tDeviceId = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_ID));
            Logger.i("execute device job: id: " + tDeviceId + " type: " + tActionType);
            // Action types outside 1 to 11 match no case and send nothing.
            switch (tActionType) {
                case DeviceJobAction.OPEN:
                    // Open and close send their code without a value. Most cases below parse
                    // deviceValue directly, so it must be present and numeric there.
                    DeviceModule.getInstance().sendAction(tDeviceId, 1);
                    break;
                case DeviceJobAction.CLOSE:
                    DeviceModule.getInstance().sendAction(tDeviceId, 2);
                    break;
                case DeviceJobAction.READ:{
                    int tValue = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_VALUE));
                    DeviceModule.getInstance().sendAction(tDeviceId, tValue, 3);
                    break;
                }
                case DeviceJobAction.SEND_VALUE_PERCENTAGE:{
                    int tValue = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_VALUE));
                    DeviceModule.getInstance().sendAction(tDeviceId, tValue, 4);
                    break;
                }
                // Here the value goes through getDeviceValue, so a missing or bad deviceValue
                // sends 0 instead of aborting the job. Code 13 is the same code AllOpenCloseJob
                // uses for climate set values.
                case DeviceJobAction.SEND_VALUE_CLIMATE_PROCESS:
                    DeviceModule.getInstance().sendAction(tDeviceId, getDeviceValue(), 13);
                    break;
                // From here on the code is the action type plus 8, so actions 6 to 10 become codes
                // 14 to 18; for example STEP_UP 9 sends 17.
                case DeviceJobAction.UP:{
                    int tValue = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_VALUE));
                    DeviceModule.getInstance().sendAction(tDeviceId, tValue, 14);
                    break;
                }
                case DeviceJobAction.DOWN:{
                    int tValue = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_VALUE));
                    DeviceModule.getInstance().sendAction(tDeviceId, tValue, 15);
                    break;
                }
                case DeviceJobAction.STOP:{
                    int tValue = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_VALUE));
                    DeviceModule.getInstance().sendAction(tDeviceId, tValue, 16);
                    break;
                }
                case DeviceJobAction.STEP_UP:{
                    int tValue = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_VALUE));
                    DeviceModule.getInstance().sendAction(tDeviceId, tValue, 17);
                    break;
                }
                case DeviceJobAction.STEP_DOWN:{
                    int tValue = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_VALUE));
                    DeviceModule.getInstance().sendAction(tDeviceId, tValue, 18);
                    break;
                }
                case DeviceJobAction.TRIGGER_URL:{
                    DBModule tDBModule = DBModule.getInstance();
                    // The URL comes from the device's UrlAddress attribute in the database cache,
                    // not from the job parameters.
                    DeviceModel tDeviceModel =  tDBModule.deviceHashWithID.get(tDeviceId);
                    String tURL = tDeviceModel.attributes.get("UrlAddress");
                    DeviceModule.getInstance().sendURLRequest(tURL);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e("Error: Execute Device Job -> e:" + e);
        }
    }

    /**
     * Returns 0 when deviceValue is absent or not an integer; parse errors are logged.
     */
    private int getDeviceValue(){
        int tDeviceValue = 0;
        try{
            String tValue = parameterHash.get(JobParameters.DEVICE_VALUE);
            if(tValue != null){
                tDeviceValue = Integer.parseInt(tValue);
            }
        }catch (Exception e){
            Logger.e("Error:" + e);
        }
        return tDeviceValue;
    }
}
