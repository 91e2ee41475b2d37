/*
 * Builds a date-picker dialog anchored to the bottom of the screen, with three columns for year,
 * month and day. Each column shows the selected value with two earlier and two later values beside
 * it. All state is static and shared: the selected year, month and day, the labels, one
 * GestureDetector, and flag. Touching a column first sets flag to that column, then passes the
 * event to the detector. A vertical fling steps the flagged value forward or back, and after a
 * year or month change the day is clamped to the length of the month now shown.
 */
package com.lorderex.ydl.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.util.DateUtil;

public class MyDate {

	/**
	 * Each createDialog call replaces this and every static label, so gestures only update the
	 * most recently created dialog.
	 */
	private static Dialog dialog;
	private static TextView tv_ym, tv_yt1, tv_yt2, tv_yb1, tv_yb2;
	private static TextView tv_mm, tv_mt1, tv_mt2, tv_mb1, tv_mb2;
	private static TextView tv_dm, tv_dt1, tv_dt2, tv_db1, tv_db2;
	/**
	 * month is kept 1-based (1..12), which preMonth, nextMonth and the table index curmonth-1 in
	 * nextDay/preDay require.
	 */
	private static int year, month, day;
	private static GestureDetector detector;
	/**
	 * 0 = year column, 1 = month column, 2 = day column; it is written by the column touch
	 * listeners just before the shared detector runs onFling.
	 */
	private static int flag = 0;
	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	public static Dialog createDialog(Context context, int width, int height, SharedPreferences sp) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_date, null);
		dialog = new Dialog(context, R.style.msg_dialog);
		dialog.setContentView(v, new LinearLayout.LayoutParams(width, height));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setCancelable(true);
		
		TextView tv_qx = (TextView) v.findViewById(R.id.tv_birthday_qx);
		tv_qx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();	
			}
		});
		
		TextView tv_wc = (TextView) v.findViewById(R.id.tv_birthday_wc);
		tv_wc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
		
		RelativeLayout rl_y = (RelativeLayout) v.findViewById(R.id.rl_main_y);
		RelativeLayout rl_m = (RelativeLayout) v.findViewById(R.id.rl_main_m);
		RelativeLayout rl_d = (RelativeLayout) v.findViewById(R.id.rl_main_d);
		
		tv_ym = (TextView) v.findViewById(R.id.tv_ym);
		tv_yt1 = (TextView) v.findViewById(R.id.tv_yt1);
		tv_yt2 = (TextView) v.findViewById(R.id.tv_yt2);
		tv_yb1 = (TextView) v.findViewById(R.id.tv_yb1);
		tv_yb2 = (TextView) v.findViewById(R.id.tv_yb2);
		
		tv_mm = (TextView) v.findViewById(R.id.tv_mm);
		tv_mt1 = (TextView) v.findViewById(R.id.tv_mt1);
		tv_mt2 = (TextView) v.findViewById(R.id.tv_mt2);
		tv_mb1 = (TextView) v.findViewById(R.id.tv_mb1);
		tv_mb2 = (TextView) v.findViewById(R.id.tv_mb2);
		
		tv_dm = (TextView) v.findViewById(R.id.tv_dm);
		tv_dt1 = (TextView) v.findViewById(R.id.tv_dt1);
		tv_dt2 = (TextView) v.findViewById(R.id.tv_dt2);
		tv_db1 = (TextView) v.findViewById(R.id.tv_db1);
		tv_db2 = (TextView) v.findViewById(R.id.tv_db2);
		
		// The initial selection is today, read through three separate System.currentTimeMillis
		// calls.
		year = DateUtil.getYear(System.currentTimeMillis());
		month = DateUtil.getMonth(System.currentTimeMillis())+1;
		day = DateUtil.getDay(System.currentTimeMillis());
		
		tv_ym.setText(Integer.toString(year));
		tv_yt1.setText(Integer.toString(year-1));
		tv_yt2.setText(Integer.toString(year-2));
		tv_yb1.setText(Integer.toString(year+1));
		tv_yb2.setText(Integer.toString(year+2));
		
		tv_mm.setText(Integer.toString(month)+"月");
		// Month neighbours wrap around the year: month 1 gives 12 and 11 before it, month 12 gives
		// 1 and 2 after it.
		tv_mt1.setText(Integer.toString(preMonth(month))+"月");
		tv_mt2.setText(Integer.toString(preMonth(preMonth(month)))+"月");
		tv_mb1.setText(Integer.toString(nextMonth(month))+"月");
		tv_mb2.setText(Integer.toString(nextMonth(nextMonth(month)))+"月");
		
		tv_dm.setText(Integer.toString(day)+"日");
		// Day neighbours wrap inside the selected month, e.g. day 1 of March 2024 shows 31 and 30
		// before it, since preDay uses March's own length.
		tv_dt1.setText(Integer.toString(preDay(day, month, year))+"日");
		tv_dt2.setText(Integer.toString(preDay(preDay(day, month, year), month, year))+"日");
		tv_db1.setText(Integer.toString(nextDay(day, month, year))+"日");
		tv_db2.setText(Integer.toString(nextDay(nextDay(day, month, year), month, year))+"日");
		
		rl_y.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the whole gesture, so the detector keeps receiving the
				// move and up events it needs to recognise a fling.
				flag = 0;
				// detector is assigned near the end of createDialog, before the dialog is
				// returned, so it is set by the time any touch arrives.
				detector.onTouchEvent(event);
				return true;
			}
		});
		
		rl_m.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				flag = 1;
				detector.onTouchEvent(event);
				return true;
			}
		});
		
		rl_d.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				flag = 2;
				detector.onTouchEvent(event);
				return true;
			}
		});
		
		// Only onFling reacts; the other callbacks do nothing and return false.
		GestureDetector.OnGestureListener listener = new GestureDetector.OnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
				
				
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				
				
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// 120 is in the event's pixel coordinates; with minVelocity 0, any nonzero
				// velocity on the checked axis passes.
				final float minMove = 120;         //最小滑动距离
			    final float minVelocity = 0;       //最小滑动速度
			    float beginX = e1.getX();
			    float endX = e2.getX();
			    float beginY = e1.getY();
			    float endY = e2.getY();
			    // Horizontal checks come first, so a diagonal fling that travels over 120 both
			    // sideways and vertically counts as horizontal and only logs.
			    if (beginX - endX > minMove && Math.abs(velocityX) > minVelocity) {   //左滑
			    	System.out.println(velocityX+"左滑");
			    }else if(endX - beginX > minMove && Math.abs(velocityX) > minVelocity) {   //右滑
			    	System.out.println(velocityX+"右滑");
			    }else if(beginY - endY > minMove && Math.abs(velocityY) > minVelocity) {   //上滑
			    	System.out.println(velocityX+"上滑");
			    	if(flag == 0) {
			    		// The year has no bounds; repeated flings keep counting up.
			    		year++;
			    		tv_ym.setText(Integer.toString(year));
			    		tv_yt1.setText(Integer.toString(year-1));
			    		tv_yt2.setText(Integer.toString(year-2));
			    		tv_yb1.setText(Integer.toString(year+1));
			    		tv_yb2.setText(Integer.toString(year+2));
					}
			    	if(flag == 1) {
			    		// Month 12 steps to 1 without changing the year.
			    		month = nextMonth(month);
			    		tv_mm.setText(Integer.toString(month)+"月");
			    		tv_mt1.setText(Integer.toString(preMonth(month))+"月");
			    		tv_mt2.setText(Integer.toString(preMonth(preMonth(month)))+"月");
			    		tv_mb1.setText(Integer.toString(nextMonth(month))+"月");
			    		tv_mb2.setText(Integer.toString(nextMonth(nextMonth(month)))+"月");
					}
			    	
			    	if(flag == 2) {
			    		// Day steps within the month: the last day wraps to 1, and month and year
			    		// stay the same.
			    		day = nextDay(day, month, year);
			    		tv_dm.setText(Integer.toString(day)+"日");
			    		tv_dt1.setText(Integer.toString(preDay(day, month, year))+"日");
			    		tv_dt2.setText(Integer.toString(preDay(preDay(day, month, year), month, year))+"日");
			    		tv_db1.setText(Integer.toString(nextDay(day, month, year))+"日");
			    		tv_db2.setText(Integer.toString(nextDay(nextDay(day, month, year), month, year))+"日");
					}
			    	
			    }else if(endY - beginY > minMove && Math.abs(velocityY) > minVelocity) {   //下滑
			    	System.out.println(velocityX+"下滑");
			    	if(flag == 0) {
			    		year--;
			    		tv_ym.setText(Integer.toString(year));
			    		tv_yt1.setText(Integer.toString(year-1));
			    		tv_yt2.setText(Integer.toString(year-2));
			    		tv_yb1.setText(Integer.toString(year+1));
			    		tv_yb2.setText(Integer.toString(year+2));
					}
			    	if(flag == 1) {
			    		month = preMonth(month);
			    		tv_mm.setText(Integer.toString(month)+"月");
			    		tv_mt1.setText(Integer.toString(preMonth(month))+"月");
			    		tv_mt2.setText(Integer.toString(preMonth(preMonth(month)))+"月");
			    		tv_mb1.setText(Integer.toString(nextMonth(month))+"月");
			    		tv_mb2.setText(Integer.toString(nextMonth(nextMonth(month)))+"月");
					}
			    	
			    	if(flag == 2) {
			    		day = preDay(day, month, year);
			    		tv_dm.setText(Integer.toString(day)+"日");
			    		tv_dt1.setText(Integer.toString(preDay(day, month, year))+"日");
			    		tv_dt2.setText(Integer.toString(preDay(preDay(day, month, year), month, year))+"日");
			    		tv_db1.setText(Integer.toString(nextDay(day, month, year))+"日");
			    		tv_db2.setText(Integer.toString(nextDay(nextDay(day, month, year), month, year))+"日");
					}
			    }
			    // This sits outside the vertical branches, so it also runs after a horizontal
			    // fling over the year or month column.
			    if(flag == 0 || flag == 1) {
			    	// The day and its neighbours follow the length of the month now shown;
			    	// preDay(1, ...) is that length.
			    	day = Math.min(day, preDay(1, month, year));
			    	// Example: day 31 with the month moved to 2 in 2023 gives preDay(1, 2, 2023) =
			    	// 28, so day becomes 28 with neighbours 27, 26, 1, 2.
			    	tv_dm.setText(Integer.toString(day)+"日");
			    	tv_dt1.setText(Integer.toString(preDay(day, month, year))+"日");
			    	tv_dt2.setText(Integer.toString(preDay(preDay(day, month, year), month, year))+"日");
			    	tv_db1.setText(Integer.toString(nextDay(day, month, year))+"日");
			    	tv_db2.setText(Integer.toString(nextDay(nextDay(day, month, year), month, year))+"日");
			    }
				// The result is ignored because the touch listeners return true regardless.
				return false;
			}	
		};
		detector = new GestureDetector(context, listener);
		
		
		return dialog;
	}



	private static int nextMonth(int curmonth) {
		
		// Any value of 12 or more maps to 1.
		return curmonth>=12?1:curmonth +1;
	}
	
	private static int preMonth(int curmonth) {
		
		// Any value of 1 or less maps to 12.
		return curmonth<=1?12:curmonth-1;
	}
	
	private static int nextDay(int curday, int curmonth, int curyear) {
		
		int[] arr = {31,28,31,30,31,30,31,31,30,31,30,31};
		// Gregorian leap rule: 2024 and 2000 give February 29 days, 1900 gives 28.
		if((curyear%4==0 && curyear%100!=0)||(curyear%400==0)) {
			arr[1]=29;
		}
		// curmonth outside 1..12 throws ArrayIndexOutOfBoundsException.
		int maxday = arr[curmonth-1];
		
		// A day at or beyond the month length wraps to 1, so an out-of-range day such as 31 in
		// April also yields 1.
		return curday<maxday?curday+1:1;
	}
	
	private static int preDay(int curday, int curmonth, int curyear) {
		
		int[] arr = {31,28,31,30,31,30,31,31,30,31,30,31};
		if((curyear%4==0 && curyear%100!=0)||(curyear%400==0)) {
			arr[1]=29;
		}
		int maxday = arr[curmonth-1];
		// preDay(1, m, y) returns the length of month m, which the clamp in onFling relies on.
		return curday>1?curday-1:maxday;
	}
	
}
