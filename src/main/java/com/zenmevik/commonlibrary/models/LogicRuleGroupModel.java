package com.zenmevik.commonlibrary.models;

import java.util.HashMap;

/**
 * Logic rules keyed by integer in a plain HashMap.
 */
public class LogicRuleGroupModel {
    public HashMap<Integer, LogicRule> dataHash = new HashMap<>();
}
