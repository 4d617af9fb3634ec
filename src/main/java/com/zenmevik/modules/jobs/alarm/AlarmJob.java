/*
 * Alarm job that, after the base delay, reads its action type and device id and logs the device.
 */
package com.zenmevik.modules.jobs.alarm;

import com.orhanobut.logger.Logger;
import com.zenmevik.modules.jobs.Job;
import com.zenmevik.modules.jobs.JobParameters;

public class AlarmJob extends  Job {

    @Override
    public void execute() throws Exception{
        super.execute();
        try{
            // A missing or non-numeric actionType or deviceId makes parseInt throw
            // NumberFormatException, which the catch below logs instead of passing it to the
            // executor.
            int tActionType = Integer.parseInt(parameterHash.get(JobParameters.ACTION_TYPE));
            int tDeviceId = Integer.parseInt(parameterHash.get(JobParameters.DEVICE_ID));
            Logger.i("execute alarm job id: " + tDeviceId + "  viewOrder:" + viewOrder);
            // Action types outside 1 to 4 match no case.
            switch(tActionType){
                case AlarmJobAction.ACTIVATE:
                    break;
                case AlarmJobAction.DEACTIVATE:
                    break;
                case AlarmJobAction.OBJECT_SET_ACTIVE:
                    break;
                case AlarmJobAction.OBJECT_SET_PASSIVE:
                    break;
            }
        }catch (Exception e){
            Logger.e("Error: Execute Device Job -> e:" + e);
        }
    }
}
