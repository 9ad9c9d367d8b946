/*
 * Builds GradientDrawable backgrounds and installs them on a view: rounded rectangles, shapes
 * rounded only at the top or only at the bottom, ovals, and left-to-right two-colour gradients. It
 * can also attach a drawable resource as an icon on one side of a TextView. Every background
 * setter creates a new drawable on each call, treats a strokeColor of 0 as "no border", and draws
 * any border 1 pixel wide. The setter picks setBackgroundDrawable below JELLY_BEAN and
 * setBackground from JELLY_BEAN on, because setBackground only exists from API 16.
 */
package com.app.buyi.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/*
 *	绘画视图工具类
 */
public class DrawViewUilt {

	/**
	 * 设置背景色  -- 圆角
	 * @param view 视图对象
	 * @param fillColor 填充色
	 */
	public static void setBackgroundRoundCornerColor(View view,int fillColor){
		if ( null != view ) {
			// The default corner is 2 dp, converted to pixels by DeviceUtil.dipToPx, with no
			// border.
			setBackgroundRoundCornerColor(view,fillColor, 0, DeviceUtil.dipToPx(2.0F));
		}
	}

	/**
	 * 设置背景色  -- 圆角半径，圆角越大，半径越大
	 * @param view 视图对象
	 * @param fillColor 填充色
	 */
	public static void setBackgroundRoundCornerColor(View view,int fillColor,float radius){
		// Passes 0 as strokeColor, which the four-argument overload reads as "draw no border".
		setBackgroundRoundCornerColor(view, fillColor, 0, radius);
	}

