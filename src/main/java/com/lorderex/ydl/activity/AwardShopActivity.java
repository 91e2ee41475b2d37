/*
 * Empty activity subclass that adds nothing to what BaseActivity provides.
 */
package com.lorderex.ydl.activity;

public class AwardShopActivity extends BaseActivity{
}
