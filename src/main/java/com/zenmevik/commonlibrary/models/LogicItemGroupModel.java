package com.zenmevik.commonlibrary.models;

import java.util.HashMap;
import java.util.List;

/**
 * Logic items keyed by integer, plus sortedList, which is null until assigned and is not derived
 * from dataHash here.
 */
public class LogicItemGroupModel {
    public HashMap<Integer, LogicItem> dataHash = new HashMap<>();

    public List<LogicItem> sortedList;
}
