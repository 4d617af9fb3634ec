/*
 * Message keys for user-facing text, mostly errors and notification titles and bodies. Every value
 * is its constant name in lower case, so a new key should follow the same pattern to stay
 * consistent.
 */
package com.zenmevik.core.consts;

public class LanguageKeys
{
    /**
     * These cover failures while taking in a request: validation, decoding, an unknown user, data
     * section parsing and a rejected request.
     */
    public static final String JSON_VALIDATION_ERROR = "json_validation_error";
    public static final String BASE64_DENCODING_FAILED = "base64_dencoding_failed";
    public static final String USER_DOES_NOT_EXIST = "user_does_not_exist";
    public static final String DATA_SECTION_PARSE_ERROR = "data_section_parse_error";
    public static final String DATA_PART_SHOULD_BE_STRING = "data_part_should_be_string";
    public static final String UNACCEPTABLE_REQUEST = "unacceptable_request";
    /**
     * These keys cover the session: authentication, duplicate or over-limit logins, the
     * login-required state and logout.
     */
    public static final String AUTH_ID_INVAID = "auth_id_invaid";
    public static final String USER_ALREADY_LOGIN = "user_already_login";
    public static final String USER_REACHED_MAX_ALLOWED_CHANNEL = "user_reached_max_allowed_channel";
    public static final String LOGIN_OPERATION_FAILED = "login_operation_failed";
    public static final String LOGIN_FAILED = "login_failed";
    public static final String LOGIN_REQUIRED = "login_required";
    public static final String JSON_PARSE_ERROR = "json_parse_error";
    public static final String LOGOUT_FAILED = "logout_failed";
    public static final String COMMAND_EXECUTE_FAIL_ERROR = "command_execute_fail_error";
    /**
     * Missing meta or data sections each get a separate key, so the reply names which part was
     * absent.
     */
    public static final String META_REQUERED = "meta_requered";
    public static final String DATA_REQUERED = "data_requered";
    public static final String COULD_NOT_CREATE_TASK_ERROR = "could_not_create_task_error";
    /**
     * Notification keys come in title and message pairs. For example,
     * ALARM_WARNING_TITLE_NOTIFICATION goes with ALARM_WARNING_MESSAGE_NOTIFICATION.
     */
    public static final String ALARM_WARNING_TITLE_NOTIFICATION = "alarm_warning_title_notification";
    public static final String ALARM_WARNING_MESSAGE_NOTIFICATION = "alarm_warning_message_notification";
    public static final String PUSH_NOTIFICATION_ERROR = "push_notification_error";
    /**
     * These are failure keys for individual operations on devices, messages, scenarios and grouped
     * open or close actions.
     */
    public static final String DEVICE_PROCESS_ERROR = "device_process_error";
    public static final String READ_MESSAGE_ERROR = "read_message_error";
    public static final String DELETE_MESSAGE_ERROR = "delete_message_error";
    public static final String RUN_SCENARIO_ERROR = "run_scenario_error";
    public static final String DELETE_SCENARIO_ERROR = "delete_scenario_error";
    public static final String SAVE_SCENARIO_ERROR = "save_scenario_error";
    public static final String ALL_OPEN_CLOSE_DEVICES_ERROR = "all_open_close_devices_error";
    /**
     * Two separate title and message pairs distinguish an alarm that is already activated from one
     * that is still activating.
     */
    public static final String ALARM_IS_ACTIVATED_TITLE_NOTIFICATION = "alarm_is_activated_title_notification";
    public static final String ALARM_IS_ACTIVATED_MESSAGE_NOTIFICATION = "alarm_is_activated_message_notification";
    public static final String ALARM_IS_ACTIVATING_TITLE_NOTIFICATION = "alarm_is_activating_title_notification";
    public static final String ALARM_IS_ACTIVATING_MESSAGE_NOTIFICATION = "alarm_is_activating_message_notification";
    public static final String UPDATE_WARNINGS_ERROR = "update_warnings_error";
    public static final String SEND_PUSH_NOTIFICATION_ERROR = "send_push_notification_error";
    public static final String REGISTER_TO_DEVICES_ERROR = "register_to_devices_error";
    public static final String GET_DEVICE_CURRENT_STATUS_ERROR = "get_device_current_status_error";
    public static final String ALARM_ACTIONS_ERROR = "alarm_actions_error";
    /**
     * Schedule failures get one key for each of add, delete, run and update.
     */
    public static final String ADD_SCHEDULE_ERROR = "add_schedule_error";
    public static final String DELETE_SCHEDULE_ERROR = "delete_schedule_error";
    public static final String RUN_SCHEDULE_ERROR = "run_schedule_error";
    public static final String UPDATE_SCHEDULE_ERROR = "update_schedule_error";
    /**
     * User management failures get one key for each of add, edit and delete.
     */
    public static final String ADD_USER_ERROR = "add_user_error";
    public static final String EDIT_USER_ERROR = "edit_user_error";
    public static final String DELETE_USER_ERROR = "delete_user_error";
}
