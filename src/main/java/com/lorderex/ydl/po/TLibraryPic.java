package com.lorderex.ydl.po;

/**
 * 电影的一张剧照 (MainTemplateActivity keeps a list of them; nothing reads one yet).
 */
public class TLibraryPic {
}
