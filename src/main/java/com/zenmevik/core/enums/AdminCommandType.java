package com.zenmevik.core.enums;

/**
 * Kind of a predefined command the server sends to clients (request 100): a shell command line,
 * or a command of the client application itself. Sent by name.
 */
public enum AdminCommandType {
	SHELL,
	APPLICATION
}
