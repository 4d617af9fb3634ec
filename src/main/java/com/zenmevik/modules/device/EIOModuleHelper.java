/*
 * Turns a numeric device action into socket commands on EIOModule. It picks the command code, the
 * address attribute and an optional value from the device's EIOOutputType attribute. triggerAction
 * switches first on the action and then on the output type, and hands actions 27 to 29 to two
 * private alarm helpers that use the same type switch. Every send goes to the device's parentId.
 * Some branches first compare ReadValue1 or ReadValue2, so a command is only sent when the stored
 * reading differs from the requested state. Actions or types that match no case send nothing and
 * raise no error.
 */
package com.zenmevik.modules.device;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.eio.EIOModule;

public class EIOModuleHelper {
	
	/**
	 * Created lazily by the synchronized getInstance, so concurrent first calls still share one
	 * helper.
	 */
	private static EIOModuleHelper helper = null;

	/**
	 * 单例模式
	 */
	synchronized public static EIOModuleHelper getInstance() {
		if (helper == null) {
			helper = new EIOModuleHelper();
		}
		return helper;
	}
	
	private EIOModuleHelper()
	{
		
	}
	
	/**
	 * 将设备的Action触发。
	 * aAction 与属性 EIOOutputType 均为数值编码，按类型选择发送给 EIOModule 的命令与地址。
	 */
	public void triggerAction(int aID, int aValue, int aAction, DeviceModel aDeviceModel) throws Exception {
		// tType starts at 0, which no inner switch handles, so when EIOOutputType is missing or
		// not an integer the parse exception is only printed and the action sends nothing.
		int tType = 0;
		// Actions 1 and 2 mirror each other: where a value is sent, 1 sends 1 and 2 sends 0.
		// Action 4 forwards aValue. Actions 14 and 15 target SetAddress1 and SetAddress2, and 16
		// chooses between the two from the readings.
		switch(aAction){
		case 1:{
			try{
				tType = Integer.valueOf(aDeviceModel.attributes.get("EIOOutputType"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Types 1 and 7 send the value 1 with command codes 1 and 6; types 2, 5 and 6 send
			// command 2 with no value.
			switch (tType) {
			case 1:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 1, aDeviceModel.attributes.get("SetAddress1"), 1);
				break;
			case 2:
				// Command 2 is skipped when ReadValue1 already reads "01", with case ignored;
				// ReadValue1 must be present, since a null here throws out of triggerAction.
				if (!aDeviceModel.attributes.get("ReadValue1").equalsIgnoreCase("01"))
				{
					EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress1"));
				}
				break;
			case 5:
				// This parse is outside the try. A ReadValue2 of 0 sends command 2, any other
				// number sends nothing, and a non-numeric value throws NumberFormatException to
				// the caller.
				if (Integer.valueOf(aDeviceModel.attributes.get("ReadValue2")) == 0)
				{
					EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress1"));
				}
				break;
				
			//全局开反向AutoDisable
			case 6:
				// Type 6 sends without checking any reading; under action 2 the same command goes
				// to SetAddress3 instead of SetAddress1.
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress1"));
				break;
			case 7:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 6, aDeviceModel.attributes.get("SetAddress1"), 1);
				break;
			}
			break;
		}
			
		case 2:{
			try{
				tType = Integer.valueOf(aDeviceModel.attributes.get("EIOOutputType"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Same type mapping as action 1, but types 1 and 7 send 0, and the guards compare
			// against the off reading.
			switch (tType) {
			case 1:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 1, aDeviceModel.attributes.get("SetAddress1"), 0);
				break;
			case 2:
				// Skipped when ReadValue1 already reads "00".
				if (!aDeviceModel.attributes.get("ReadValue1").equalsIgnoreCase("00"))
				{
					EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress1"));
				}
				break;
			case 5:
				// Opposite of action 1: command 2 is sent only when ReadValue2 parses to a nonzero
				// number.
				if (Integer.valueOf(aDeviceModel.attributes.get("ReadValue2")) != 0)
				{
					EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress1"));
				}
				break;
				
			//全局开反向AutoDisable
			case 6:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress3"));
				break;
			case 7:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 6, aDeviceModel.attributes.get("SetAddress1"), 0);
				break;
			}
			break;
		}
			
			
		case 4:{
			try{
				tType = Integer.valueOf(aDeviceModel.attributes.get("EIOOutputType"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Only types 5 and 6 react to action 4; both send command 5 to SetAddress2 with aValue
			// unchanged.
			switch (tType) {
			case 5:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 5, aDeviceModel.attributes.get("SetAddress2"),aValue);
				break;
			case 6:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 5,aDeviceModel.attributes.get("SetAddress2"), aValue);
				break;
			}
			break;
		}
			
		case 14:{
			try{
				tType = Integer.valueOf(aDeviceModel.attributes.get("EIOOutputType"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Types 3 and 4 both map to command 3 and type 2 to command 2; action 15 repeats this
			// mapping on SetAddress2.
			switch (tType) {
			case 2:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress1"));
				break;
			case 3:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 3, aDeviceModel.attributes.get("SetAddress1"));
				break;
			case 4:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 3, aDeviceModel.attributes.get("SetAddress1"));
				break;
			}
			break;
		}
			
		case 16:{
			try{
				tType = Integer.valueOf(aDeviceModel.attributes.get("EIOOutputType"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// For types 2 and 4 the pair ReadValue1/ReadValue2 decides the address: "01"/"00"
			// sends command 4 to SetAddress1, "00"/"01" sends it to SetAddress2, and any other
			// pair, including equal values, sends nothing. Type 3 always targets SetAddress2.
			switch (tType) {
			case 2:{
				String tValue1 = aDeviceModel.attributes.get("ReadValue1");
				String tValue2 = aDeviceModel.attributes.get("ReadValue2");
				if (tValue1.equalsIgnoreCase("01") && tValue2.equalsIgnoreCase("00"))
				{
					EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 4, aDeviceModel.attributes.get("SetAddress1"));
				}else if (tValue2.equalsIgnoreCase("01") && tValue1.equalsIgnoreCase("00")){
					EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 4, aDeviceModel.attributes.get("SetAddress2"));
				}
				break;
			}
			case 3:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 4, aDeviceModel.attributes.get("SetAddress2"));
				break;
			case 4:{
				String tValue1 = aDeviceModel.attributes.get("ReadValue1");
				String tValue2 = aDeviceModel.attributes.get("ReadValue2");
				if (tValue1.equalsIgnoreCase("01") && tValue2.equalsIgnoreCase("00"))
				{
					EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 4, aDeviceModel.attributes.get("SetAddress1"));
				}else if (tValue2.equalsIgnoreCase("01") && tValue1.equalsIgnoreCase("00")){
					EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 4, aDeviceModel.attributes.get("SetAddress2"));
				}
				break;
			}
			}
			break;
		}
			
		case 15:{
			try{
				tType = Integer.valueOf(aDeviceModel.attributes.get("EIOOutputType"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			switch (tType) {
			case 2:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress2"));
				break;
			case 3:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 3, aDeviceModel.attributes.get("SetAddress2"));
				break;
			case 4:
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 3, aDeviceModel.attributes.get("SetAddress2"));
				break;
			}
			break;
		}
		
		// Action 29 goes to the helper that keeps a ReadValue1 check, while 27 and 28 use the one
		// that sends unconditionally.
		case 29:{
			actionAlarmsEventEIO(aDeviceModel);
			break;
		}
		
		case 27:
		case 28:{
			actionExternalAlarmEIO(aDeviceModel);
			break;
		}
		}
	}
	
	private void actionAlarmsEventEIO(DeviceModel aDeviceModel) throws Exception{
		// Same parse-or-zero handling as triggerAction. Types 1 and 7 send SetValue1 as an
		// integer, parsed outside any try, so a missing or non-numeric SetValue1 throws to the
		// caller. Types 1 and 2 are skipped when ReadValue1 already reads "01".
		int tType = 0;
		try{
			tType = Integer.valueOf(aDeviceModel.attributes.get("EIOOutputType"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (tType) {
		case 1:
			if (!aDeviceModel.attributes.get("ReadValue1").equalsIgnoreCase("01"))
			{
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 1, aDeviceModel.attributes.get("SetAddress1"), Integer.valueOf(aDeviceModel.attributes.get("SetValue1")));
			}
			break;
		case 2:
			if (!aDeviceModel.attributes.get("ReadValue1").equalsIgnoreCase("01"))
			{
				EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress1"));
			}
			break;
		case 7:
			EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 6, aDeviceModel.attributes.get("SetAddress1"),Integer.valueOf(aDeviceModel.attributes.get("SetValue1")));
			break;
		}
	}
	
	private void actionExternalAlarmEIO(DeviceModel aDeviceModel) throws Exception{
		// Same mapping as actionAlarmsEventEIO but without the ReadValue1 check, so the command is
		// sent on every call.
		int tType = 0;
		try{
			tType = Integer.valueOf(aDeviceModel.attributes.get("EIOOutputType"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		switch (tType) {
		case 1:
			EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 1, aDeviceModel.attributes.get("SetAddress1"),Integer.valueOf(aDeviceModel.attributes.get("SetValue1")));
			break;
		case 2:
			EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 2, aDeviceModel.attributes.get("SetAddress1"));
			break;
		case 7:
			EIOModule.getInstance().sendEIOSocket(aDeviceModel.parentId, 6, aDeviceModel.attributes.get("SetAddress1"),Integer.valueOf(aDeviceModel.attributes.get("SetValue1")));
			break;
		}
	}

}
