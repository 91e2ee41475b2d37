package com.lorderex.ydl.po;

/**
 * 电影的一张剧照, the element type of MainTemplateActivity's list of stills (piclist).
 */
public class TLibraryPic {
}
