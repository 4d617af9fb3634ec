/*
 * Holds string constants for command names, each value spelled exactly like its field name, so the
 * constant and the literal text give the same EIOCommand key. The 49 names fall into four groups:
 * twelve virtual inputs, twelve inputs, twelve outputs and thirteen dimmers numbered from zero. Of
 * these, only the VIN, OUTPUT and DIMMER groups have codes in EIOCommand.
 */
package com.zenmevik.modules.eio;

public class EIOCommandNames {

	/**
	 * All twelve names are keys in EIOCommand, with codes 100 through 111.
	 */
	public static final String VIN1 = "VIN1";
	public static final String VIN2 = "VIN2";
	public static final String VIN3 = "VIN3";
	public static final String VIN4 = "VIN4";
	public static final String VIN5 = "VIN5";
	public static final String VIN6 = "VIN6";
	public static final String VIN7 = "VIN7";
	public static final String VIN8 = "VIN8";
	public static final String VIN9 = "VIN9";
	public static final String VIN10 = "VIN10";
	public static final String VIN11 = "VIN11";
	public static final String VIN12 = "VIN12";

	/**
	 * None of these names has an entry in EIOCommand, so getCommand returns Integer.MAX_VALUE for
	 * every one of them.
	 */
	public static final String INPUT1 = "INPUT1";
	public static final String INPUT2 = "INPUT2";
	public static final String INPUT3 = "INPUT3";
	public static final String INPUT4 = "INPUT4";
	public static final String INPUT5 = "INPUT5";
	public static final String INPUT6 = "INPUT6";
	public static final String INPUT7 = "INPUT7";
	public static final String INPUT8 = "INPUT8";
	public static final String INPUT9 = "INPUT9";
	public static final String INPUT10 = "INPUT10";
	public static final String INPUT11 = "INPUT11";
	public static final String INPUT12 = "INPUT12";

	/**
	 * These are keys in EIOCommand, with codes 50 through 61 in the same order.
	 */
	public static final String OUTPUT1 = "OUTPUT1";
	public static final String OUTPUT2 = "OUTPUT2";
	public static final String OUTPUT3 = "OUTPUT3";
	public static final String OUTPUT4 = "OUTPUT4";
	public static final String OUTPUT5 = "OUTPUT5";
	public static final String OUTPUT6 = "OUTPUT6";
	public static final String OUTPUT7 = "OUTPUT7";
	public static final String OUTPUT8 = "OUTPUT8";
	public static final String OUTPUT9 = "OUTPUT9";
	public static final String OUTPUT10 = "OUTPUT10";
	public static final String OUTPUT11 = "OUTPUT11";
	public static final String OUTPUT12 = "OUTPUT12";

	/**
	 * This group has thirteen names, one more than the others, because its numbering starts at 0.
	 * DIMMER0 and DIMMER1 both map to code 0.
	 */
	public static final String DIMMER0 = "DIMMER0";
	public static final String DIMMER1 = "DIMMER1";
	public static final String DIMMER2 = "DIMMER2";
	public static final String DIMMER3 = "DIMMER3";
	public static final String DIMMER4 = "DIMMER4";
	public static final String DIMMER5 = "DIMMER5";
	public static final String DIMMER6 = "DIMMER6";
	public static final String DIMMER7 = "DIMMER7";
	public static final String DIMMER8 = "DIMMER8";
	public static final String DIMMER9 = "DIMMER9";
	public static final String DIMMER10 = "DIMMER10";
	public static final String DIMMER11 = "DIMMER11";
	public static final String DIMMER12 = "DIMMER12";



}
