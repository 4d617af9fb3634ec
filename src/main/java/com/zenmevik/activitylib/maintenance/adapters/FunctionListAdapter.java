/*
 * Lists air-conditioner functions as buttons and sends a text command through the shared
 * TelnetController when one is pressed. Each item's type chooses how the command is built: the
 * stored command alone, the command plus a temperature raised or lowered by one, or the command
 * plus the current step of a cycle or on/off toggle. Those steps are kept in static fields of
 * AirConditionFunctionModel, so they are shared by every adapter and every device list and persist
 * between presses. The adapter keeps the caller's list itself, so clearAdapter empties that same
 * list.
 */
package com.zenmevik.activitylib.maintenance.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.models.AirConditionFunctionModel;
import com.zenmevik.commonlibrary.utils.TelnetController;

import java.util.List;

/**
 * The FunctionListAdapter class is used to display the name of the air conditioners
 * when the name of the air conditioner is selected from the list. The names of the functions
 * that correspond to that device are displayed on the screen.
 * In this work, it is allowed to operate in accordance with the
 * full functionality of these button-type list functions.
 * The FunctionListAdabter class extends BaseAdabter.
 *
 */

public class FunctionListAdapter extends BaseAdapter {

    /**
     * The caller's list object, not a copy; changes made to it elsewhere appear once
     * notifyDataSetChanged is called.
     */
    private List<AirConditionFunctionModel> mData;
    /**
     * Refers only to the button bound last, because each getView call overwrites it.
     */
    private Button btnItem;

    public FunctionListAdapter(List<AirConditionFunctionModel> functionList) {
        // our adapter constructor here
        mData = functionList;
    }

    @Override
    public int getCount() {
        // return the size of your dataset
        return mData.size();
    }

    @Override
    public AirConditionFunctionModel getItem(int position) {
        // return the item of your dataset according to position parameter
        return mData.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;
        // A recycled row is reused as is; a new row is inflated with attachToRoot false, because
        // the list adds the returned view to the parent itself.
        if(resultView == null) {
            resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.function_list_item, parent, false);
        }

        final AirConditionFunctionModel item = getItem(position);


        btnItem = (Button) resultView.findViewById(R.id.function_item);
        btnItem.setText(item.functionName);

