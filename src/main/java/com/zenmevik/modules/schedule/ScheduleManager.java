/*
 * Loads schedules and their triggers from the database and keeps them in one static pool keyed by
 * schedule id. init must run before add or remove, because those look ids up in the pool. It
 * registers each pooled schedule with TriggerController before starting that controller. Later,
 * add and remove move single schedules in or out of the controller by id.
 */
package com.zenmevik.modules.schedule;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orhanobut.logger.Logger;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.db.DBModuleTableHelper.ScheduleTable;
import com.zenmevik.modules.db.DBModuleTableHelper.TriggersTable;
import com.zenmevik.modules.jobs.Job;
import com.zenmevik.modules.time.TriggerController;
import com.zenmevik.modules.time.Triggers;

import java.util.concurrent.ConcurrentHashMap;

public class ScheduleManager {

    /**
     * Created lazily on the first getInstance call.
     */
    private static ScheduleManager manager = null;

    /**
     * Shared by every caller and replaced on each init. Until init runs, add and remove have no
     * pool to look in.
     */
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
     * Every schedule is handed to TriggerController before its init runs, inactive ones included.
     * Inactive schedules register but do nothing when they fire.
     */
    public void init(ConcurrentHashMap<Integer, Schedule> arrSchedule) {
        poolSchedule = arrSchedule;
        for (Schedule schedule : poolSchedule.values()) {
            TriggerController.getInstance().addSchedule(schedule);
        }
        TriggerController.getInstance().init();
    }

    /**
     * Builds the schedules of the Schedules table: each gets the Triggers row and the Jobs group
     * (DBModule.hashJobs) its Triggers and Jobs columns name; IsActive 1 makes it active.
     */
    public static ConcurrentHashMap<Integer, Schedule> readSchedules(SQLiteDatabase database) {
        // Triggers are read first because each schedule row refers to one by id.
        ConcurrentHashMap<Integer, Triggers> triggers = new ConcurrentHashMap<>();
        Cursor cursor = database.rawQuery(TriggersTable.QUERY, null);
        TriggersTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            // A row that Triggers.fromRow rejects is logged and skipped. Schedules pointing at it
            // end up with null triggers.
            try {
                Triggers trigger = Triggers.fromRow(cursor.getInt(TriggersTable.columnId), cursor.getString(TriggersTable.columnName),
                        cursor.getInt(TriggersTable.columnType), cursor.getString(TriggersTable.columnStartPoint),
                        cursor.getString(TriggersTable.columnStopPoint), cursor.getString(TriggersTable.columnValue));
                triggers.put(trigger.id, trigger);
            } catch (Exception e) {
                Logger.e("Trigger load error:" + e);
            }
        }
        cursor.close();

        ConcurrentHashMap<Integer, Schedule> schedules = new ConcurrentHashMap<>();
        cursor = database.rawQuery(ScheduleTable.QUERY, null);
        ScheduleTable.setColumnIndexes(cursor);
        while (cursor.moveToNext()) {
            Schedule<Job> schedule = new Schedule<>();
            schedule.id = cursor.getInt(ScheduleTable.columnId);
            schedule.name = cursor.getString(ScheduleTable.columnName);
            schedule.value = cursor.getString(ScheduleTable.columnValue);
            schedule.viewOrder = cursor.getInt(ScheduleTable.columnViewOrder);
            schedule.visibility = cursor.getInt(ScheduleTable.columnVisibility);
            schedule.isActive = cursor.getInt(ScheduleTable.columnIsActive) == 1;
            // get returns null when no trigger with that id was loaded.
            schedule.triggers = triggers.get(cursor.getInt(ScheduleTable.columnTriggers));
            // DBModule.hashJobs must already be filled, or every schedule gets null jobs.
            schedule.jobs = DBModule.hashJobs.get(cursor.getInt(ScheduleTable.columnJobs));
            // When two rows share an id, the later row replaces the earlier one in the map.
            schedules.put(schedule.id, schedule);
        }
        cursor.close();
        return schedules;
    }

    /**
     * An id missing from the pool is silently ignored. The same holds for remove.
     */
    public void add(int scheduleId) {
        ISchedule schedule = poolSchedule.get(scheduleId);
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
