/*
 * Empty interface that declares no methods, constants or other members.
 */
package com.zenmevik.modules.notification;

public interface INotificationMessage {

}
