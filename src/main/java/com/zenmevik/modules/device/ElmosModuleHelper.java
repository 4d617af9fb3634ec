/*
 * Maps numeric device actions onto ELMOSModule commands, taking the address (SetAddress1 to 3,
 * ReadAddress1 or 2) and the value from the device's attribute map. triggerAction handles direct
 * open, close, read, dimming and climate calls. It routes action 13 by ItemType either to a
 * fixed-value write or to a stepped setpoint computed from the last reading. Actions 27 to 29 use
 * the same open/close-or-value rule through triggerActionAlarm. triggerActionIO drives plain
 * outputs as "address/state" strings; for actions 1 and 2 it then passes the device to
 * IODeviceReverseController, which may queue a delayed opposite write. Unknown actions throw
 * instead of being ignored.
 */
package com.zenmevik.modules.device;

import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.modules.device.exceptions.ExDeviceModel;
import com.zenmevik.modules.device.exceptions.ExDeviceNotFoundActionType;
import com.zenmevik.modules.device.exceptions.ExDeviceSendTypeNotFound;
import com.zenmevik.modules.elmos.ELMOSModule;

/**
 * 这个类主要负责根据设备的Action向 ELMOSModule 发送相应的命令。
 */
public class ElmosModuleHelper {
	/**
	 * Single shared helper, created on first use under the synchronized getInstance.
	 */
	private static ElmosModuleHelper helper = null;

	synchronized public static ElmosModuleHelper getInstance() {
		if (helper == null)
			helper = new ElmosModuleHelper();
		return helper;
	}

	private ElmosModuleHelper() {

	}

	/**
	 * 将设备的Action触发。aAction 为数值编码的动作类型。
	 */
	public void triggerAction(int aID, int aValue, int aAction, DeviceModel aDeviceModel) throws Exception {
		// Actions 14 and 15 repeat 2 and 1 on SetAddress1, 16 and 17 close SetAddress2 and
		// SetAddress3, and 18 opens SetAddress3. aValue is forwarded only for actions 4, 8, 9 and
		// 12.
		switch (aAction) {
			case 1:
				ELMOSModule.getInstance().runDeviceOpen(aDeviceModel.attributes.get("SetAddress1"));
				break;
			case 2:
				ELMOSModule.getInstance().runDeviceClose(aDeviceModel.attributes.get("SetAddress1"));
				break;
			case 3:
				ELMOSModule.getInstance().runDeviceRead(aDeviceModel.attributes.get("ReadAddress1"));
				break;
			case 4:
				ELMOSModule.getInstance().runDeviceDimming(aDeviceModel.attributes.get("SetAddress2"), aValue);
				break;
			case 8:
				ELMOSModule.getInstance().runClimate(aDeviceModel.attributes.get("SetAddress1"), aValue);
				break;
			case 9:
				ELMOSModule.getInstance().runClimateTemperature(aDeviceModel.attributes.get("SetAddress1"), aValue);
				break;
			case 10:
				ELMOSModule.getInstance().runClimateTwoBitTwo(aDeviceModel.attributes.get("SetAddress1"));
				break;
			case 11:
				ELMOSModule.getInstance().runClimateTwoBitThree(aDeviceModel.attributes.get("SetAddress1"));
				break;
			case 12:
				ELMOSModule.getInstance().runClimateStep(aDeviceModel.attributes.get("SetAddress1"), aValue);
				break;
			case 13:
				// ItemType must parse as an integer or NumberFormatException leaves triggerAction.
				// Item type 4 steps the setpoint up and 5 steps it down; 1 and 6 to 16 write a
				// fixed value through actionClimate; any other item type, such as 2 or 3, does
				// nothing.
				int tItemType = Integer.parseInt(aDeviceModel.attributes.get("ItemType"));
				switch (tItemType) {
					case 1:
						actionClimate(aDeviceModel);
						break;
					case 4:
						actionSetPointTemp(aDeviceModel, true);
						break;
					case 5:
						actionSetPointTemp(aDeviceModel, false);
						break;
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
						actionClimate(aDeviceModel);
						break;
				}

				break;
			case 14: {
				ELMOSModule.getInstance().runDeviceClose(aDeviceModel.attributes.get("SetAddress1"));
				break;
			}
			case 15: {
				ELMOSModule.getInstance().runDeviceOpen(aDeviceModel.attributes.get("SetAddress1"));
				break;
			}
			case 16: {
				ELMOSModule.getInstance().runDeviceClose(aDeviceModel.attributes.get("SetAddress2"));
				break;
			}
			case 17: {
				ELMOSModule.getInstance().runDeviceClose(aDeviceModel.attributes.get("SetAddress3"));
				break;
			}
			case 18: {
				ELMOSModule.getInstance().runDeviceOpen(aDeviceModel.attributes.get("SetAddress3"));
				break;
			}
			case 20: {
				// Object types 2 and 3 invert action 20, closing SetAddress1 where every other
				// object type opens it; action 21 below is the exact inverse.
				int tObjectType = aDeviceModel.objectType;
				switch (tObjectType) {
					case 2:
					case 3:
						ELMOSModule.getInstance().runDeviceClose(aDeviceModel.attributes.get("SetAddress1"));
						break;
					default:
						ELMOSModule.getInstance().runDeviceOpen(aDeviceModel.attributes.get("SetAddress1"));
						break;
				}
				
				break;
			}
			case 21: {
				int tObjectType = aDeviceModel.objectType;
				switch (tObjectType) {
					case 2:
					case 3:
						ELMOSModule.getInstance().runDeviceOpen(aDeviceModel.attributes.get("SetAddress1"));
						break;
					default:
						ELMOSModule.getInstance().runDeviceClose(aDeviceModel.attributes.get("SetAddress1"));
						break;
				}
				break;
			}
			case 22:
			case 23:
			case 24:
			case 25: {

				// Actions 22 to 25 are accepted without sending anything, which keeps them out of
				// the default branch that throws.
				break;
			}
			
			case 26:{
				ELMOSModule.getInstance().runDeviceRead(aDeviceModel.attributes.get("ReadAddress2"));
				break;
			}
			
			case 27:
			case 28:
			case 29:{
				triggerActionAlarm(aDeviceModel);
				break;
			}
			
			// Any unlisted action, for example 5, 6, 7 or 19, ends here with ExDeviceModel.
			default: {
				throw new ExDeviceModel("Not Found Device climate type!!!");
			}
		}
	}
	
