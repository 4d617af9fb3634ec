/*
 * Admin command with its AdminCommandType, command text, string parameters and an executeOrder
 * integer.
 */
package com.zenmevik.core.requests.models;

import com.zenmevik.core.enums.AdminCommandType;

import java.util.List;

public class AdminCommandModel
{
    public AdminCommandType type;

    public String command;
    public List<String> parameters;

    public int executeOrder;
}
