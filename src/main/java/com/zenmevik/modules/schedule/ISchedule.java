/*
 * A trigger target that also exposes its id, its active flag and its Triggers.
 */
package com.zenmevik.modules.schedule;

import com.zenmevik.modules.time.ITrigger;
import com.zenmevik.modules.time.Triggers;

public interface ISchedule extends ITrigger {

    int getId();

    boolean isActive();

    Triggers getTriggers();
}
