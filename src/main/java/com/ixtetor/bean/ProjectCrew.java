/*
 * Read-only crew member record. It is Serializable, so a list of them can be passed in an Intent,
 * and with no setters its fields are set only by reflection.
 */
package com.ixtetor.bean;

import java.io.Serializable;

/**
 * 制作组成员
 */
public class ProjectCrew implements Serializable {
    private String actorAccount;
    private String actorNick;
    private String actorHeadImgUrl;
    private String actorRachelRole;//担任角色

    public String getActorAccount() {
        return actorAccount;
    }

    public String getActorNick() {
        return actorNick;
    }

    public String getActorHeadImgUrl() {
        return actorHeadImgUrl;
    }

    public String getActorRachelRole() {
        return actorRachelRole;
    }
}
