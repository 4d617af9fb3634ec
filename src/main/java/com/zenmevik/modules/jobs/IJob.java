/*
 * Contract for a unit of work whose execute may throw any exception.
 */
package com.zenmevik.modules.jobs;

public interface IJob {
    void execute() throws Exception;
}
