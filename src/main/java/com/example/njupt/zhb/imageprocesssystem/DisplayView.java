/*
 * Draws bitmap1 and then bitmap2 over the same inset rectangle, an optional five-pixel white sweep
 * line, and resultStr in pink near the bottom. All inputs are public fields set from outside, and
 * onDraw recomputes the frame on each pass.
 */
package com.example.njupt.zhb.imageprocesssystem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class DisplayView extends View{

	public Bitmap bitmap1 = null;
	public Bitmap bitmap2 = null;
	public Bitmap bitmapStar1 = null;
	public Bitmap bitmapStar2 = null;
	public Bitmap bitmapStar3 = null;
	public int TopInterval = 10;
	public String resultStr = "请先拍照...";
	public int x1;
	public int y1;
	public int x2;
	public int y2;
	public Rect BMPRect1;
	
	public boolean isDrawLine = false;
	public int drawSpeed = 0;
	
	public DisplayView(Context context) {
		super(context);
	}
	public DisplayView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		//画笔初始化
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		// The frame is inset by TopInterval on the left, top and right, and by twice that at the
		// bottom; for example, 480x800 with 10 gives Rect(10,10,470,790).
		int width = getWidth(), height = getHeight()-TopInterval;
		x1 = TopInterval;
		y1 = TopInterval;
		x2 = width - TopInterval;
	    y2 = height;
	    BMPRect1 = new Rect(x1,y1,x2,y2);
	    if(bitmap1!=null)
    	{
    		canvas.drawBitmap(bitmap1, null, BMPRect1, null);
    	}
		else
		{
			paint.setTextSize(18);
			canvas.drawText("显示手相失败！！请重试！！", x1, height/2, paint);
		}
	    
		if(bitmap2!=null)
		{
			canvas.drawBitmap(bitmap2, null, BMPRect1, null);
		}
		
		if(isDrawLine)
		{
			// The sweep row sits drawSpeed pixels below the frame top and is still drawn until it
			// passes 50 px beyond the frame bottom.
			int i = drawSpeed + y1;
    		if(i<y2+50)
    		{
    			paint.setColor(Color.WHITE);
        		canvas.drawLine(x1, i-2, x2, i-2, paint);
        		canvas.drawLine(x1, i-1, x2, i-1, paint);
        		canvas.drawLine(x1, i, x2, i, paint);
        		canvas.drawLine(x1, i+1, x2, i+1, paint);
        		canvas.drawLine(x1, i+2, x2, i+2, paint);
    		}
		}
		
		paint.setStyle(Paint.Style.FILL);
	    paint.setColor(0xffff6699);
	    paint.setTextSize(18);
	    
	    // The text baseline sits TopInterval*10 above the frame bottom, e.g. 790-100=690.
	    canvas.drawText(resultStr, x1, y2-TopInterval*10, paint);
	    
	}
}