	private void actionClimate(DeviceModel aDeviceModel) throws Exception{
		// ValueType 1 treats SetValue1 as a state: "1" or "01" opens SetAddress1, "0" or "00"
		// closes it, and anything else throws ExDeviceSendTypeNotFound with the id attribute.
		// ValueType 2 sends SetValue1 as an integer through runClimate; any other ValueType
		// throws.
		int tValueType = Integer.parseInt(aDeviceModel.attributes.get("ValueType"));
		if(tValueType == 1){
			String tSendValue = aDeviceModel.attributes.get("SetValue1");
			if (tSendValue.equals("1")
					|| tSendValue.equals("01")) {

				ELMOSModule.getInstance().runDeviceOpen(aDeviceModel.attributes.get("SetAddress1"));
			} else if (tSendValue.equals("0")
					|| tSendValue.equals("00")) {

				ELMOSModule.getInstance().runDeviceClose(aDeviceModel.attributes.get("SetAddress1"));
			} else {
				throw new ExDeviceSendTypeNotFound(aDeviceModel.attributes.get("id"));
			}
		}else if(tValueType == 2){
			int tValue = Integer.parseInt(aDeviceModel.attributes.get("SetValue1"));
			String address = aDeviceModel.attributes.get("SetAddress1");
			ELMOSModule.getInstance().runClimate(address, tValue);
		}else{
			throw new ExDeviceSendTypeNotFound(aDeviceModel.attributes.get("id"));
		}
	}
	
	
	private void actionSetPointTemp(DeviceModel aDeviceModel, boolean aIsUpDevice) throws Exception{
		// MaxValue, MinValue and ValueType are parsed before branching, so all three must be valid
		// integers even when a branch ignores one bound. A ValueType other than 1 to 3 sends
		// nothing.
		int tValueMax = Integer.parseInt(aDeviceModel.attributes.get("MaxValue"));
		int tValueMin = Integer.parseInt(aDeviceModel.attributes.get("MinValue"));
		int tValue = 0;
		int tValueType = Integer.parseInt(aDeviceModel.attributes.get("ValueType"));
		switch (tValueType) {
			case 1: {
				
				tValue = 0;
				// A reading that cannot be converted is swallowed, leaving tValue at 0, so the
				// step is applied from 0 instead of aborting.
				try {
					tValue = DeviceUtilities.hexToInt(aDeviceModel.attributes.get("ReadValue1"));
				} catch (Exception e) {
					
				}
				// SendValueStep is parsed outside the try, so a bad step value does throw to the
				// caller.
				int tStepValue = Integer.parseInt(aDeviceModel.attributes.get("SendValueStep"));
				
				if(aIsUpDevice){
					tValue += tStepValue;
				}else{
					tValue -= tStepValue;
				}
				
				// 单字节有符号值：大于 200 视为负数
				if(tValue > 200){
					// A reading of 254 stepped up by 2 gives 256 and is sent as 0. A reading of 10
					// stepped down by 15 gives -5, which is not above 200 and is compared with
					// MinValue as is.
					tValue -= 256;
				}
				
				// Only the bound in the direction of travel is checked: up against MaxValue, down
				// against MinValue. A value past the bound is dropped, not clamped.
				if(aIsUpDevice){
					if(tValue <= tValueMax){
						ELMOSModule.getInstance().runClimate(aDeviceModel.attributes.get("SetAddress1"), tValue);
					}
				}else{
					if(tValue >= tValueMin){
						ELMOSModule.getInstance().runClimate(aDeviceModel.attributes.get("SetAddress1"), tValue);
					}
				}
				break;
			}
			case 2: {
				
				tValue = 0;
				try {
					// Two-byte reading cast to int; unlike ValueType 1 there is no wrap above 200,
					// so the stepped value goes to the bounds check unchanged.
					tValue = (int)DeviceUtilities.twoBytesHexToInt(aDeviceModel.attributes.get("ReadValue1"));
				} catch (Exception e) {
					
				}
				int tStepValue = Integer.parseInt(aDeviceModel.attributes.get("SendValueStep"));
				
				if(aIsUpDevice){
					tValue += tStepValue;
				}else{
					tValue -= tStepValue;
				}
				
				// Going down also checks MinValue.
				if(tValue <= tValueMax && (aIsUpDevice || tValue >= tValueMin)){
					String address = aDeviceModel.attributes.get("SetAddress1");
					ELMOSModule.getInstance().runClimate(address, tValue);
				}
				break;
			}
			case 3: {
				
				tValue = 0;
				try {
					tValue = (int)DeviceUtilities.twoBytesHexToInt(aDeviceModel.attributes.get("ReadValue1"));
				} catch (Exception e) {
					
				}
				int tStepValue = Integer.parseInt(aDeviceModel.attributes.get("SendValueStep"));
				
				if(aIsUpDevice){
					tValue += tStepValue;
				}else{
					tValue -= tStepValue;
				}
				
				if(tValue <= tValueMax && (aIsUpDevice || tValue >= tValueMin)){
					String address = aDeviceModel.attributes.get("SetAddress1");
					// Like type 2, but sent as a temperature command.
					ELMOSModule.getInstance().runClimateTemperature(address, tValue);
				}
				break;
			}
		}
	}
	
	
	private void triggerActionAlarm(DeviceModel aDeviceModel) throws Exception{
		// Same decision as actionClimate: ValueType 1 opens or closes SetAddress1 from SetValue1,
		// ValueType 2 sends SetValue1 as a number, and anything else throws
		// ExDeviceSendTypeNotFound.
		int tValueType = Integer.parseInt(aDeviceModel.attributes.get("ValueType"));
		if(tValueType == 1){
			String tSendValue = aDeviceModel.attributes.get("SetValue1");
			if (tSendValue.equals("1")
					|| tSendValue.equals("01")) {

				ELMOSModule.getInstance().runDeviceOpen(aDeviceModel.attributes.get("SetAddress1"));
			} else if (tSendValue.equals("0")
					|| tSendValue.equals("00")) {

				ELMOSModule.getInstance().runDeviceClose(aDeviceModel.attributes.get("SetAddress1"));
			} else {
				throw new ExDeviceSendTypeNotFound(aDeviceModel.attributes.get("id"));
			}
		}else if(tValueType == 2){
			int tValue = Integer.parseInt(aDeviceModel.attributes.get("SetValue1"));
			ELMOSModule.getInstance().runClimate(aDeviceModel.attributes.get("SetAddress1"), tValue);
		}else{
			throw new ExDeviceSendTypeNotFound(aDeviceModel.attributes.get("id"));
		}
	}
	
