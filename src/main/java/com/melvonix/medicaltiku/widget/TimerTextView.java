/*
 * Counts down a day, hour, minute and second value one second per tick and shows it as
 * hours:minutes:seconds, posting itself to the view's message queue every 1000 ms while running.
 * setTimes loads the value, start begins ticking, and stop clears the flag so the next tick ends
 * the loop. The listener is told when zero is reached.
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melvonix.medicaltiku.view.TimeTextviewListenter;

public class TimerTextView extends TextView implements Runnable{

	private int day = 0;
	private int hour = 0;
	private int minute = 0;
	private int second = 0;
	private boolean isRun = false;
	private TimeTextviewListenter listenter;
	public TimerTextView(Context context) {
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public void setTimeTextviewListenter(TimeTextviewListenter listenter){
		this.listenter=listenter;
	}
	
	/*
	 * 设置时间数
	 */
	public void setTimes(long times) {
		// Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
		second = (int) (times / 1000) % 60;
		minute = (int) ((times / (1000 * 60)) % 60);
		hour = (int) ((times / (1000 * 60 * 60)) % 24);
		day = (int) ((times / (1000 * 60 * 60)) / 24);
	}
	
	public int gettimes(){
		// Days are not included in the returned milliseconds.
		return (second+minute*60+hour*3600)*1000;
	}

	/*
	 * 显示时间
	 */
	public String showTime() {
		String time ;
		// Fields are not zero-padded, e.g. 1:5:9, and days are not shown.
		time =  hour + ":" + minute + ":" + second;
		return time;
	}

	/*
	 * 计时方法
	 */
	private void countdown() {


		// Borrows down the chain; second is set to 60 so the decrement below leaves 59. When every
		// field is zero, nothing is decremented.
		if (second == 0) {
			if (minute == 0) {
				if (hour == 0) {
					if (day == 0) {
						this.isRun=false;
						if(listenter!=null){
							listenter.timeTextviewListenter();
						}
						return;
					} else {
						day--;
						hour = 23;
					}
				} else {
					hour--;
				}
				minute = 59;
			} else {
				minute--;
			}
			second = 60;
		}
		second--;
	}
	
	/*
	 * 判断是否在运行
	 */
	public boolean isRun(){
		return isRun;
	}
	
	/*
	 * 启动计时
	 */
	public void start() {
		isRun = true;
		// Drops any pending tick so repeated starts do not run two loops; the first tick happens
		// immediately.
		this.removeCallbacks(this);
		run();
	}

	/*
	 * 停止计时
	 */
	public void stop() {
		
		isRun = false;

	}

	@Override
	public void run() {
		if (isRun) {
			countdown();
			this.setText(showTime());
			this.postDelayed(this, 1000);
		}else{
			this.removeCallbacks(this);
		}
	}
	
}
