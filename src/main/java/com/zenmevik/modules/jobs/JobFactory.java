/*
 * Maps a numeric job type to a new, empty job instance, which the caller must fill with parameters
 * before it is executed.
 */
package com.zenmevik.modules.jobs;

import com.zenmevik.modules.jobs.alarm.AlarmJob;
import com.zenmevik.modules.jobs.command.CommandJob;
import com.zenmevik.modules.jobs.device.ACTemperatureJob;
import com.zenmevik.modules.jobs.device.AllOpenCloseJob;
import com.zenmevik.modules.jobs.device.DeviceJob;
import com.zenmevik.modules.jobs.device.ScenarioRunJob;
import com.zenmevik.modules.jobs.logic.LogicJob;

public class JobFactory {
    public Job getJob(int aType) throws Exception {
        Job tJob;
        // Types 1 to 7 select device, command, alarm, logic, group open/close, scenario and AC
        // temperature jobs; for example 5 yields an AllOpenCloseJob.
        switch (aType){
            case 1:
                tJob = new DeviceJob();
                break;
            case 2:
                tJob = new CommandJob();
                break;
            case 3:
                tJob = new AlarmJob();
                break;
            case 4:
                tJob = new LogicJob();
                break;
            case 5:
                tJob = new AllOpenCloseJob();
                break;
            case 6:
                tJob = new ScenarioRunJob();
                break;
            case 7:
                tJob = new ACTemperatureJob();
                break;
            default:
                // Any other type, including 0 or a negative value, throws with the rejected type
                // in the message.
                throw new Exception("Not generate job type.. type : " + aType);
        }
        return tJob;
    }
}