	/**
	 * 设置背景色  -- 圆角半径，圆角越大，半径越大
	 * @param view 视图对象
	 * @param fillColor 填充色
	 * @param strokeColor 边线颜色
	 */
	public static void setBackgroundRoundCornerColor(View view,int fillColor,int strokeColor,  float radius){
		if ( null != view ) {
			int stroke_width = 1;// 边线宽度
			float gradient_radius = radius;// 圆角半径
			GradientDrawable gradientDrawable = new GradientDrawable();// 创建drawable
			gradientDrawable.setColor(fillColor);
			gradientDrawable.setCornerRadius(gradient_radius);
			// 0 is the sentinel for "no border", so a fully transparent border colour cannot be
			// requested through this parameter.
			if(strokeColor != 0){
				gradientDrawable.setStroke(stroke_width, strokeColor);
			}
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackgroundDrawable(gradientDrawable);
			} else {
				view.setBackground(gradientDrawable);
			}
		}
	}
	
	/**
	 * 设置背景色  -- 下方半圆
	 * @param view 视图对象
	 * @param fillColor 填充色
	 */
	public static void setBackgroundBottomRoundCornerColor(View view,int fillColor,int strokeColor,float radius){
		if ( null != view ) {
			int stroke_width = 1;// 边线宽度
            // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. For radius 10 the array is {0,0,0,0,10,10,10,10}, so the top corners
            // stay square and the bottom two are rounded.
            float[] circleAngleArr = new float[] { 0, 0, 0, 0,  
                    radius, radius, radius, radius };
			GradientDrawable gradientDrawable = new GradientDrawable();// 创建drawable
			gradientDrawable.setColor(fillColor);
			gradientDrawable.setCornerRadii(circleAngleArr);
			if (strokeColor != 0) {
				gradientDrawable.setStroke(stroke_width, strokeColor);
			}
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackgroundDrawable(gradientDrawable);
			} else {
				view.setBackground(gradientDrawable);
			}
		}
	}
	
	/**
	 * 设置背景色  -- 上方半圆
	 * @param view 视图对象
	 * @param fillColor 填充色
	 */
	public static void setBackgroundTopRoundCornerColor(View view,int fillColor,int strokeColor,float radius){
		if ( null != view ) {
			int stroke_width = 1;// 边线宽度
            // This is the mirror of the bottom-rounded array. For radius 10 it is
            // {10,10,10,10,0,0,0,0}, so only the top-left and top-right corners are rounded.
            float[] circleAngleArr = new float[] { radius, radius, radius, radius,  
                    0, 0, 0, 0 };
			GradientDrawable gradientDrawable = new GradientDrawable();// 创建drawable
			gradientDrawable.setColor(fillColor);
			gradientDrawable.setCornerRadii(circleAngleArr);
			if (strokeColor != 0) {
				gradientDrawable.setStroke(stroke_width, strokeColor);
			}
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackgroundDrawable(gradientDrawable);
			} else {
				view.setBackground(gradientDrawable);
			}
		}
	}
	
	/**
	 * 设置背景色  -- 圆形
	 * @param view 视图对象
	 * @param fillColor 填充色
	 */
	public static void setStrokeOvalColor(View view,int fillColor){
		setStrokeOvalColor(view,fillColor,0);
	}
	
	/**
	 * 设置背景色  -- 圆形
	 * @param view 视图对象
	 * @param fillColor 填充色
	 * @param strokeColor 边线颜色
	 */
	public static void setStrokeOvalColor(View view,int fillColor,int strokeColor){
		if ( null != view ) {
			int stroke_width = 1;// 边线宽度
			GradientDrawable gradientDrawable = new GradientDrawable();// 创建drawable
			if(strokeColor != 0){
				gradientDrawable.setStroke(stroke_width, strokeColor);
			}
			gradientDrawable.setColor(fillColor);
			// OVAL fills the view's bounds, so the result is a circle only when the view is
			// square.
			gradientDrawable.setShape(GradientDrawable.OVAL);
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackgroundDrawable(gradientDrawable);
			} else {
				view.setBackground(gradientDrawable);
			}
		}
	}
	
	/**
	 * 设置渐变色
	 * @param startRgb 左颜色值
	 * @param endRgb 右颜色值
	 */
	public static void setBgGradualColor(View view,int startRgb, int endRgb) {
		setBgGradualColor(view, startRgb, endRgb, 0);
	}
	
	/**
	 * 设置渐变色
	 * @param startRgb 左颜色值
	 * @param endRgb 右颜色值
	 */
	public static void setBgGradualColor(View view,int startRgb, int endRgb, float radius) {
		GradientDrawable gradientDrawable;
		// The gradient is built only when both colours are non-zero. If either is 0, a plain
		// GradientDrawable is used with no fill colour set. Unlike the other setters, view is not
		// null-checked in this method, so the caller must pass a non-null view.
		if (startRgb != 0 && endRgb != 0) {
			int[] backgroundGradient = new int[] { startRgb, endRgb };
			gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,backgroundGradient);
		} else {
			gradientDrawable = new GradientDrawable();
		}
		// A radius of 0 skips setCornerRadius and leaves the corners square. The two-argument
		// overload always passes 0.
		if(radius != 0){
			gradientDrawable.setCornerRadius(radius);
		}
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackgroundDrawable(gradientDrawable);
		} else {
			view.setBackground(gradientDrawable);
		}
	}
	
	/**
	 * 给TextView设置图标
	 * @param activity 当前对象
	 * @param drawable 图标
	 * @param textView 文本视图
	 * @param position 图标位置
	 */
	public static void setCompoundDrawables(Activity activity,int drawable,TextView textView,int position){
		Drawable drable = activity.getResources().getDrawable(drawable);
		// setCompoundDrawables draws a drawable using its current bounds, so the bounds are set
		// here to the drawable's minimum size. Without bounds, the icon would not show at a usable
		// size.
		drable.setBounds(0, 0, drable.getMinimumWidth(), drable.getMinimumHeight());
		Drawable drawableLeft = null,drawableRight = null,drawableTop = null,drawableBottom = null;
		// position must equal exactly Gravity.LEFT, RIGHT, TOP or BOTTOM. START, END or combined
		// gravity values match no branch, so all four slots stay null and any existing icons on
		// the TextView are removed.
		if( position == Gravity.LEFT ){
			drawableLeft = drable;
		}else if( position == Gravity.RIGHT ){
			drawableRight = drable;
		}else if( position == Gravity.TOP ){
			drawableTop = drable;
		}else if( position == Gravity.BOTTOM ){
			drawableBottom = drable;
		}
		// The argument order is left, top, right, bottom, which differs from the order of the
		// branches above.
		textView.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);  //设置图标
	}
	
	/**
	 * Sets only the right-side icon, sized to its minimum bounds. The left, top and bottom slots
	 * are passed as null, which clears any icons already there.
	 */
	protected void seRightBg(Context activity,TextView tvView,int res) {
        Drawable drawable= activity.getResources().getDrawable(res);  //获取右侧图标
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvView.setCompoundDrawables(null, null, drawable, null);  //设置右侧图标
    }
}
