/*
 * Empty model class with no fields or methods of its own.
 */
package com.lorderex.ydl.model;

public class AwardListModel {

}
