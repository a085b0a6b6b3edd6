/*
 * A custom view that draws three equal-height bitmaps stacked down the screen at rest offsets 0, a
 * quarter and a half of the image height, with the first image painted on top. A vertical drag is
 * handled in onTouchEvent, which passes the total drag to moveImageView. moveImageView shifts the
 * three top offsets within fixed limits, resizes the layout to follow the lowest image, and
 * redraws.
 */
package com.prividor.missone.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.prividor.missone.R;

/*
 * 自定义view 实现多张间距不同的图片，叠加显示
 */
public class MyImageView extends View {
	/**
	 * 上一次移动的y方向的距离
	 */
	int oldy = 0;
	/**
	 * 手指第一次按下时的y坐标
	 */
	private int down_y;
	/**
	 * 画笔
	 */
	private Paint paint;
	/**
	 * 图片1 2 3
	 */
	private Bitmap bitmap1, bitmap2, bitmap3;
	/**
	 * 图片的顶部位置
	 */
	private int top1, top2, top3;
	/**
	 * 屏幕的宽度和高度，图片的高度
	 */
	private int pWidth, pHeight, bHeight;

	public MyImageView(Context context) {
		this(context, null);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * 默认图片初始化
	 */
	private void init() {
		// 获取手机高度和宽度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		pWidth = dm.widthPixels;
		pHeight = dm.heightPixels;
		// 图片的大小一样，只是y时间距不同
		paint = new Paint();
		bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.banner_09);
		bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.banner_09);
		bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.banner_09);
		// The height is fixed at 520 rather than read from the bitmap, so the rest offsets become
		// 0, 130 and 260.
		bHeight = 520;
		top1 = 0;
		top2 = bHeight / 4;
		top3 = bHeight / 2;
	}

	/**
	 * 设置图片
	 */
	public void setBitmaps(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3) {
		this.bitmap1 = bitmap1;
		this.bitmap2 = bitmap2;
		this.bitmap3 = bitmap3;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The width is always the screen width, and the height reaches the bottom of the lowest
		// image: 520 + 260 = 780 at rest.
		setMeasuredDimension(pWidth, bHeight + top3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each bitmap is cropped to pWidth by bHeight from its top-left corner, and the same crop
		// is used for all three.
		Rect src = new Rect(0, 0, pWidth, bHeight);
		Rect dst1 = new Rect(0, top1, pWidth, top1 + bHeight);
		Rect dst2 = new Rect(0, top2, pWidth, top2 + bHeight);
		Rect dst3 = new Rect(0, top3, pWidth, top3 + bHeight);
		// Drawing 3, then 2, then 1 leaves bitmap1 above the others.
		canvas.drawBitmap(bitmap3, src, dst3, paint);
		canvas.drawBitmap(bitmap2, src, dst2, paint);
		canvas.drawBitmap(bitmap1, src, dst1, paint);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			down_y = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Each gesture measures y from a new down_y, so resetting oldy makes its first step
			// start from zero.
			oldy = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// y is the total drag since the press, not the change since the last event.
			int y = (int) (event.getY() - down_y);
			moveImageView(y);
			break;
		}
		// Returning true is what keeps MOVE and UP events arriving after DOWN.
		return true;
	}

	/**
	 * 图片移动
	 * 
	 * @param y
	 *            移动的y方向的距离
	 */
	private void moveImageView(int y) {
		Log.e("y", y - oldy + "");
		// The branch follows the sign of the total drag, and each image moves by the step y -
		// oldy. For example, if y goes from -10 to -25, the step is -15.
		if (y < 0) {
			// Dragging up moves the images in turn. top1 moves first and stops at -1040. top2
			// joins once top1 reaches -390 and stops at -520. top3 joins once top2 reaches -260
			// and stops at 0.
			if (top1 > -(bHeight) * 2) {
				top1 = top1 + y - oldy;
				if (top1 < -(bHeight) * 2) {
					top1 = -(bHeight) * 2;
				}
			}
			if (top2 > -bHeight && top1 <= -(bHeight) * 3 / 4) {
				top2 = top2 + y - oldy;
				if (top2 < -bHeight) {
					top2 = -bHeight;
				}
			}
			if (top3 > 0 && top2 <= -bHeight / 2) {
				top3 = top3 + y - oldy;
				if (top3 < 0) {
					top3 = 0;
				}
			}
		} else {
			// Dragging down moves every image back together, and each one stops at its rest offset
			// of 260, 130 or 0.
			if (top3 < bHeight / 2) {
				top3 = top3 + y - oldy;
				if (top3 > bHeight / 2) {
					top3 = bHeight / 2;
				}
			}
			if (top2 < bHeight / 4) {
				top2 = top2 + y - oldy;
				if (top2 > bHeight / 4) {
					top2 = bHeight / 4;
				}
			}
			if (top1 < 0) {
				top1 = top1 + y - oldy;
				if (top1 > 0) {
					top1 = 0;
				}
			}
		}
		oldy = y;
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Since the height is bHeight + top3, the view shrinks from 780 to 520 as the bottom image
		// rises.
		layoutParams.height = bHeight + top3;
		setLayoutParams(layoutParams);
		invalidate();
	}

}
