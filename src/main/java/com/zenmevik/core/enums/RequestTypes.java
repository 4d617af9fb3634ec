/*
 * Request kinds, one nested class per kind. Each class holds a compile-time requestId and a
 * free-text detail. The requestId values are unique across all these classes, so the id alone
 * tells a kind apart. The detail texts are not unique: some repeat word for word between classes.
 * The ids fall into bands: 1 to 63 for ordinary tasks, 100 and 200 for admin commands, 500 to 502
 * for sessions and the door bell, and 901 for a database update. The classes have no instances or
 * methods, so the ids are read only as static fields. The declaration order does not follow the
 * ids.
 */
package com.zenmevik.core.enums;

public class RequestTypes {
	/**
	 * Id 1 is the lowest id in use. Ids 7 to 12 are unused.
	 */
	public static class GetSystemInfo {
		public static final int requestId = 1;
		public static final String detail = "Get System Info Request";
	}

	/**
	 * Ids 500 to 502 form their own band. DoorBell (502) is declared between LoginRequest (500)
	 * and LogoutRequest (501).
	 */
	public static class LoginRequest {
		public static final int requestId = 500;
		public static final String detail = "Client sends this request to gain session id from server";
	}
	public static class DoorBell {
		public static final int requestId = 502;
		public static final String detail = "Synchronized server time to client. This request is sent to clients from server. ";

	}
	public static class LogoutRequest {
		public static final int requestId = 501;
		public static final String detail = "Client sends this request to drop it's session from from server. ";
	}

	/**
	 * The schedule requests take ids 2 to 6 in a row: add, run, delete, update status and sync.
	 */
	public static class AddSchedule {
		public static final int requestId = 2;
		public static final String detail = "Add Schedule";
	}

	public static class RunSchedule {
		public static final int requestId = 3;
		public static final String detail = "Run Schedule";
	}

	public static class DeleteSchedule {
		public static final int requestId = 4;
		public static final String detail = "Delete Schedule";
	}

	public static class UpdateStatusSchedule {
		public static final int requestId = 5;
		public static final String detail = "Update Status Schedule";
	}

	public static class SyncSchedule {
		public static final int requestId = 6;
		public static final String detail = "Synchronized Schedule hash. This request is sent to clients from server. ";
	}

	/**
	 * Ids 7 to 12 are skipped, so the next id after the schedule block is 13.
	 */
	public static class GetDBDump {
		public static final int requestId = 13;
		public static final String detail = "Get DB Dump";
	}

    public static class DeviceProcess {
        public static final int requestId = 14;
        public static final String detail = "Device Process Task";
    }

    public static class AllOpenClose {
        public static final int requestId = 15;
        public static final String detail = "All device  open close";
    }

	public static class GetIOServiceVersion {
		public static final int requestId = 16;
		public static final String detail = "Get IO Service version number";
	}

	/**
	 * Id 18 is unused, so RegisterForDevices follows with 19.
	 */
	public static class RegisterForKNXBusStatus {
		public static final int requestId = 17;
		public static final String detail = "Register for KNX bus stattus from Elmos chip.";

	}

	public static class RegisterForDevices {
		public static final int requestId = 19;
		public static final String detail = "Register for Devices";
	}
	
	public static class GetCurrentDevicesStatus {
		public static final int requestId = 20;
		public static final String detail = "Get Current Devices status ";
	}

	public static class RunScenario {
		public static final int requestId = 21;
		public static final String detail = "Run the scenario(with scenario id)";
	}

	/**
	 * Ids 23 and 24 are unused, and the next id is 25.
	 */
	public static class DeleteScenario {
		public static final int requestId = 22;
		public static final String detail = "Delete the scenario(with scenario id)";
	}

	public static class ClientInfo {
		public static final int requestId = 25;
		public static final String detail = "Used for transferring Client information";
	}
    /**
     * Ids 26 and 27 are unused. SaveScenario (28) and SyncScenario (29) are the scenario ids after
     * Run (21) and Delete (22).
     */
    public static class SaveScenario {
        public static final int requestId = 28;
        public static final String detail = "Save Scenario Request";
    }

	public static class SyncScenario {
		public static final int requestId = 29;
		public static final String detail = "Synchronized scenario hash. This request is sent to clients from server. ";
	}

	/**
	 * Pairs with AllClientsInfos (31). Ids 32 and 33 after that pair are unused.
	 */
	public static class AskAllClientsForVersionInfo {
		public static final int requestId = 30;
		public static final String detail = "This request triggers server to ask all clients for infos";
	}

	public static class AllClientsInfos {
		public static final int requestId = 31;
		public static final String detail = "Gives all connected clients informations";
	}

	public static class GetCurrentKNXBusStatus {
		public static final int requestId = 34;
		public static final String detail = "Get Current KNX Bus status ";
	}

