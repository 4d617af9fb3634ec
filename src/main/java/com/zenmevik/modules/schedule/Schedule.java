/*
 * A schedule is a trigger target whose public fields are filled from the database by
 * ScheduleManager.readSchedules. When it fires, it logs its id and, only if active, hands its job
 * group to the shared JobExecutors.
 */
package com.zenmevik.modules.schedule;

import com.orhanobut.logger.Logger;
import com.zenmevik.modules.jobs.Job;
import com.zenmevik.modules.jobs.JobExecutors;
import com.zenmevik.modules.jobs.Jobs;
import com.zenmevik.modules.time.Triggers;

public class Schedule<T extends Job> implements ISchedule {

    public int id;

    public String name;

    public String value;

    public int viewOrder;

    public int visibility;

    public Triggers triggers;

    public Jobs<T> jobs;

    public boolean isActive;

    @Override
    public void onTrigger() {
        Logger.i("Trigger id :" + id);
        // An inactive schedule still logs the trigger but runs nothing. Activity is checked on
        // every fire, so toggling isActive needs no re-registration.
        if (isActive) {
            JobExecutors.getInstance().execute(jobs);
        }
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public Triggers getTriggers() {
        return this.triggers;
    }
}
