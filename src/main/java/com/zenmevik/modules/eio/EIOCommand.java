/*
 * Maps command-name strings from EIOCommandNames to integer codes. The map is filled once in a
 * static block and after that is only read through getCommand. Virtual inputs get 100–111, outputs
 * 50–61 and dimmers 0–11. The INPUT names get no code, so a lookup of any of them falls through to
 * the missing-name value.
 */
package com.zenmevik.modules.eio;

import java.util.HashMap;

/**
 * EIOCommand
 *
 * EIO命令值
 */
public class EIOCommand {


	private static final HashMap<String, Integer> EIO_COMMANDS = new HashMap<>();

	static {
		// VINn maps to 99 + n, so VIN1 gives 100 and VIN12 gives 111.
		EIO_COMMANDS.put(EIOCommandNames.VIN1, 100);
		EIO_COMMANDS.put(EIOCommandNames.VIN2, 101);
		EIO_COMMANDS.put(EIOCommandNames.VIN3, 102);
		EIO_COMMANDS.put(EIOCommandNames.VIN4, 103);
		EIO_COMMANDS.put(EIOCommandNames.VIN5, 104);
		EIO_COMMANDS.put(EIOCommandNames.VIN6, 105);
		EIO_COMMANDS.put(EIOCommandNames.VIN7, 106);
		EIO_COMMANDS.put(EIOCommandNames.VIN8, 107);
		EIO_COMMANDS.put(EIOCommandNames.VIN9, 108);
		EIO_COMMANDS.put(EIOCommandNames.VIN10, 109);
		EIO_COMMANDS.put(EIOCommandNames.VIN11, 110);
		EIO_COMMANDS.put(EIOCommandNames.VIN12, 111);

		// OUTPUTn maps to 49 + n, so OUTPUT1 gives 50 and OUTPUT12 gives 61.
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT1, 50);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT2, 51);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT3, 52);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT4, 53);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT5, 54);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT6, 55);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT7, 56);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT8, 57);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT9, 58);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT10, 59);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT11, 60);
		EIO_COMMANDS.put(EIOCommandNames.OUTPUT12, 61);

		// DIMMER0 and DIMMER1 share code 0. From DIMMER1 onward, DIMMERn maps to n − 1, so
		// DIMMER12 gives 11.
		EIO_COMMANDS.put(EIOCommandNames.DIMMER0, 0);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER1, 0);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER2, 1);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER3, 2);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER4, 3);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER5, 4);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER6, 5);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER7, 6);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER8, 7);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER9, 8);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER10, 9);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER11, 10);
		EIO_COMMANDS.put(EIOCommandNames.DIMMER12, 11);
	}

	/**
	 * Returns Integer.MAX_VALUE for null or for any name not in the map, such as "INPUT1" or the
	 * lower-case "vin1", since keys are case-sensitive. Callers compare against that value to tell
	 * a missing name from a real code. The containsKey test also ensures get never returns null
	 * before unboxing.
	 */
	public static int getCommand(String aData) {
		return aData != null && EIO_COMMANDS.containsKey(aData) ? EIO_COMMANDS
				.get(aData) : Integer.MAX_VALUE;
	}
}
