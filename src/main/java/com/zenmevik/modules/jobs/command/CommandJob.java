/*
 * After the base delay, sends the commandLine parameter through the Telnet controller singleton.
 * Without that parameter it does nothing, and send errors propagate to the executor's log.
 */
package com.zenmevik.modules.jobs.command;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.utils.TelnetController;
import com.zenmevik.modules.jobs.Job;
import com.zenmevik.modules.jobs.JobParameters;

public class CommandJob extends Job {
    @Override
    public void execute() throws Exception  {
        super.execute();
        String tCommand = parameterHash.get(JobParameters.COMMAND_LINE);
        if(tCommand != null){
            Logger.i("CommandJob : send shell command line --> command :" + tCommand);
            TelnetController.getInstance().sendCommand(tCommand);
        }
    }
}
