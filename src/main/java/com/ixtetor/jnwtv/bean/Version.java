/*
 * Read-only result of a version check. It carries the newest release's number, size, description
 * and Android download address, plus the version limits a caller compares against. The activity
 * image list is the only public, writable field.
 */
package com.ixtetor.jnwtv.bean;

import com.ixtetor.bean.OscarActiveImg;

import java.util.List;

/**
 * 版本检查结果
 */
public class Version {
    private String versionNo;
    private String minVO;//最低可用版本
    private String packageSize;
    private String versionDesc;
    private String androidUrl;
    private List<String> androidUpdateVersions;//须强制更新的版本
    public List<OscarActiveImg> oscarActiveImg;

    public String getVersionNo() {
        return versionNo;
    }

    public String getMinVO() {
        return minVO;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public List<String> getAndroidUpdateVersions() {
        return androidUpdateVersions;
    }
}
