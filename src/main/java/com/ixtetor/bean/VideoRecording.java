/*
 * Public-field record of one local viewing entry; every field, episode number and flags included,
 * is a string.
 */
package com.ixtetor.bean;

/**
 * 本地观看记录
 */
public class VideoRecording {
    public String name;
    public String time;
    public String coverimage;
    public String episodeNo;
    public String plid;//piId
    public String lcid;
    public String iscartoon;//Y:漫画
}
