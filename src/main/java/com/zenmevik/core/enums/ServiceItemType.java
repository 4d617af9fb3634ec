package com.zenmevik.core.enums;

/**
 * No explicit ids exist here. Reordering the constants changes ordinal() for anything that relies
 * on it.
 */
public enum ServiceItemType { 
 	TITLE,//Text
	LOGO,//Image_URL
	START_DATE,//String
	STOP_DATE,//String
	START_TIME,//String
	STOP_TIME,//String 
	NOTE,//Text
	SINGLE_SELECT,//SINGLE SELECT   STRING=> SELECTED ITEM 
	MULTI_SELECT,//MULTI SELECT
	COUNT//String
}
