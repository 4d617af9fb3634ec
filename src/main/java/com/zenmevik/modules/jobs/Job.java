/*
 * Base job holding an id, a type and a string parameter map. Its execute only waits out the
 * optional jobDelay, which each subclass triggers through super.execute() before doing its own
 * work.
 */
package com.zenmevik.modules.jobs;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class Job implements IJob {
    public int id;
    public String name;
    public int type; // 1: Device, 2: Command
    public int visibility;
    public HashMap<String, String> parameterHash = new HashMap<>();
    public int viewOrder;

    @Override
    public void execute() throws Exception  {
        waitDelayTime();
    }

    /**
     * Sleeps on the calling thread for the delay in milliseconds; an interruption is logged and
     * the job then continues.
     */
    protected void waitDelayTime(){
        try{
            int tDelayTime = getDelayTime();
            if (tDelayTime > 0){
                Thread.sleep(tDelayTime);
            }
        }catch (Exception e){
            Logger.e("Error:"  +e);
        }
    }

    /**
     * Returns 0 when jobDelay is absent or not an integer; for example 1500 gives a 1500 ms wait.
     */
    protected int getDelayTime(){
        int tDelayTime = 0;
        try{
            String tTime = parameterHash.get(JobParameters.JOB_DELAY);
            if(tTime != null){
                tDelayTime = Integer.parseInt(tTime);
            }
        }catch (Exception e){
            Logger.e("Error:" + e);
        }
        return tDelayTime;
    }
}
