/*
 * Plain bean for one template: id, name, description and cover URL.
 */
package com.ixtetor.bean.DoujinResponse;

/**
 * 同人创作模板
 */
public class FanModelInfos {
    public String fmiId;
    public String modelName;
    public String modelDesc;
    public String coverUrl;
}
