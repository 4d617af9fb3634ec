/*
 * Base for modules that carry a module type and run work on a fixed-size thread pool that can be
 * resized.
 */
package com.zenmevik.commonlibrary;

import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.interfaces.BaseModuleInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseModule implements BaseModuleInterface
{
    public ModuleTypes mModuleType;
    protected ExecutorService mExecuterService;
    protected int poolSize = 4;
    
    public void changePoolSize(int size)
    {
        // Sizes below 1 keep the current poolSize, so with a poolSize of 4, changePoolSize(0)
        // still rebuilds the pool with 4 threads.
        if(size < 1) size = poolSize;
        else poolSize = size;
        
        // The pool is replaced only if one already exists, and shutdown lets tasks already
        // submitted to the old pool finish.
        if(mExecuterService != null)
        {
            mExecuterService.shutdown();
            mExecuterService = Executors.newFixedThreadPool(poolSize);
        }
    }
}
