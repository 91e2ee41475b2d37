package com.lorderex.ydl.po;

public class TTemplate {

	private String uuid;
	private String basemap1;
	private String basemap2;
	private String shortpic;
	private String juzhaoleixing;
	private String isstills;
	private String stillsx;
	private String stillsy;
	private String stillswidth;
	private String stillsheight;
	private String isphotograph;
	private String photographx;
	private String photography;
	private String photographwidth;
	private String photographheight;
	private String islines;
	private String linesword;
	private String linesfontsize;
	private String linesfontcolor;
	private String linesx;
	private String linesy;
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

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getBasemap1() {
		return basemap1;
	}

	public void setBasemap1(String basemap1) {
		this.basemap1 = basemap1;
	}

	public String getBasemap2() {
		return basemap2;
	}

	public void setBasemap2(String basemap2) {
		this.basemap2 = basemap2;
	}

	public String getShortpic() {
		return shortpic;
	}

	public void setShortpic(String shortpic) {
		this.shortpic = shortpic;
	}

	public String getJuzhaoleixing() {
		return juzhaoleixing;
	}

	public void setJuzhaoleixing(String juzhaoleixing) {
		this.juzhaoleixing = juzhaoleixing;
	}

	public String getIsstills() {
		return isstills;
	}

	public void setIsstills(String isstills) {
		this.isstills = isstills;
	}

	public String getStillsx() {
		return stillsx;
	}

	public void setStillsx(String stillsx) {
		this.stillsx = stillsx;
	}

	public String getStillsy() {
		return stillsy;
	}

	public void setStillsy(String stillsy) {
		this.stillsy = stillsy;
	}

	public String getStillswidth() {
		return stillswidth;
	}

	public void setStillswidth(String stillswidth) {
		this.stillswidth = stillswidth;
	}

	public String getStillsheight() {
		return stillsheight;
	}

	public void setStillsheight(String stillsheight) {
		this.stillsheight = stillsheight;
	}

	public String getIsphotograph() {
		return isphotograph;
	}

	public void setIsphotograph(String isphotograph) {
		this.isphotograph = isphotograph;
	}

	public String getPhotographx() {
		return photographx;
	}

	public void setPhotographx(String photographx) {
		this.photographx = photographx;
	}

	public String getPhotography() {
		return photography;
	}

	public void setPhotography(String photography) {
		this.photography = photography;
	}

	public String getPhotographwidth() {
		return photographwidth;
	}

	public void setPhotographwidth(String photographwidth) {
		this.photographwidth = photographwidth;
	}

	public String getPhotographheight() {
		return photographheight;
	}

	public void setPhotographheight(String photographheight) {
		this.photographheight = photographheight;
	}

	public String getIslines() {
		return islines;
	}

	public void setIslines(String islines) {
		this.islines = islines;
	}

	public String getLinesword() {
		return linesword;
	}

	public void setLinesword(String linesword) {
		this.linesword = linesword;
	}

	public String getLinesfontsize() {
		return linesfontsize;
	}

	public void setLinesfontsize(String linesfontsize) {
		this.linesfontsize = linesfontsize;
	}

	public String getLinesfontcolor() {
		return linesfontcolor;
	}

	public void setLinesfontcolor(String linesfontcolor) {
		this.linesfontcolor = linesfontcolor;
	}

	public String getLinesx() {
		return linesx;
	}

	public void setLinesx(String linesx) {
		this.linesx = linesx;
	}

	public String getLinesy() {
		return linesy;
	}

	public void setLinesy(String linesy) {
		this.linesy = linesy;
	}

	public String getLinesdirection() {
		return linesdirection;
	}

	public void setLinesdirection(String linesdirection) {
		this.linesdirection = linesdirection;
	}

	public String getIsreview() {
		return isreview;
	}

	public void setIsreview(String isreview) {
		this.isreview = isreview;
	}

	public String getReviewfontsize() {
		return reviewfontsize;
	}

	public void setReviewfontsize(String reviewfontsize) {
		this.reviewfontsize = reviewfontsize;
	}

	public String getReviewfontcolor() {
		return reviewfontcolor;
	}

	public void setReviewfontcolor(String reviewfontcolor) {
		this.reviewfontcolor = reviewfontcolor;
	}

	public String getReviewx() {
		return reviewx;
	}

	public void setReviewx(String reviewx) {
		this.reviewx = reviewx;
	}

	public String getReviewy() {
		return reviewy;
	}

	public void setReviewy(String reviewy) {
		this.reviewy = reviewy;
	}

	public String getReviewdirection() {
		return reviewdirection;
	}

	public void setReviewdirection(String reviewdirection) {
		this.reviewdirection = reviewdirection;
	}

	public String getIssite() {
		return issite;
	}

	public void setIssite(String issite) {
		this.issite = issite;
	}

	public String getSitefontsize() {
		return sitefontsize;
	}

	public void setSitefontsize(String sitefontsize) {
		this.sitefontsize = sitefontsize;
	}

	public String getSitefontcolor() {
		return sitefontcolor;
	}

	public void setSitefontcolor(String sitefontcolor) {
		this.sitefontcolor = sitefontcolor;
	}

	public String getSitex() {
		return sitex;
	}

	public void setSitex(String sitex) {
		this.sitex = sitex;
	}

	public String getSitey() {
		return sitey;
	}

	public void setSitey(String sitey) {
		this.sitey = sitey;
	}

	public String getSitedirection() {
		return sitedirection;
	}

	public void setSitedirection(String sitedirection) {
		this.sitedirection = sitedirection;
	}

	public String getIstime() {
		return istime;
	}

	public void setIstime(String istime) {
		this.istime = istime;
	}

	public String getTimefontsize() {
		return timefontsize;
	}

	public void setTimefontsize(String timefontsize) {
		this.timefontsize = timefontsize;
	}

	public String getTimefontcolor() {
		return timefontcolor;
	}

	public void setTimefontcolor(String timefontcolor) {
		this.timefontcolor = timefontcolor;
	}

	public String getTimex() {
		return timex;
	}

	public void setTimex(String timex) {
		this.timex = timex;
	}

	public String getTimey() {
		return timey;
	}

	public void setTimey(String timey) {
		this.timey = timey;
	}

	public String getTimedirection() {
		return timedirection;
	}

	public void setTimedirection(String timedirection) {
		this.timedirection = timedirection;
	}
}
