/*
 * Runs a once-a-minute clock that fires registered schedules whose trigger keys match the current
 * time. addSchedule files each schedule, once per id, into one of six static key-to-list maps
 * chosen by its trigger type, and removeSchedule takes it out of the same lists. init starts the
 * tick: every 60 seconds it reads the clock once, builds one key per map from the current minute,
 * hour, day, weekday and month, and looks each key up. Each found schedule that is active and
 * inside its start and stop window is handed to a thread pool that calls its onTrigger.
 */
package com.zenmevik.modules.time;

import com.orhanobut.logger.Logger;
import com.zenmevik.core.runnables.RunnableSingleModel;
import com.zenmevik.modules.general.Utilities;
import com.zenmevik.modules.schedule.ISchedule;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Triggers caster and controller
 */
public class TriggerController {

    /**
     * Created by the first getInstance call and held statically, so every caller shares one
     * controller and its two executors.
     */
    private static TriggerController manager = null;
    /**
     * One thread runs the per-minute tick, so two ticks never run at the same time.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * A cached pool runs the onTrigger callbacks, so a slow callback holds up neither the tick
     * thread nor the other schedules of the same minute.
     */
    private ExecutorService triggerExecutorService;

    /**
     * Holds every added schedule, keyed by getId. It is used to refuse a second add of the same id
     * and to decide whether removeSchedule has anything to undo.
     */
    private static ConcurrentHashMap<Integer, ISchedule> schedulePools;
    /**
     * Holds type 6 schedules, keyed by each TriggerPoint's getPoint(). The tick looks them up with
     * the key from Utilities.getTriggerPoint(dayOfWeek, hour, minute), so the two must give equal
     * strings for the same time.
     */
    private static ConcurrentHashMap<String, List<ISchedule>> triggerPools;
    /**
     * Holds type 1 schedules, keyed by the repeat point built from the minute alone, so each list
     * here is matched once every hour.
     */
    private static ConcurrentHashMap<String, List<ISchedule>> triggerRepeatHourlyPools;
    /**
     * Holds type 2 schedules, keyed by minute and hour, so each list is matched once a day.
     */
    private static ConcurrentHashMap<String, List<ISchedule>> triggerRepeatDailyPools;
    /**
     * Holds type 3 schedules, keyed by minute, hour and Calendar day of week (1 = Sunday), so each
     * list is matched once a week.
     */
    private static ConcurrentHashMap<String, List<ISchedule>> triggerRepeatWeeklyPools;
    /**
     * Holds type 4 schedules, keyed by minute, hour and day of month, so each list is matched once
     * a month, and never in a month without that day, such as day 31 in April.
     */
    private static ConcurrentHashMap<String, List<ISchedule>> triggerRepeatMonthlyPools;
    /**
     * Holds type 5 schedules, keyed by minute, hour, day of month and month, in that order.
     */
    private static ConcurrentHashMap<String, List<ISchedule>> triggerRepeatYearlyPools;

    static {
        // The maps are created at class load, so schedules can be added before init runs, and they
        // fire from its first tick.
        schedulePools = new ConcurrentHashMap<>();
        triggerPools = new ConcurrentHashMap<>();
        triggerRepeatHourlyPools = new ConcurrentHashMap<>();
        triggerRepeatDailyPools = new ConcurrentHashMap<>();
        triggerRepeatWeeklyPools = new ConcurrentHashMap<>();
        triggerRepeatMonthlyPools = new ConcurrentHashMap<>();
        triggerRepeatYearlyPools = new ConcurrentHashMap<>();
    }

