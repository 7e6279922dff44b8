/*
 * Stand-in for NetEase IM SDK's StatusBarNotificationConfig (the served nimlib lacks the members
 * the app uses): the settings of the IM's status-bar notifications.
 */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
