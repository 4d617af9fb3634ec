/*
 * Applies an open, close, read, up, down or stop action to all devices of one object type, either
 * in one location or, for location 0, everywhere. If the database holds a group record for that
 * type, location and action, one group command goes to that record's device. Otherwise each
 * matching device gets its own command, with a pause after each one. Any exception is logged and
 * ends the run, so later devices in the loop are skipped.
 */
package com.zenmevik.modules.jobs.device;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.AllOpenClose;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.device.DeviceModule;
import com.zenmevik.modules.jobs.Job;
import com.zenmevik.modules.jobs.JobParameters;

import java.util.HashMap;

public class AllOpenCloseJob extends Job {

    @Override
    public void execute() throws Exception  {
        super.execute();
        try {
            int tActionType = Integer.parseInt(parameterHash.get(JobParameters.ACTION_TYPE));
            int tLocationID = Integer.parseInt(parameterHash.get(JobParameters.LOCATION_ID));
            int tObjectType = Integer.parseInt(parameterHash.get(JobParameters.OBJECT_TYPE));
            // A group record, when found, replaces the per-device loop. Its codes 20 to 25 equal
            // the action type plus 19; for example STOP 6 sends 25.
            AllOpenClose tAllOpenClose = DBModule.getInstance().getAllOpenClose(tObjectType, tLocationID, tActionType);
            if (tAllOpenClose != null){
                switch (tActionType){
                    case AllOpenCloseJobAction.OPEN:
                        DeviceModule.getInstance().sendAction(tAllOpenClose.device, 20);
                        break;
                    case AllOpenCloseJobAction.CLOSE:
                        DeviceModule.getInstance().sendAction(tAllOpenClose.device, 21);
                        break;
                    case AllOpenCloseJobAction.READ:
                        DeviceModule.getInstance().sendAction(tAllOpenClose.device, 22);
                        break;
                    case AllOpenCloseJobAction.UP:
                        DeviceModule.getInstance().sendAction(tAllOpenClose.device, 23);
                        break;
                    case AllOpenCloseJobAction.DOWN:
                        DeviceModule.getInstance().sendAction(tAllOpenClose.device, 24);
                        break;
                    case AllOpenCloseJobAction.STOP:
                        DeviceModule.getInstance().sendAction(tAllOpenClose.device, 25);
                        break;
                }
            }else{
                // Without a group record, devices come from the object-type index when the
                // location is 0, or from the location's index narrowed by object type.
                HashMap<Integer, DeviceModel> tDevices = null;
                if(tLocationID == 0){ // all location
                    tDevices = DBModule.getInstance().deviceHashWithObjectType.get(tObjectType).dataHash;
                }else{
                    tDevices = DBModule.getInstance().deviceHashWithLocationID.get(tLocationID).dataHash.get(tObjectType).dataHash;
                }
                if(tDevices != null && !tDevices.isEmpty()){
                    int tInterval = getInterval();
                    // Devices are visited in the map's iteration order, not by id. For example,
                    // five devices with the default 100 ms interval take about half a second.
                    for (Integer tDeviceID : tDevices.keySet()){
                        DeviceModel tDeviceModel = tDevices.get(tDeviceID);
                        // object type 4: climate
                        if( tDeviceModel.objectType == 4){
                            // Climate devices take a separate path that reacts only to open and
                            // close.
                            executeClimateDeviceModel(tActionType, tDeviceModel);
                        }else{
                            executeDeviceModel(tActionType, tDeviceModel);
                        }
                        // The pause follows every device, including the last one.
                        Thread.sleep(tInterval);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("Error:" + e);
        }
    }
    /**
     * Per-device codes: OPEN 1, CLOSE 2 and READ 3 pass through unchanged, while UP, DOWN and STOP
     * become 14, 15 and 16, the same codes DeviceJob uses for its direct actions.
     */
    private void executeDeviceModel(int aActionType, DeviceModel aDeviceModel) throws Exception {
        switch (aActionType){
            case AllOpenCloseJobAction.OPEN:
                DeviceModule.getInstance().sendAction(aDeviceModel, 1);
                break;
            case AllOpenCloseJobAction.CLOSE:
                DeviceModule.getInstance().sendAction(aDeviceModel, 2);
                break;
            case AllOpenCloseJobAction.READ:
                DeviceModule.getInstance().sendAction(aDeviceModel, 3);
                break;
            case AllOpenCloseJobAction.UP:
                DeviceModule.getInstance().sendAction(aDeviceModel, 14);
                break;
            case AllOpenCloseJobAction.DOWN:
                DeviceModule.getInstance().sendAction(aDeviceModel, 15);
                break;
            case AllOpenCloseJobAction.STOP:
                DeviceModule.getInstance().sendAction(aDeviceModel, 16);
                break;
        }
    }
    /**
     * Open acts only on property type 2001, and close only on 2002; other property types and
     * actions send nothing. A ValueType attribute of 2 sends SetValue1, or 0 when it is absent,
     * with action code 13. Any other or missing ValueType sends plain code 1 or 2.
     */
    private void executeClimateDeviceModel(int aActionType, DeviceModel aDeviceModel) throws Exception {
        switch (aActionType){
            case AllOpenCloseJobAction.OPEN:
                if(aDeviceModel.propertyType == 2001){
                    int tDeviceValueType = -1;
                    if(aDeviceModel.attributes.get("ValueType") != null){
                        // A non-numeric ValueType or SetValue1 throws NumberFormatException, which
                        // reaches the catch in execute and stops the loop.
                        tDeviceValueType = Integer.parseInt(aDeviceModel.attributes.get("ValueType"));
                    }
                    if(tDeviceValueType == 2){
                        int tSetvalue = 0;
                        if(aDeviceModel.attributes.get("SetValue1") != null){
                            tSetvalue = Integer.parseInt(aDeviceModel.attributes.get("SetValue1"));
                        }
                        DeviceModule.getInstance().sendAction(aDeviceModel.id, tSetvalue, 13);
                    }else{
                        DeviceModule.getInstance().sendAction(aDeviceModel, 1);
                    }
                }
                break;
            case AllOpenCloseJobAction.CLOSE:
                if (aDeviceModel.propertyType == 2002){
                    int tDeviceValueType = -1;
                    if(aDeviceModel.attributes.get("ValueType") != null){
                        tDeviceValueType = Integer.parseInt(aDeviceModel.attributes.get("ValueType"));
                    }
                    if(tDeviceValueType == 2){
                        int tSetvalue = 0;
                        if(aDeviceModel.attributes.get("SetValue1") != null){
                            tSetvalue = Integer.parseInt(aDeviceModel.attributes.get("SetValue1"));
                        }
                        DeviceModule.getInstance().sendAction(aDeviceModel.id, tSetvalue, 13);
                    }else{
                        DeviceModule.getInstance().sendAction(aDeviceModel, 2);
                    }
                }
                break;
        }
    }
    /**
     * Defaults to 100 ms when interval is missing or not an integer, a tenth of ACTemperatureJob's
     * default.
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