        // A new listener replaces the old one on each bind, so a recycled button acts for its
        // current position.
        btnItem.setOnClickListener(new PositionClickListener(position, getItem(position).type) {
            @Override
            public void onClick(View v) {

                // The item is looked up again at click time, so if the list has changed since
                // binding, the press acts on whatever now sits at that position.
                AirConditionFunctionModel functionModel = getItem(positionItem);

                // A type with no case here sends nothing when pressed.
                switch (functionModel.type) {

                    case 0:
                        TelnetController.getInstance().sendCommand(functionModel.functionCommand);
                        break;

                    case 1:
                        // DEGREE is raised before it is appended; with DEGREE 22 and command C the
                        // text sent is "C 23", and DEGREE stays 23 for later presses of any item.
                        TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + ++AirConditionFunctionModel.DEGREE);
                        break;

                    case 2:
                        // Mirror of type 1: DEGREE 23 sends "C 22" and DEGREE stays 22.
                        TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + --AirConditionFunctionModel.DEGREE);
                        break;

                    case 3:
                        // Fan speed cycles X, 2X, 3X, X, always sending the current step plus
                        // DEGREE before advancing; with X and DEGREE 22, "C X 22" is sent and the
                        // next press sends 2X. A value outside these three sends nothing and stays
                        // unchanged.
                        switch (AirConditionFunctionModel.FAN_SPEED_VALUE) {
                            case "X":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "X" + " " + AirConditionFunctionModel.DEGREE);
                                AirConditionFunctionModel.FAN_SPEED_VALUE = "2X";
                                break;
                            case "2X":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "2X" + " " + AirConditionFunctionModel.DEGREE);
                                AirConditionFunctionModel.FAN_SPEED_VALUE = "3X";
                                break;
                            case "3X":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "3X" + " " + AirConditionFunctionModel.DEGREE);
                                AirConditionFunctionModel.FAN_SPEED_VALUE = "X";
                                break;
                        }
                        break;

                    case 4:
                        // Cycles 0, +1, +2, -1, -2 and back to 0, sending the current value and
                        // then advancing; a value outside this set sends nothing and never
                        // advances.
                        switch (AirConditionFunctionModel.MODE_AUTO_VALUE) {
                            case "0":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_AUTO_VALUE);
                                AirConditionFunctionModel.MODE_AUTO_VALUE = "+1";
                                break;
                            case "+1":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_AUTO_VALUE);
                                AirConditionFunctionModel.MODE_AUTO_VALUE = "+2";
                                break;
                            case "+2":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_AUTO_VALUE);
                                AirConditionFunctionModel.MODE_AUTO_VALUE = "-1";
                                break;
                            case "-1":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_AUTO_VALUE);
                                AirConditionFunctionModel.MODE_AUTO_VALUE = "-2";
                                break;
                            case "-2":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_AUTO_VALUE);
                                AirConditionFunctionModel.MODE_AUTO_VALUE = "0";
                                break;
                        }
                        break;

                    case 5:
                        // Cycles COOL, NO_MOISTURE, HEAT, sending the current mode before
                        // advancing. MODE_TYPE is shared with type 9, so a DRY or FAN left by it
                        // reaches default, which resets to COOL and sends COOL; the next press
                        // sends COOL again and only then moves to NO_MOISTURE.
                        switch (AirConditionFunctionModel.MODE_TYPE) {
                            case "COOL":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_TYPE);
                                AirConditionFunctionModel.MODE_TYPE = "NO_MOISTURE";
                                break;
                            case "NO_MOISTURE":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_TYPE);
                                AirConditionFunctionModel.MODE_TYPE = "HEAT";
                                break;
                            case "HEAT":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_TYPE);
                                AirConditionFunctionModel.MODE_TYPE = "COOL";
                                break;
                            default:
                                AirConditionFunctionModel.MODE_TYPE = "COOL";
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_TYPE);
                                break;
                        }
                        break;

                    case 6:
                        // Toggles send the new state: when the flag is true, OFF is sent and the
                        // flag becomes false, otherwise ON is sent and it becomes true.
                        if(AirConditionFunctionModel.IS_JET_MODE_ON) {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "OFF");
                            AirConditionFunctionModel.IS_JET_MODE_ON = false;
                        }
                        else {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "ON");
                            AirConditionFunctionModel.IS_JET_MODE_ON = true;
                        }
                        break;

                    case 7:
                        // Sends the opposite of the stored direction and stores it; a stored value
                        // other than IN or OUT sends nothing.
                        switch (AirConditionFunctionModel.IS_SWING_IN_OR_OUT) {
                            case "OUT":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "IN");
                                AirConditionFunctionModel.IS_SWING_IN_OR_OUT = "IN";
                                break;
                            case "IN":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "OUT");
                                AirConditionFunctionModel.IS_SWING_IN_OR_OUT = "OUT";
                                break;
                        }
                        break;

                    case 8:
                        // Same OFF/ON toggle as type 6, but on its own flag.
                        if(AirConditionFunctionModel.IS_NEO_PLASMA_ON) {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "OFF");
                            AirConditionFunctionModel.IS_NEO_PLASMA_ON = false;
                        }
                        else {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "ON");
                            AirConditionFunctionModel.IS_NEO_PLASMA_ON = true;
                        }
                        break;

                    case 9:
                        // Cycles COOL, DRY, HEAT, FAN over the same MODE_TYPE as type 5; a
                        // NO_MOISTURE left by type 5 falls to default, which resets to COOL and
                        // sends COOL.
                        switch (AirConditionFunctionModel.MODE_TYPE) {
                            case "COOL":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_TYPE);
                                AirConditionFunctionModel.MODE_TYPE = "DRY";
                                break;
                            case "DRY":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_TYPE);
                                AirConditionFunctionModel.MODE_TYPE = "HEAT";
                                break;
                            case "HEAT":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_TYPE);
                                AirConditionFunctionModel.MODE_TYPE = "FAN";
                                break;
                            case "FAN":
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_TYPE);
                                AirConditionFunctionModel.MODE_TYPE = "COOL";
                                break;
                            default:
                                AirConditionFunctionModel.MODE_TYPE = "COOL";
                                TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + AirConditionFunctionModel.MODE_TYPE);
                                break;
                        }
                        break;

                    case 10:
                        // Same OFF/ON toggle, on the turbo flag.
                        if(AirConditionFunctionModel.IS_TURBO_ON) {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "OFF");
                            AirConditionFunctionModel.IS_TURBO_ON = false;
                        }
                        else {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "ON");
                            AirConditionFunctionModel.IS_TURBO_ON = true;
                        }
                        break;

                    case 11:
                        // Toggle on IS_SWING_ON, kept apart from the IN/OUT direction used by type
                        // 7.
                        if(AirConditionFunctionModel.IS_SWING_ON) {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "OFF");
                            AirConditionFunctionModel.IS_SWING_ON = false;
                        }
                        else {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "ON");
                            AirConditionFunctionModel.IS_SWING_ON = true;
                        }
                        break;

                    case 12:
                        // Same OFF/ON toggle, on the sleep flag.
                        if(AirConditionFunctionModel.IS_SLEEP_ON) {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "OFF");
                            AirConditionFunctionModel.IS_SLEEP_ON = false;
                        }
                        else {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "ON");
                            AirConditionFunctionModel.IS_SLEEP_ON = true;
                        }
                        break;

                    case 13:
                        // Same OFF/ON toggle, on the ion flag.
                        if(AirConditionFunctionModel.IS_ION_ON) {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "OFF");
                            AirConditionFunctionModel.IS_ION_ON = false;
                        }
                        else {
                            TelnetController.getInstance().sendCommand(functionModel.functionCommand + " " + "ON");
                            AirConditionFunctionModel.IS_ION_ON = true;
                        }
                        break;
                }
            }
        });

        return resultView;
    }

    public void clearAdapter() {
        // Empties the caller's list in place, then asks the list view to redraw with zero rows.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so the onClick bodies supplied in getView can call this adapter's
     * getItem; each bind gives it its own position and type.
     */
    private abstract class PositionClickListener implements View.OnClickListener {
        public int positionItem;
        public int positionType;
        public PositionClickListener(int position, int type) {
            positionItem = position;
            positionType = type;
        }
    }
}