	public void triggerActionIO(int aID, int aValue, int aAction, DeviceModel aDeviceModel) throws Exception{
		// Actions 1 and 2 write state 1 or 0 to SetAddress1 and only then ask
		// IODeviceReverseController about a delayed reverse; without SetAddress1 neither happens.
		// Actions 5 and 6 read all input or output states and do not use the device.
		switch(aAction){
		case 1:
			String ouputPinIndex;
			if(null != (ouputPinIndex = aDeviceModel.attributes.get("SetAddress1"))){
				ELMOSModule.getInstance().runOutput(ouputPinIndex + "/1");
				IODeviceReverseController.getInstance().triggerDevice(aDeviceModel, aAction);
			}
			break;
		case 2:
			// ouputPinIndex is declared under case 1, but the whole switch body is one scope, so
			// case 2 can assign and test it.
			if(null != (ouputPinIndex = aDeviceModel.attributes.get("SetAddress1"))){
				ELMOSModule.getInstance().runOutput(aDeviceModel.attributes.get("SetAddress1") + "/0");
				IODeviceReverseController.getInstance().triggerDevice(aDeviceModel, aAction);
			}
			break;
			
		case 27:
		case 28:
		case 29:{
			triggerIOAlarmAction(aDeviceModel);
			break;
		}
		
		case 5:
			ELMOSModule.getInstance().runReadInputsStatus();
			break;
		case 6:
			ELMOSModule.getInstance().runReadOutputStatus();
			break;
			
		default:
			// Unlike triggerAction, an unknown IO action raises ExDeviceNotFoundActionType
			// carrying aID.
			throw new ExDeviceNotFoundActionType(aID);
		}
	}
	
	private void triggerIOAlarmAction(DeviceModel deviceModel) {
		// SetValue1 is sent verbatim as the state, so address "3" with value "1" becomes "3/1".
		// The call returns silently when either attribute is missing. It never calls
		// IODeviceReverseController, so no delayed reverse follows an alarm write.
		String outputPinIndex = deviceModel.attributes.get("SetAddress1");
		String openOrClose = deviceModel.attributes.get("SetValue1");
		
		if (null == outputPinIndex || null == openOrClose)
			return;
		
		ELMOSModule.getInstance().runOutput(outputPinIndex + "/" + openOrClose);
	}
}
