/*
 * Serializable bean for one role in a template; roleType and roleId are ints.
 */
package com.ixtetor.bean.DoujinResponse;

import java.io.Serializable;

/**
 * 模板中的角色
 */
public class FanModelItem implements Serializable {
    public int roleType;//1主角 2旁白 3其他
    public int roleId;
    public String roleName;
    public String roleHeadImgUrl;
}
