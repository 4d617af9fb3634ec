package com.zenmevik.commonlibrary.tls.views;

import com.zenmevik.commonlibrary.tls.models.ScheduleDataModel;

import java.util.List;

/**
 * Holder for a list of schedule models. The field is public and is never initialized here, so it
 * may be null.
 */
public class ScheduleViewModel {

    public List<ScheduleDataModel> models;
}
