/*
 * Contract for a module that carries out BaseTask objects and reports which ModuleTypes kind it
 * is.
 */
package com.zenmevik.commonlibrary.interfaces;

import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.enums.ModuleTypes;

public interface BaseModuleInterface {
    void runTask(BaseTask baseTask);

    ModuleTypes getModuleType();
}
