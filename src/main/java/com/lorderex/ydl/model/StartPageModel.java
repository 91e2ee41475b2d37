/*
 * Holds one showpic string, with a getter only.
 */
package com.lorderex.ydl.model;

public class StartPageModel {

	private String showpic;

	public String getShowpic() {
		return showpic;
	}
}
