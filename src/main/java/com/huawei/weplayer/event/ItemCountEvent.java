/*
 * EventBus event carrying an item count, which is set at construction.
 */
package com.huawei.weplayer.event;

public class ItemCountEvent {
    private int count;

    public ItemCountEvent(int count) {
        this.count = count;
    }
}
