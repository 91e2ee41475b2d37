/*
 * Layout template that Inface.GetTTemplateService decodes by Gson: two base maps and a short
 * picture, then blocks for stills, photograph, lines, review, site and time, each an is-flag
 * followed by placement and size or font fields. Every value is a string, so coordinates, sizes
 * and colors must be parsed before drawing. Inface.PutTTemplateService sends one value for each of
 * photograph, lines, review, time and site together with the template id.
 */
package com.lorderex.ydl.po;

public class TTemplate {

	private String uuid;
	private String basemap1;
	private String basemap2;
	private String shortpic;
	private String juzhaoleixing;
	/**
	 * Stills block: a flag, then x, y, width and height.
	 */
	private String isstills;
	private String stillsx;
	private String stillsy;
	private String stillswidth;
	private String stillsheight;
	/**
	 * Photograph block: a flag plus four placement fields in the same order as the stills block.
	 */
	private String isphotograph;
	private String photographx;
	private String photography;
	private String photographwidth;
	private String photographheight;
	/**
	 * The lines block is the only text block with its own wording (linesword), while review, site
	 * and time carry just font and placement.
	 */
	private String islines;
	private String linesword;
	private String linesfontsize;
	private String linesfontcolor;
	private String linesx;
	private String linesy;
	/**
	 * Direction values are passed through untouched, and nothing here limits them.
	 */
	private String linesdirection;
	private String isreview;
	private String reviewfontsize;
	private String reviewfontcolor;
	private String reviewx;
	private String reviewy;
	private String reviewdirection;
	private String issite;
	private String sitefontsize;
	private String sitefontcolor;
	private String sitex;
	private String sitey;
	private String sitedirection;
	private String istime;
	private String timefontsize;
	private String timefontcolor;
	private String timex;
	private String timey;
	private String timedirection;

	/**
	 * Getters only; Gson sets the fields directly, so a key must match exactly, e.g. a key
	 * linesFontSize would leave linesfontsize null.
	 */
	public String getUuid() {
		return uuid;
	}

	public String getBasemap1() {
		return basemap1;
	}

	public String getBasemap2() {
		return basemap2;
	}

	public String getShortpic() {
		return shortpic;
	}

	public String getJuzhaoleixing() {
		return juzhaoleixing;
	}

	public String getIsstills() {
		return isstills;
	}

	public String getStillsx() {
		return stillsx;
	}

	public String getStillsy() {
		return stillsy;
	}

	public String getStillswidth() {
		return stillswidth;
	}

	public String getStillsheight() {
		return stillsheight;
	}

	public String getIsphotograph() {
		return isphotograph;
	}

	public String getPhotographx() {
		return photographx;
	}

	public String getPhotography() {
		return photography;
	}

	public String getPhotographwidth() {
		return photographwidth;
	}

	public String getPhotographheight() {
		return photographheight;
	}

	public String getIslines() {
		return islines;
	}

	public String getLinesword() {
		return linesword;
	}

	public String getLinesfontsize() {
		return linesfontsize;
	}

	public String getLinesfontcolor() {
		return linesfontcolor;
	}

	public String getLinesx() {
		return linesx;
	}

	public String getLinesy() {
		return linesy;
	}

	public String getLinesdirection() {
		return linesdirection;
	}

	public String getIsreview() {
		return isreview;
	}

	public String getReviewfontsize() {
		return reviewfontsize;
	}

	public String getReviewfontcolor() {
		return reviewfontcolor;
	}

	public String getReviewx() {
		return reviewx;
	}

	public String getReviewy() {
		return reviewy;
	}

	public String getReviewdirection() {
		return reviewdirection;
	}

	public String getIssite() {
		return issite;
	}

	public String getSitefontsize() {
		return sitefontsize;
	}

	public String getSitefontcolor() {
		return sitefontcolor;
	}

	public String getSitex() {
		return sitex;
	}

	public String getSitey() {
		return sitey;
	}

	public String getSitedirection() {
		return sitedirection;
	}

	public String getIstime() {
		return istime;
	}

	public String getTimefontsize() {
		return timefontsize;
	}

	public String getTimefontcolor() {
		return timefontcolor;
	}

	public String getTimex() {
		return timex;
	}

	public String getTimey() {
		return timey;
	}

	public String getTimedirection() {
		return timedirection;
	}
}
