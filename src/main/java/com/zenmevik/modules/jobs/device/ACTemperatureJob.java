/*
 * Steps an air conditioner toward a target temperature. It finds the unit's increase, decrease and
 * current-value sub-devices and reads the current temperature. It then sends one increase or
 * decrease command per degree of difference, pausing for the interval before each command.
 */
package com.zenmevik.modules.jobs.device;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.utils.ConvertUtils;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.device.DeviceModule;
import com.zenmevik.modules.jobs.Job;
import com.zenmevik.modules.jobs.JobParameters;

public class ACTemperatureJob extends Job{

    /**
     * Filled while execute scans the AC's sub-devices, and kept on the instance between calls.
     */
    private DeviceModel increaseDeviceModel;
    private DeviceModel decreaseDeviceModel;
    private DeviceModel valueDeviceModel;

    @Override
    public void execute() throws Exception {
        super.execute();
        try{
            // Only NumberFormatException is caught below; any other exception leaves execute.
            int tDeviceId = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_ID));
            int tDesiredTemperature = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_VALUE));

            DBModule tDBModule = DBModule.getInstance();
            DeviceModel tACDeviceModel = tDBModule.deviceHashWithID.get(tDeviceId);
            for(DeviceModel tDeviceModel : tACDeviceModel.subDevices.values()){
                // 4001: increase, 4002: decrease, 4003: current value
                if(tDeviceModel.propertyType == 4001){
                    increaseDeviceModel = tDeviceModel;
                }else if(tDeviceModel.propertyType == 4002){
                    decreaseDeviceModel = tDeviceModel;
                }else if(tDeviceModel.propertyType == 4003){
                    valueDeviceModel = tDeviceModel;
                }
            }
            if(valueDeviceModel != null){
                String tCurrentValue = valueDeviceModel.attributes.get("ReadValue1");
                if(tCurrentValue != null){
                    // The hex reading is converted and parsed as a double, then truncated toward
                    // zero, so 22.7 counts as 22.
                    tCurrentValue = ConvertUtils.makeHexToInt(tCurrentValue);
                    int tCurrentTemperature = (int)Double.parseDouble(tCurrentValue);
                    if (tCurrentTemperature == tDesiredTemperature){
                        return;
                    }
                    // Both step sub-devices must exist before any command is sent.
                    if(decreaseDeviceModel == null || increaseDeviceModel == null){
                        return;
                    }
                    if (tCurrentTemperature > tDesiredTemperature){
                        // For example, a current reading of 26 and a target of 22 send four
                        // decrease steps, which take about four intervals.
                        int tDifferent = tCurrentTemperature - tDesiredTemperature;
                        setACTemp(decreaseDeviceModel.id, tDifferent);
                    }else if(tCurrentTemperature < tDesiredTemperature){
                        int tDifferent = tDesiredTemperature - tCurrentTemperature;
                        setACTemp(increaseDeviceModel.id, tDifferent);
                    }
                }
            }

        }catch (NumberFormatException e){
            Logger.e("Error :" + e);
        }
    }

    // Sends one step command per degree of difference
    private void setACTemp(int aDeviceID, int aCount) throws Exception {
        int tInterval = getInterval();
        for (int i = 0; i< aCount; i++){
            Thread.sleep(tInterval);
            // Every step sends the same action code 13 with a value of 0.
            DeviceModule.getInstance().sendAction(aDeviceID, 0, 13);
        }
    }

    /**
     * Defaults to 1000 ms when interval is missing or not an integer.
     */
    private int getInterval(){
        int tInterval = 1000;
        try{
            String tIntervalStr = parameterHash.get(JobParameters.INTERVAL);
            tInterval = Integer.parseInt(tIntervalStr);
        }catch(Exception e){

        }
        return tInterval;
    }
}
