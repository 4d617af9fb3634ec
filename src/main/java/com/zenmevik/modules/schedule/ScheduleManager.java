package com.zenmevik.modules.schedule;

import com.zenmevik.modules.time.TriggerController;

import java.util.concurrent.ConcurrentHashMap;

public class ScheduleManager {

    private static ScheduleManager manager = null;

    private static ConcurrentHashMap<Integer, Schedule> poolSchedule;

    private ScheduleManager() {

    }

    public static ScheduleManager getInstance() {
        if (manager == null) {
            manager = new ScheduleManager();
        }
        return manager;
    }

    /**
     * Replaces the pool and registers every schedule before the controller starts. The pool must
     * be set here before add or remove are called.
     */
    public void init(ConcurrentHashMap<Integer, Schedule> arrSchedule) {
        poolSchedule = arrSchedule;
        for (Schedule schedule : poolSchedule.values()) {
            TriggerController.getInstance().addSchedule(schedule);
        }
        TriggerController.getInstance().init();
    }

    public void add(int scheduleId) {
        ISchedule schedule = poolSchedule.get(scheduleId);
        // Ids not in the pool are ignored silently.
        if (schedule != null) {
            TriggerController.getInstance().addSchedule(schedule);
        }
    }

    public void remove(int scheduleId) {
        Schedule schedule = poolSchedule.get(scheduleId);
        if (schedule != null) {
            TriggerController.getInstance().removeSchedule(schedule);
        }
    }
}
