/*
 * Names three value kinds: string, decimal and hexadecimal.
 */
package com.zenmevik.core.enums;

public enum ValueType {
	STRING, DECIMAL, HEXADECIMAL
}
