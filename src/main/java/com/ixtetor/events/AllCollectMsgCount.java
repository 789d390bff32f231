/*
 * Event carrying three message counts, for novels, cartoons and projects, as public fields set
 * once by the constructor.
 */
package com.ixtetor.events;

public class AllCollectMsgCount extends BaseEvent {
    public int novelMsgCount;
    public int cartoonMsgCount;
    public int projectMsgCount;

    public AllCollectMsgCount(int novelMsgCount, int cartoonMsgCount, int projectMsgCount) {
        this.novelMsgCount = novelMsgCount;
        this.cartoonMsgCount = cartoonMsgCount;
        this.projectMsgCount = projectMsgCount;
    }
}
