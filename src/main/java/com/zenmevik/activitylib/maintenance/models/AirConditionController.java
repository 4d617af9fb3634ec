/*
 * Builds, once when the class loads, a shared static catalog that maps air-conditioner brand names
 * to their models, each model holding function entries keyed by function name. Each entry pairs a
 * command line with a type code. The static block registers two brands: BEKO with a ten-function
 * A1 model and an empty model2, and VESTEL with an eleven-function A1 model. getAirConditionList
 * hands callers a list copy of the brands.
 */
package com.zenmevik.activitylib.maintenance.models;

import static com.zenmevik.activitylib.maintenance.models.AirConditionFunctionModel.PATH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AirConditionController {

    /**
     * Keyed by brand name, so registering a second brand under an existing name replaces the
     * first; public and static, so every caller shares and can modify the same map.
     */
    public static  HashMap<String,AirConditions> mlist=new HashMap<>();
    static {
        AirConditions id=new AirConditions("BEKO");
        AirConditionModel model=new AirConditionModel("A1");
        // Every command is the same path string followed by brand name and model name, separated
        // by spaces; for example CLOSE here becomes PATH + " BEKO A1 CLOSE".
        model.funcCommand.put("OPEN",new AirConditionFunctionModel("OPEN","system/bin/infrared.exe "+id.getName()+" "+model.getModelName()+" OPEN",0));
        model.funcCommand.put("CLOSE",new AirConditionFunctionModel("CLOSE",PATH +" "+id.getName()+" "+model.getModelName()+" CLOSE",0));
        // INC and DEC append no function word, so their command strings are identical and only
        // their type codes 1 and 2 tell them apart; OPEN and CLOSE likewise share type 0.
        model.funcCommand.put("INC",new AirConditionFunctionModel("INC",PATH+" "+id.getName()+" "+model.getModelName()+"",1));
        model.funcCommand.put("DEC",new AirConditionFunctionModel("DEC",PATH+" "+id.getName()+" "+model.getModelName()+"",2));
        model.funcCommand.put("FANSPEED",new AirConditionFunctionModel("FANSPEED",PATH+" "+id.getName()+" "+model.getModelName()+" FANSPEED",3));
        model.funcCommand.put("MOD_AUTO",new AirConditionFunctionModel("MOD_AUTO",PATH +" "+id.getName()+" "+model.getModelName()+" MOD AUTO",4));
        model.funcCommand.put("MOD",new AirConditionFunctionModel("MOD",PATH+" "+id.getName()+" "+model.getModelName()+" MOD",5));
        model.funcCommand.put("JET",new AirConditionFunctionModel("JET",PATH+" "+id.getName()+" "+model.getModelName()+" JET",6));
        model.funcCommand.put("SWING_SWITCH",new AirConditionFunctionModel("SWING_SWITCH",PATH+" "+id.getName()+" "+model.getModelName()+" SWING_SWITCH",7));
        // NEO_PLASMA sends the two words "MOD NEO_PLASMA", the same way MOD_AUTO sends "MOD AUTO".
        model.funcCommand.put("NEO_PLASMA",new AirConditionFunctionModel("NEO_PLASMA",PATH+" "+id.getName()+" "+model.getModelName()+" MOD NEO_PLASMA",8));
        id.airModelList.add(model);

        // The variable is reassigned only after the first model was added, so the brand's list
        // keeps the filled A1 model while model2 is added with no functions.
        model=new AirConditionModel("model2");
        id.airModelList.add(model);
        // The map key is taken from the brand's name field.
        mlist.put(id.name,id);

        id=new AirConditions("VESTEL");
        model=new AirConditionModel("A1");
        model.funcCommand.put("OPEN",new AirConditionFunctionModel("OPEN","system/bin/infrared.exe "+id.getName()+" "+model.getModelName()+" OPEN",0));
        model.funcCommand.put("CLOSE",new AirConditionFunctionModel("CLOSE",PATH +" "+id.getName()+" "+model.getModelName()+" CLOSE",0));
        model.funcCommand.put("INC",new AirConditionFunctionModel("INC",PATH+" "+id.getName()+" "+model.getModelName()+"",1));
        model.funcCommand.put("DEC",new AirConditionFunctionModel("DEC",PATH+" "+id.getName()+" "+model.getModelName()+"",2));
        model.funcCommand.put("FANSPEED",new AirConditionFunctionModel("FANSPEED",PATH+" "+id.getName()+" "+model.getModelName()+" FANSPEED",3));
        model.funcCommand.put("MOD_AUTO",new AirConditionFunctionModel("MOD_AUTO",PATH +" "+id.getName()+" "+model.getModelName()+" MOD AUTO",4));
        // MOD has type 9 for this brand but 5 for BEKO, so type codes belong to each entry rather
        // than to a function name.
        model.funcCommand.put("MOD",new AirConditionFunctionModel("MOD",PATH+" "+id.getName()+" "+model.getModelName()+" MOD",9));
        model.funcCommand.put("TURBO",new AirConditionFunctionModel("TURBO",PATH+" "+id.getName()+" "+model.getModelName()+" TURBO",10));
        model.funcCommand.put("SWING",new AirConditionFunctionModel("SWING",PATH+" "+id.getName()+" "+model.getModelName()+" SWING",11));
        model.funcCommand.put("SLEEP",new AirConditionFunctionModel("SLEEP",PATH+" "+id.getName()+" "+model.getModelName()+" SLEEP",12));
        model.funcCommand.put("ION",new AirConditionFunctionModel("ION",PATH+" "+id.getName()+" "+model.getModelName()+" ION",13));
        id.airModelList.add(model);
        mlist.put(id.name,id);

    }
    /**
     * Returns a new list on each call, so adding to or removing from it leaves mlist unchanged,
     * though the brand objects themselves are shared; order follows HashMap iteration, not
     * registration order.
     */
    public List<AirConditions> getAirConditionList(){
        List<AirConditions> mAirConditionList = new ArrayList<>(mlist.values());
    return mAirConditionList;
    }

}
