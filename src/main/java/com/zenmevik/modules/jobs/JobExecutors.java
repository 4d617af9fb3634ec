/*
 * Lazily created singleton that runs jobs on a cached thread pool, one submitted task per job.
 * Jobs in a group therefore run concurrently, and each job's delay counts from its own submission
 * rather than from the end of the previous job.
 */
package com.zenmevik.modules.jobs;

import com.orhanobut.logger.Logger;
import com.zenmevik.core.runnables.RunnableSingleModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobExecutors {
    private ExecutorService jobExecutorService;
    private static JobExecutors mInstance = null;

    private JobExecutors(){
        jobExecutorService = Executors.newCachedThreadPool();
    }
    public static JobExecutors getInstance(){
        if( mInstance == null){
            mInstance = new JobExecutors();
        }
        return mInstance;
    }

    /**
     * A null group, a null list or an empty list submits nothing.
     */
    public  <T extends Job> void execute(Jobs<T> aJobs){
        if( aJobs != null && aJobs.jobs != null && aJobs.jobs.size() > 0){
            for(T tJob : aJobs.jobs){
                execute(tJob);
            }
        }

    }
    public  <T extends Job> void execute(T aJob){
        jobExecutorService.execute(new RunnableSingleModel<T>(aJob) {
            @Override
            public void run() {
                try{
                    // Exceptions from the job are logged here, so a failing job does not reach the
                    // pool.
                    model.execute();
                }catch (Exception e){
                    Logger.e("Error:"  + e);
                }

            }
        });
    }
}