	public static class AlarmProcess {
		public static final int requestId = 35;
		public static final String detail = "Alarm Process";
	}

	public static class AlarmActions {
		public static final int requestId = 36;
		public static final String detail = "Alarm Actions";
	}
	
	/**
	 * This class and SendServiceRequestToConsierge share the detail "Service Request", so only ids
	 * 38 and 39 tell them apart. Id 37 before them is unused.
	 */
	public static class SendServiceRequestToPanelServer {
		public static final int requestId = 38;
		public static final String detail = "Service Request";
	}
	
	public static class SendServiceRequestToConsierge {
		public static final int requestId = 39;
		public static final String detail = "Service Request";
	}
	
	/**
	 * Id 40 is unused. The two message-sending ids are 41 and 42.
	 */
	public static class SendMessageToPanelServer {
		public static final int requestId = 41;
		public static final String detail = "Send Message To Panel Server";
	}
	
	public static class SendMessageToConsierge {
		public static final int requestId = 42;
		public static final String detail = "Send Message To Consierge";
	}

	public static class UpdateWarnings {
        public static final int requestId = 43;
        public static final String detail = "Update Warnings status";
    }

	public static class AddUser {
        public static final int requestId = 44;
        public static final String detail = "Add User to db";
    }

	/**
	 * The detail text here and in DeleteUser begins with a tab character.
	 */
	public static class EditUser {
        public static final int requestId = 45;
        public static final String detail = "\tUpdate User on db";
    }
	
	public static class DeleteUser {
		public static final int requestId = 46;
		public static final String detail = "\tDelete User on db";
	}

    public static class PushNotification {
        public static final int requestId = 47;
        public static final String detail = "Push Notifications";
    }

    public static class SendPushNotification {
        public static final int requestId = 48;
        public static final String detail = "Send Push Notification";
    }
    
    /**
     * Id 50 after this one is unused, so the notify ids start at 51.
     */
    public static class GetCurrentAlarmDeviceStatus {
		public static final int requestId = 49;
		public static final String detail = "Get current Alarm device status";
	}

    public static class AnnouncementNotify {
        public static final int requestId = 51;
        public static final String detail = "Announcement Notify";
    }

    public static class InvoiceNotify {
        public static final int requestId = 52;
        public static final String detail = "Invoice Notify";
    }

    public static class SendMessagesDbDump {
        public static final int requestId = 53;
        public static final String detail = "Send Messages Db Dump";
    }

    public static class SendMessageFromConsiergeDummy {
        public static final int requestId = 54;
        public static final String detail = "Send Message From Consierge Dummy";
    }

    /**
     * Id 55 covers both new and edit in one request, while ids 60 and 61 split them into
     * NewMessageUser and EditMessageUser.
     */
    public static class NewEditMessageUser {
        public static final int requestId = 55;
        public static final String detail = "New & Edit Message User";
    }

    /**
     * Its detail is word for word the same as the detail of DeletedMessageUser (62), and id is the
     * only difference.
     */
    public static class DeleteMessageUser {
        public static final int requestId = 56;
        public static final String detail = "Delete Message User";
    }

    public static class GetMessageDump {
        public static final int requestId = 57;
        public static final String detail = "Get all messages";
    }

    public static class RegisterMessages {
        public static final int requestId = 58;
        public static final String detail = "Register message task";
    }

    public static class UpdateAllMessageDump {
        public static final int requestId = 59;
        public static final String detail = "Update all message dump"; 
    }
    
    public static class NewMessageUser {
        public static final int requestId = 60;
        public static final String detail = "New Message User";
    }
    public static class EditMessageUser {
        public static final int requestId = 61;
        public static final String detail = "Edit Message User";
    }

    public static class DeletedMessageUser {
        public static final int requestId = 62;
        public static final String detail = "Delete Message User";
    }

    /**
     * Id 63 is the highest id in the ordinary band. Its detail is the same string as that of ids
     * 56 and 62.
     */
    public static class NewMessage {
        public static final int requestId = 63;
        public static final String detail = "Delete Message User";
    }


	/**
	 * The admin pair uses ids 100 and 200, apart from the ordinary band.
	 */
	public static class AdminCommandsRequestToClients {
		public static final int requestId = 100;
		public static final String detail = "Server sends this request to execute specific predefined commands on clients in proper order";
	}
	public static class AdminCommandsRequestToServer {
		public static final int requestId = 200;
		public static final String detail = "Admin panel sends this request to server to initiate command request sending to clients";
	}

	/**
	 * Id 901 is the highest id in use and the only one in the 900 band.
	 */
	public static class UpdateDatabaseRequest {
		public static final int requestId = 901;
		public static final String detail = "DB is updated, client should redownload the dump from server.";

	}
}
