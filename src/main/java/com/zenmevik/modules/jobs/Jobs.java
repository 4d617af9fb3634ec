/*
 * Named group of jobs that JobExecutors submits one by one.
 */
package com.zenmevik.modules.jobs;

import java.util.List;

public class Jobs<T extends Job> {

    public int id;
    public String name;
    public int visibility;
    public int viewOrder;
    public List<T> jobs;
}
