/*
 * Error results. Each constant pairs a lowercase key string with a numeric code. The codes are
 * unique and run from 303 to 340 without gaps, in declaration order. Both the key and the code are
 * fixed when the constant is built and cannot change. Callers read the code through getCode and
 * the text through getKey or getMessage. Those two return the same string, so no separate
 * human-readable text exists.
 */
package com.zenmevik.core.enums;

public enum ErrorResponses {

    COMMAND_EXECUTE_FAIL_ERROR("command_execute_fail_error", 303),
    COULD_NOT_CREATE_TASK_ERROR("could_not_create_task_error", 304),
    JSON_PARSE_ERROR("json_parse_error", 305),
	UNACCEPTABLE_REQUEST("unacceptable_request",306),
	META_REQUERED("meta_requered", 307),
	DATA_REQUERED("data_requered",308),
	BASE64_DENCODING_FAILED("base64_dencoding_failed",309),
	DATA_PART_SHOULD_BE_STRING ("data_part_should_be_string",310),
	DATA_SECTION_PARSE_ERROR("data_section_parse_error", 311),
    JSON_VALIDATION_ERROR("json_validation_error", 312),
    DEVICE_PROCESS_ERROR("device_process_error", 313),
    GET_DEVICE_CURRENT_STATUS_ERROR("get_device_current_status_error", 314),
    ALL_OPEN_CLOSE_DEVICES_ERROR("all_open_close_devices_error", 315),
    RUN_SCENARIO_ERROR("run_scenario_error", 316),
    REGISTER_TO_DEVICES_ERROR("register_to_devices_error", 317),
    DELETE_SCENARIO_ERROR("delete_scenario_error", 318),
    READ_MESSAGE_ERROR("read_message_error", 319),
    DELETE_MESSAGE_ERROR("delete_message_error", 320),
    LOGIN_FAILED("login_failed", 321),
    LOGIN_REQUIRED("login_required", 322),
    USER_REACHED_MAX_ALLOWED_CHANNEL("user_reached_max_allowed_channel", 323),//user already loged in many times that max allowed channel
    USER_DOES_NOT_EXIST("user_does_not_exist", 324),
    AUTH_ID_INVAID("auth_id_invaid", 325),
    LOGOUT_FAILED("logout_failed", 326),
    LOGIN_OPERATION_FAILED("login_operation_failed", 327),
    USER_ALREADY_LOGIN("user_already_login", 328),
    SAVE_SCENARIO_ERROR("save_scenario_error", 329),
    ALARM_ACTIONS_ERROR("alarm_actions_error", 330),
    UPDATE_WARNINGS_ERROR("update_warnings_error", 331),
    ADD_USER_ERROR("add_user_error", 332),
    DELETE_USER_ERROR("delete_user_error", 333),
    EDIT_USER_ERROR("edit_user_error", 334),
    PUSH_NOTIFICATION_ERROR("push_notification_error", 335),
    SEND_PUSH_NOTIFICATION_ERROR("send_push_notification_error", 336),
    RUN_SCHEDULE_ERROR("run_schedule_error", 337),
    ADD_SCHEDULE_ERROR("add_schedule_error", 338),
    DELETE_SCHEDULE_ERROR("delete_schedule_error", 339),
    /**
     * The last constant ends the list with a semicolon, so a new entry goes before it and takes
     * over the semicolon. The next unused code is 341.
     */
    UPDATE_SCHEDULE_ERROR("update_schedule_error", 340);




    /**
     * The field order is the reverse of the constructor's parameter order.
     */
    private final int code;
    private final String message;

	/**
	 * The arguments come as key text first and then the code. For example, LOGIN_FAILED gets
	 * message "login_failed" and code 321.
	 */
	ErrorResponses (String m, int c) {
        this.code = c;
        this.message = m;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the same field as getMessage. The key is the snake-case form of the constant name.
     */
    public String getKey() {
        return message;
    }
    public String getMessage() {
		return message;
    }
}
