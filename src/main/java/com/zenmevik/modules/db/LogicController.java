/*
 * Evaluates logic rules whenever a device reports a new value for an address. checkLogicFor drops
 * devices with no registered rule and queues the rest on a single-thread executor, so evaluations
 * run one at a time in arrival order. The queued task stores the value in DBModule's
 * lastValueCache. runLogic then walks the sorted logic items for that address and device type and
 * tests each item's LogicContent tree through checkLogic and checkRule. Each item whose tree is
 * true starts its actions through LogicActionHandler. currentOperand is shared state, written and
 * read only on the executor thread.
 */
package com.zenmevik.modules.db;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.consts.DeviceType;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.LogicContent;
import com.zenmevik.commonlibrary.models.LogicItem;
import com.zenmevik.commonlibrary.models.LogicItemGroupModel;
import com.zenmevik.commonlibrary.models.LogicRule;
import com.zenmevik.commonlibrary.models.LogicRuleGroupModel;
import com.zenmevik.core.runnables.RunnableThreeModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LogicController {
    private static LogicController instance = null;
    /**
     * Address, device type and value of the reading under evaluation; one object is reused across
     * tasks rather than created per call.
     */
    private Operand currentOperand = new Operand();
    /**
     * One worker thread, so tasks never overlap and currentOperand does not change during a
     * runLogic pass.
     */
    private Executor logicExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set once in the constructor; a failure there is only logged and leaves it null.
     */
    private DBModule dbModule = null;

    private LogicController()
    {
        try {
            this.dbModule = DBModule.getInstance();
        } catch (Exception ex) {
            Logger.e("Error:" + ex);
        }
    }

    public static LogicController getInstance()
    {
        if (instance == null) {
            instance = new LogicController();
        }
        return instance;
    }

    /**
     * Only the rule lookup by deviceId runs on the caller's thread; all other work happens later
     * on logicExecutor, so the method returns before any rule is checked.
     */
    public void checkLogicFor(String address, String value, int deviceId)
    {
        boolean isHaveLogicRule = isLogicRelateDeviceModel(deviceId);

        if (isHaveLogicRule)
        {
            // Relies on deviceHashWithID holding an entry for every id found in
            // hashLogicRulesByDeviceId.
            final DeviceModel deviceModel = DBModule.deviceHashWithID.get(deviceId);
            int deviceType = deviceModel.deviceType;
            // Devices of type 10 are evaluated under their parent's id
            if (deviceModel.deviceType == DeviceType.DEVICE_TYPE_EIO) {
                deviceType = deviceModel.parentId;
            }

            // The three values reach the task as model1, model2 and model3.
            this.logicExecutor.execute(new RunnableThreeModel<String, String, Integer>(address, value, deviceType) {
                public void run()
                {
                    String address = model1;
                    String value = model2;
                    int deviceType = model3.intValue();

                    // Only addresses with a non-empty rule group for this device type update the
                    // cache and trigger evaluation; other readings are dropped.
                    if (isLogicRelated(address, deviceType))
                    {
                        currentOperand.address = address;
                        currentOperand.deviceType = Integer.valueOf(deviceType);
                        currentOperand.value = value;

                        // The cache entry is created once per address and then overwritten in
                        // place, so rules reading this address see the newest value.
                        LastValue lastValue = dbModule.lastValueCache.get(address);
                        if (lastValue == null)
                        {
                            lastValue = new LastValue();
                            dbModule.lastValueCache.put(address, lastValue);
                        }
                        lastValue.value = value;

                        // Runs after the cache update so that rules on this address compare
                        // against the value just received.
                        runLogic();
                    }
                }
            });
        }
    }

    /**
     * True only when the device type has a rule group for the address and that group's dataHash
     * holds at least one entry.
     */
    private boolean isLogicRelated(String address, int deviceType)
    {
        boolean related = false;

        HashMap<String, LogicRuleGroupModel> hashMap = this.dbModule.hashLogicRulesGroupByDeviceType.get(deviceType);
        if ((hashMap != null) && (hashMap.containsKey(address)))
        {
            LogicRuleGroupModel logicRuleGroupModel = hashMap.get(address);
            if ((logicRuleGroupModel.dataHash != null) && (logicRuleGroupModel.dataHash.size() != 0)) {
                related = true;
            }
        }
        return related;
    }

    /**
     * Uses currentOperand to pick the item group by device type and address; every item is
     * evaluated, not just the first match, and each true item triggers its own actions.
     */
    private void runLogic()
    {
        LogicItem currentLogic = null;
        try {
            HashMap<String, LogicItemGroupModel> deviceTypeGroup = this.dbModule.hashLogicItemsGroupByDeviceType.get(currentOperand.deviceType);
            if (deviceTypeGroup != null)
            {
                LogicItemGroupModel logicItemGroupModel = deviceTypeGroup.get(currentOperand.address);

                if (logicItemGroupModel != null)
                {
                    // The sorted list is built once, on first use, from dataHash and kept on the
                    // group, so later changes to dataHash are not seen while sortedList is set.
                    if (logicItemGroupModel.sortedList == null)
                    {
                        logicItemGroupModel.sortedList = new ArrayList(logicItemGroupModel.dataHash.values());
                        Collections.sort(logicItemGroupModel.sortedList, new LogicItem.ItemComparator());
                    }
                    for (LogicItem logicItem :logicItemGroupModel.sortedList)
                    {
                        boolean isTrue = checkLogic(logicItem.logicContent);
                        if (isTrue)
                        {
                            currentLogic = logicItem;
                            Logger.i("ACTION triggered for (" + this.currentOperand.address + ":" + this.currentOperand.value + ")" + "  logicID:" + logicItem.logicItemId);

                            LogicActionHandler.getInstance().runLogicAction(logicItem.logicItemId);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // One exception stops the remaining items; the log names the last item that matched,
            // which may not be the one that failed.
            Logger.e("Exception during Logic Analyze !!!" + (currentLogic != null ? "Logic ID:(" + currentLogic.logicItemId : "") + ")");
        }
    }

    /**
     * Walks the LogicContent tree recursively: a node with no ruleId joins left and right with
     * logic 200 (or) or 201 (and), short-circuiting, while a leaf with a ruleId tests that rule
     * against the cached value of its readAddress1. A null node, an unknown logic code or a
     * missing rule counts as false.
     */
    private boolean checkLogic(LogicContent logicContent)
    {
        boolean isTrue = true;

        if (logicContent != null)
        {
            if (logicContent.ruleId == null) {
                switch (logicContent.logic)
                {
                    case 200:
                        isTrue = (checkLogic(logicContent.left)) || (checkLogic(logicContent.right));
                        break;
                    case 201:
                        isTrue = (checkLogic(logicContent.left)) && (checkLogic(logicContent.right));
                        break;
                    default:
                        isTrue = false;
                }
            } else {
                LogicRule rule = this.dbModule.hashLogicRulesById.get(logicContent.ruleId);
                if (rule != null) {
                    try {
                        LastValue lastValue = this.dbModule.lastValueCache.get(rule.readAddress1);
                        // An address never reported gets an empty LastValue, whose null value
                        // makes checkRule return false.
                        if (lastValue == null) {
                            lastValue = new LastValue();
                        }

                        isTrue = checkRule(lastValue.value, rule.compareValue, rule.logicCondition);
                    } catch (Exception e) {
                        isTrue = false;
                    }
                } else {
                    isTrue = false;
                }
            }
        }
        else {
            isTrue = false;
        }
        return isTrue;
    }

    /**
     * Compares numerically when both values are plain decimals such as "-2.5", otherwise as
     * strings after zero-padding both to equal length, e.g. "7" vs "12" becomes "07" <
     * "12". A null on either side gives false. Conditions: 100 equal, 101 not equal, 102 greater,
     * 103 less, 104 greater or equal, 105 less or equal.
     */
    private boolean checkRule(String left, String right, int condition)
    {
        boolean returnVal = false;
        if ((left != null) && (right != null))
        {
            BigDecimal leftNumber = null;
            BigDecimal rightNumber = null;
            // Hex readings such as "1E05" would parse as exponents, so only plain decimals count
            if (left.matches("-?\\d+(\\.\\d+)?") && right.matches("-?\\d+(\\.\\d+)?")) {
                leftNumber = new BigDecimal(left);
                rightNumber = new BigDecimal(right);
            }
            // Pad the shorter value with leading zeros so both compare at equal length
            if (left.length() > right.length())
            {
                int diff = left.length() - right.length();
                for (int i = 0; i < diff; i++) {
                    right = "0" + right;
                }
            }
            else if (left.length() < right.length())
            {
                int diff = right.length() - left.length();
                for (int i = 0; i < diff; i++) {
                    left = "0" + left;
                }
            }
            // The numeric parse made before padding takes priority, e.g. "-5" vs "3" compares as
            // numbers and gives less, while "-5" vs "A3" falls back to the padded strings.
            int resultCompareToValue = ((leftNumber != null) && (rightNumber != null)) ? leftNumber.compareTo(rightNumber) : left.compareTo(right);
            switch (condition)
            {
                case 100:
                    if (resultCompareToValue == 0) {
                        returnVal = true;
                    } else {
                        returnVal = false;
                    }
                    break;
                case 101:
                    if (resultCompareToValue != 0) {
                        returnVal = true;
                    } else {
                        returnVal = false;
                    }
                    break;
                case 102:
                    if (resultCompareToValue > 0) {
                        returnVal = true;
                    } else {
                        returnVal = false;
                    }
                    break;
                case 103:
                    if (resultCompareToValue < 0) {
                        returnVal = true;
                    } else {
                        returnVal = false;
                    }
                    break;
                case 104:
                    if ((resultCompareToValue > 0) || (resultCompareToValue == 0)) {
                        returnVal = true;
                    } else {
                        returnVal = false;
                    }
                    break;
                case 105:
                    if ((resultCompareToValue < 0) || (resultCompareToValue == 0)) {
                        returnVal = true;
                    } else {
                        returnVal = false;
                    }
                    break;
                default:
                    returnVal = false;
            }
        }
        return returnVal;
    }

    private boolean isLogicRelateDeviceModel(int deviceId)
    {
        // Only checks that some rule is registered for the device id; whether a rule matches the
        // address is decided later by isLogicRelated.
        LogicRule logicRule = DBModule.hashLogicRulesByDeviceId.get(deviceId);
        return logicRule != null;
    }

    /**
     * Mutable snapshot of the reading under evaluation, filled field by field in the queued task.
     */
    private static class Operand
    {
        public String address;
        public Integer deviceType;
        public String value;
    }
}
