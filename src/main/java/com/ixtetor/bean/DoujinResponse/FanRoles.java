/*
 * Serializable role bean holding both the uploaded avatar key and its display URL.
 */
package com.ixtetor.bean.DoujinResponse;

import java.io.Serializable;

/**
 * 同人作品中的角色
 */
public class FanRoles implements Serializable {
    public int roleType;//1主角 2旁白 3其他
    public int roleId;
    public String roleName;
    public String roleHeadImg;//头像上传的key
    public String roleHeadImgUrl;
}
