/*
 * Event that names, by fId, the fan whose information should be refreshed.
 */
package com.ixtetor.events;

/**
 * 描述：粉丝相关信息刷新
 */
public class FanInfoRefreshEvent extends BaseEvent {

    //当前分丝ID
    public String fId;

    public FanInfoRefreshEvent(String fId){
        this.fId = fId;
    }

}
