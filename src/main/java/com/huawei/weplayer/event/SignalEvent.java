/*
 * Empty EventBus event: subscribers react to its type alone.
 */
package com.huawei.weplayer.event;

public class SignalEvent {
}