    private TriggerController() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        triggerExecutorService = Executors.newCachedThreadPool();
    }

    /**
     * The constructor is private, so this is the only way to get a controller: the first call
     * creates it and every later call returns that same object.
     */
    public static TriggerController getInstance() {
        if (manager == null) {
            manager = new TriggerController();
        }

        return manager;
    }

    /**
     * Start
     */
    public void init() {
        // Create Scheduled Executor, running once in 1 minute (60 seconds)
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            // Each call to init schedules another copy of this task, so calling init twice makes
            // every matching schedule fire twice per minute. The first run waits getDelayTime()
            // seconds, and later runs follow every 60 seconds.
            @Override
            public void run() {
                // The clock is read once and this one Calendar is passed down, so every key and
                // the start/stop check below see the same instant even if the tick crosses a
                // minute change.
                Calendar calendar = Calendar.getInstance();
                // A. DATE
                // 1. YEAR: YYYY
                int year = calendar.get(Calendar.YEAR);
                // 2. MONTH: 1 - 12
                int month = calendar.get(Calendar.MONTH) + 1;
                // 3. DAY OF MONTH: 1 - 31
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // B. TIME
                // 1. DAY OF WEEK: 1 - 7 (Sunday - Saturday)
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // 2. HOUR: 24 FORMAT (0 - 23)
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // 3. MINUTE: 0 - 59
                int minute = calendar.get(Calendar.MINUTE);
                // 4. SECOND: 0 - 59
                int second = calendar.get(Calendar.SECOND);
                // 5. MILLI_SECOND: 0 - 999
                int milliSecond = calendar.get(Calendar.MILLISECOND);

                Logger.i("Trigger Point  : " + day + ":" + month + ":" + year + " -> " + dayOfWeek + ":" + hour + ":" + minute + ":" + second + ":" + milliSecond);
                // A. TRIGGER POINTS
                String triggerPoint = Utilities.getTriggerPoint(dayOfWeek, hour, minute);
                // A schedule sits only in the map of its type, so of these six lookups only the
                // one for its own map can find it.
                executeTriggerPoints(calendar, triggerPoint);
                // B. REPEATED TRIGGER POINTS
                // B1. HOURLY
                String triggerRepeatHourlyPoint = Utilities.getRepeatPoint(minute);
                // Example: at 14:05 on day of month 9 in month 3, on a Tuesday (DAY_OF_WEEK 3),
                // the keys come from (5), (5, 14), (5, 14, 3), (5, 14, 9) and (5, 14, 9, 3). A
                // daily schedule stored with minute 5 and hour 14 matches, while one with hour 15
                // waits an hour.
                executeTriggerRepeatHourlyPoints(calendar, triggerRepeatHourlyPoint);
                // B2. DAILY
                String triggerRepeatDailyPoint = Utilities.getRepeatPoint(minute, hour);
                executeTriggerRepeatDailyPoints(calendar, triggerRepeatDailyPoint);
                // B3. WEEKLY
                String triggerRepeatWeeklyPoint = Utilities.getRepeatPoint(minute, hour, dayOfWeek);
                // The weekly key uses the same three-int overload as the monthly one; the two
                // never clash because they are looked up in different maps.
                executeTriggerRepeatWeeklyPoints(calendar, triggerRepeatWeeklyPoint);
                // B4. MONTHLY
                String triggerRepeatMonthly = Utilities.getRepeatPoint(minute, hour, day);
                executeTriggerRepeatMonthlyPoints(calendar, triggerRepeatMonthly);
                // B5. YEARLY
                String triggerRepeatYearly = Utilities.getRepeatPoint(minute, hour, day, month);
                // Yearly repeat points must build their key in this order, minute, hour, day,
                // month, to be found here.
                executeTriggerRepeatYearlyPoints(calendar, triggerRepeatYearly);
            }

            // All six lookup helpers differ only in the map they read. A key with no entry gives
            // null, which executeSchedules treats as nothing to run.
            private void executeTriggerPoints(Calendar calendar, String triggerPoint) {
                // 1. Check Schedules from Trigger Pools
                List<ISchedule> schedules = triggerPools.get(triggerPoint);
                executeSchedules(calendar, schedules);
            }

            private void executeTriggerRepeatHourlyPoints(Calendar calendar, String triggerRepeatHourPoint) {
                // 1. Check Schedules from Trigger Pools
                List<ISchedule> schedules = triggerRepeatHourlyPools.get(triggerRepeatHourPoint);
                executeSchedules(calendar, schedules);
            }

            private void executeTriggerRepeatDailyPoints(Calendar calendar, String triggerRepeatHourPoint) {
                // 1. Check Schedules from Trigger Pools
                List<ISchedule> schedules = triggerRepeatDailyPools.get(triggerRepeatHourPoint);
                executeSchedules(calendar, schedules);
            }

            private void executeTriggerRepeatWeeklyPoints(Calendar calendar, String triggerRepeatHourPoint) {
                // 1. Check Schedules from Trigger Pools
                List<ISchedule> schedules = triggerRepeatWeeklyPools.get(triggerRepeatHourPoint);
                executeSchedules(calendar, schedules);
            }

            private void executeTriggerRepeatMonthlyPoints(Calendar calendar, String triggerRepeatHourPoint) {
                // 1. Check Schedules from Trigger Pools
                List<ISchedule> schedules = triggerRepeatMonthlyPools.get(triggerRepeatHourPoint);
                executeSchedules(calendar, schedules);
            }

            private void executeTriggerRepeatYearlyPoints(Calendar calendar, String triggerRepeatHourPoint) {
                // 1. Check Schedules from Trigger Pools
                List<ISchedule> schedules = triggerRepeatYearlyPools.get(triggerRepeatHourPoint);
                executeSchedules(calendar, schedules);
            }

            // Every list in the pools is a CopyOnWriteArrayList, whose iterator walks a snapshot.
            // So an add or remove on another thread during this loop neither throws nor changes
            // which schedules this tick sees.
            private void executeSchedules(Calendar calendar, List<ISchedule> schedules) {
                // The null check covers keys no schedule uses. The empty check covers lists
                // emptied by removeSchedule, which leaves them in their map.
                if (schedules != null && !schedules.isEmpty()) {
                    for (ISchedule schedule : schedules) {
                        Triggers triggers = schedule.getTriggers();
                        // Being filed under the current key is not enough: the schedule must also
                        // report active, and the current hour must lie inside its start/stop
                        // window. Both are checked again on every tick.
                        if (schedule.isActive() && isValidTimeRange(calendar, triggers)) {
                            // Each callback runs on the cached pool, so the callbacks of one tick
                            // run in parallel and in no fixed order, and an exception in one stops
                            // neither this loop nor the tick.
                            triggerExecutorService.execute(new RunnableSingleModel<ISchedule>(schedule) {
                                @Override
                                public void run() {
                                    model.onTrigger();
                                }
                            });
                        }
                    }
                }
            }
        }, getDelayTime(), 60, TimeUnit.SECONDS);
    }

    /**
     * Aligns ticks to one second past a minute: delay = 61 - current second. For example, at
     * 12:00:45 the delay is 16, so the first tick lands at 12:01:01, and the 60-second rate keeps
     * later ticks near :01.
     */
    private int getDelayTime() {
        int delay = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            int second = calendar.get(Calendar.SECOND);
            delay = 61 - second;
            delay = (delay < 0 ? 0 : delay);
        } catch (Exception e) {
            // On any failure the delay is 0, so the first tick runs at once and is not aligned to
            // the minute.
            Logger.e("Error : " + e);
            delay = 0;
        }

        return delay;
    }

    /**
     * Check valid trigger time range with current time calendar
     *
     * @return true if the current time lies between the start and stop points
     */
    private boolean isValidTimeRange(Calendar calendar, Triggers triggers) {
        boolean valid = false;
        // A schedule with no start point never fires, even when it is active.
        TimePoint startPoint = triggers.startPoint;
        // 1. Trigger start point is has already happened so far
        if (startPoint != null && getTimeRange(calendar, startPoint) <= 0) {
            // The stop check is inclusive at hour granularity. With a stop point at hour 17 of
            // today, 17:59 still gives 0 and is valid, while 18:00 gives -1 and is not.
            TimePoint stopPoint = triggers.stopPoint;
            // 2. No stop point, indicate there is infinity
            if (stopPoint == null) {
                // Valid the current trigger
                valid = true;
            } else {
                // 3. The stop point is happening right now or in future
                if (getTimeRange(calendar, stopPoint) >= 0) {
                    // Valid the current trigger
                    valid = true;
                }
            }
        }

        return valid;
    }

    /**
     * Compares the time point with the calendar field by field (year, month, day, hour) and
     * returns 1 if the point is later, -1 if earlier and 0 if in the same hour; minutes and
     * seconds are ignored. Example: at 14:30, a point at hour 14 of the same day gives 0 and one
     * at hour 15 gives 1.
     */
    private int getTimeRange(Calendar calendar, TimePoint timePoint) {
        int isBeforeSameDay = 1;
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0; adding 1 matches the 1 - 12 range stored in TimePoint.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Higher fields decide first, so a point one year ahead counts as later whatever its
        // month, day or hour.
        if (timePoint.year > year) {
            isBeforeSameDay = 1;
        } else if (timePoint.year < year) {
            isBeforeSameDay = -1;
        } else {
            if (timePoint.month > month) {
                isBeforeSameDay = 1;
            } else if (timePoint.month < month) {
                isBeforeSameDay = -1;
            } else {
                if (timePoint.day > day) {
                    isBeforeSameDay = 1;
                } else if (timePoint.day < day) {
                    isBeforeSameDay = -1;
                } else {
                    if (timePoint.hour > hour) {
                        isBeforeSameDay = 1;
                    } else if (timePoint.hour < hour) {
                        isBeforeSameDay = -1;
                    } else {
                        isBeforeSameDay = 0;
                    }
                }
            }
        }

        return isBeforeSameDay;
    }

    /**
     * Add schedule model to list
     */
    public void addSchedule(ISchedule schedule) {
        // 1. Add to HashMap if it is not available in schedule pool
        ISchedule scheduleModel = schedulePools.get(schedule.getId());
        // A schedule whose id is already pooled is in its trigger pools too: it is not added again,
        // so it fires once.
        if (scheduleModel == null) {
            schedulePools.put(schedule.getId(), schedule);
        } else {
            return;
        }

        // 2. Add to Trigger Pool
        final Triggers triggers = schedule.getTriggers();
        // A schedule with no triggers, or with a type outside 1 - 6, stays in schedulePools but
        // joins no trigger map. It never fires, and a second add with its id is still refused.
        if (triggers != null) {
            // The type picks both the map and the field that is read: types 1 - 5 use repeatPoints
            // and type 6 uses points. getRepeatPoint must build its key the way the tick does for
            // that period.
            switch (triggers.type) {
                // Repeat hourly
                case 1: {
                    IRepeatPoint hourlyPoint = triggers.repeatPoints;
                    if (hourlyPoint != null) {
                        // Get Schedule List
                        List<ISchedule> hourlySchedules = triggerRepeatHourlyPools.get(hourlyPoint.getRepeatPoint());
                        // Get-or-create: the list is made for the first schedule with this key and
                        // put back afterwards, so later schedules with the same key join the same
                        // list.
                        if (hourlySchedules == null) {
                            hourlySchedules = new CopyOnWriteArrayList<>();
                        }
                        // Add Current Schedule
                        hourlySchedules.add(schedule);
                        // getRepeatPoint is called again here and must give the same key as in the
                        // lookup above, or the list is stored under a different key.
                        triggerRepeatHourlyPools.put(hourlyPoint.getRepeatPoint(), hourlySchedules);
                    }
                    break;
                }
                // Repeat daily
                case 2: {
                    IRepeatPoint dailyPoint = triggers.repeatPoints;
                    if (dailyPoint != null) {
                        // Get Schedule List
                        List<ISchedule> dailySchedules = triggerRepeatDailyPools.get(dailyPoint.getRepeatPoint());
                        if (dailySchedules == null) {
                            dailySchedules = new CopyOnWriteArrayList<>();
                        }
                        // Add Current Schedule
                        dailySchedules.add(schedule);
                        triggerRepeatDailyPools.put(dailyPoint.getRepeatPoint(), dailySchedules);
                    }
                    break;
                }
                // Repeat weekly
                case 3: {
                    IRepeatPoint weeklyPoint = triggers.repeatPoints;
                    if (weeklyPoint != null) {
                        // Get Schedule List
                        List<ISchedule> weeklySchedules = triggerRepeatWeeklyPools.get(weeklyPoint.getRepeatPoint());
                        if (weeklySchedules == null) {
                            weeklySchedules = new CopyOnWriteArrayList<>();
                        }
                        // Add Current Schedule
                        weeklySchedules.add(schedule);
                        triggerRepeatWeeklyPools.put(weeklyPoint.getRepeatPoint(), weeklySchedules);
                    }
                    break;
                }
                // Repeat monthly
                case 4: {
                    IRepeatPoint monthlyPoint = triggers.repeatPoints;
                    if (monthlyPoint != null) {
                        // Get Schedule List
                        List<ISchedule> monthlySchedules = triggerRepeatMonthlyPools.get(monthlyPoint.getRepeatPoint());
                        if (monthlySchedules == null) {
                            monthlySchedules = new CopyOnWriteArrayList<>();
                        }
                        // Add Current Schedule
                        monthlySchedules.add(schedule);
                        triggerRepeatMonthlyPools.put(monthlyPoint.getRepeatPoint(), monthlySchedules);
                    }
                    break;
                }
                // Repeat yearly
                case 5: {
                    IRepeatPoint yearlyPoint = triggers.repeatPoints;
                    if (yearlyPoint != null) {
                        // Get Schedule List
                        List<ISchedule> yearlySchedules = triggerRepeatYearlyPools.get(yearlyPoint.getRepeatPoint());
                        if (yearlySchedules == null) {
                            yearlySchedules = new CopyOnWriteArrayList<>();
                        }
                        // Add Current Schedule
                        yearlySchedules.add(schedule);
                        triggerRepeatYearlyPools.put(yearlyPoint.getRepeatPoint(), yearlySchedules);
                    }
                    break;
                }
                // Normal trigger points
                case 6: {
                    // A type 6 schedule is filed once under each of its points. If two points give
                    // the same key, the schedule is added to that list twice and fires twice in
                    // that minute.
                    List<TriggerPoint> schedulePoints = triggers.points;
                    if (schedulePoints != null) {
                        for (TriggerPoint point : schedulePoints) {
                            // Get Schedule List
                            List<ISchedule> schedules = triggerPools.get(point.getPoint());
                            if (schedules == null) {
                                schedules = new CopyOnWriteArrayList<>();
                            }
                            // Add Current Schedule
                            schedules.add(schedule);
                            triggerPools.put(point.getPoint(), schedules);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Undoes addSchedule, but only for a schedule whose id is pooled. The lists are found from the
     * argument's own triggers, and List.remove matches the schedule with equals, so the argument
     * must carry the same type and points as when it was added. Emptied lists stay in their maps.
     */
    public void removeSchedule(ISchedule schedule) {
        // 1. Remove from HashMap if it is available in schedule pool
        ISchedule scheduleModel = schedulePools.get(schedule.getId());
        if (scheduleModel != null) {
            // Remove schedule from pool
            schedulePools.remove(schedule.getId());

            // 2. Remove from trigger pool
            final Triggers triggers = schedule.getTriggers();
            if (triggers != null) {
                List<TriggerPoint> schedulePoints;
                List<ISchedule> schedules;
                // Uses the same type-to-map mapping as addSchedule; for a type outside 1 - 6 only
                // the id is removed.
                switch (triggers.type) {
                    // Repeat hourly
                    case 1: {
                        IRepeatPoint hourlyPoint = triggers.repeatPoints;
                        if (hourlyPoint != null) {
                            // Get Schedule List
                            List<ISchedule> hourlySchedules = triggerRepeatHourlyPools.get(hourlyPoint.getRepeatPoint());
                            if (hourlySchedules != null) {
                                // Remove Current Schedule
                                hourlySchedules.remove(schedule);
                            }
                        }
                        break;
                    }
                    // Repeat daily
                    case 2: {
                        IRepeatPoint dailyPoint = triggers.repeatPoints;
                        if (dailyPoint != null) {
                            // Get Schedule List
                            List<ISchedule> dailySchedules = triggerRepeatDailyPools.get(dailyPoint.getRepeatPoint());
                            if (dailySchedules != null) {
                                // Remove Current Schedule
                                dailySchedules.remove(schedule);
                            }
                        }
                        break;
                    }
                    // Repeat weekly
                    case 3: {
                        IRepeatPoint weeklyPoint = triggers.repeatPoints;
                        if (weeklyPoint != null) {
                            // Get Schedule List
                            List<ISchedule> weeklySchedules = triggerRepeatWeeklyPools.get(weeklyPoint.getRepeatPoint());
                            if (weeklySchedules != null) {
                                // Remove Current Schedule
                                weeklySchedules.remove(schedule);
                            }
                        }
                        break;
                    }
                    // Repeat monthly
                    case 4: {
                        IRepeatPoint monthlyPoint = triggers.repeatPoints;
                        if (monthlyPoint != null) {
                            // Get Schedule List
                            List<ISchedule> monthlySchedules = triggerRepeatMonthlyPools.get(monthlyPoint.getRepeatPoint());
                            if (monthlySchedules != null) {
                                // Remove Current Schedule
                                monthlySchedules.remove(schedule);
                            }
                        }
                        break;
                    }
                    // Repeat yearly
                    case 5: {
                        IRepeatPoint yearlyPoint = triggers.repeatPoints;
                        if (yearlyPoint != null) {
                            // Get Schedule List
                            List<ISchedule> yearlySchedules = triggerRepeatYearlyPools.get(yearlyPoint.getRepeatPoint());
                            if (yearlySchedules != null) {
                                // Remove Current Schedule
                                yearlySchedules.remove(schedule);
                            }
                        }
                        break;
                    }
                    // Normal trigger points
                    case 6: {
                        // List.remove takes out one occurrence per call. A schedule added twice
                        // under one key by duplicate points is therefore removed once per matching
                        // point, which clears both copies.
                        schedulePoints = triggers.points;
                        if (schedulePoints != null) {
                            for (TriggerPoint point : schedulePoints) {
                                // Get Schedule List
                                schedules = triggerPools.get(point.getPoint());
                                if (schedules != null) {
                                    // Remove Current Schedule
                                    schedules.remove(schedule);
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }
}
