/*
 * Draws a square logo made of four quarter-circle pie slices, separated by small gaps, with a
 * background-coloured circle drawn over the middle. Callers drive the animation through
 * setRotateAngle. In each quadrant that angle sweeps an upper colour over a base colour, starting
 * from the quadrant's starting edge. When the angle falls below its previous value, changeColor
 * shifts the shared colors array one step, so each quadrant's finished upper colour becomes its
 * new base. The size comes from the view's width alone.
 */
package com.taldevan.smalldata.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.taldevan.smalldata.R;

public class LogoView extends View {
    private static final String TAG = "LogoView";
    private float rotateAngle = 0f;
    private float lastAngle   = 0f;
    /**
     * Each quadrant's rect is shrunk by this much on the two sides facing the other quadrants,
     * which moves the slice centres apart. With width 500, the left-top rect is (0,0,492,492),
     * centred at 246, and the right-top rect is (8,0,500,492), centred at 254, which leaves an 8
     * px gap.
     */
    private float dividerValue = 8f;//每个的间隔

    private float left = 0f;
    private float top = 0f;
    private float right = 500f;
    private float bottom = 500f;

    private Paint paint;
    private Paint bgPaint;

    private int[] colors = new int[4];

    /**
     * With the default 0 the centre circle has no size.
     */
    private float smallRadius = 0f;//中间的小圆，如果有预设，则取值个预设值。

    public LogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LogoView);
        // Index 0 is the first attribute declared in the LogoView styleable.
        smallRadius = typedArray.getDimension(0,0f);

        typedArray.recycle();
        init();
    }

    public LogoView(Context context) {
        this(context,null);
    }

    public LogoView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    /**
     * postInvalidate lets this be called from a non-UI thread. The colour shift happens before the
     * redraw, so a restarted sweep (for example 90 back to 0) is drawn with the new colours.
     */
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;

        if(isChange()){
            changeColor();
        }
        postInvalidate();
    }

    /**
     * Has the side effect of storing the current angle, so it must run exactly once per
     * setRotateAngle.
     */
    private boolean isChange(){
        boolean isChange = rotateAngle < lastAngle;

        lastAngle = rotateAngle;

        return isChange;
    }

    /**
     * Rotates right by one: [a,b,c,d] becomes [d,a,b,c]. The left-top slice uses colors[0] as its
     * base and colors[3] as its upper colour, so its new base equals the upper colour it just
     * finished sweeping.
     */
    public void changeColor(){
        //循环更换颜色
        int temp0 = colors[0];
        int temp1 = colors[1];
        int temp2 = colors[2];
        int temp3 = colors[3];

        colors[0] = temp3;
        colors[1] = temp0;
        colors[2] = temp1;
        colors[3] = temp2;
    }

    /**
     * The background is read only here, at construction. If it is not a ColorDrawable, bgPaint
     * keeps Paint's default colour.
     */
    private void init(){
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        //设置背景颜色
        Drawable background = getBackground();
        int bgColor;
        if(background instanceof ColorDrawable){
            ColorDrawable colorDrawable = (ColorDrawable) background;
            bgColor = colorDrawable.getColor();
            bgPaint.setColor(bgColor);
        }

        //开始的颜色顺序
        colors[0] = getResources().getColor(R.color.colorPrimary);
        colors[1] = getResources().getColor(R.color.colorSecond);
        colors[2] = getResources().getColor(R.color.colorThird);
        colors[3] = getResources().getColor(R.color.colorFourth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Height is ignored, and left and top stay 0, so the logo is a square whose side is the
        // width.
        right = bottom = getWidth();

        drawLeftTop(canvas);
        drawRightTop(canvas);
        drawRightBottom(canvas);
        drawLeftBottom(canvas);

        //画中间的小球,背景色
        float x = (right - left)/2 + left;
        float y = (right - left)/2 + left;
        canvas.drawCircle(x,y,smallRadius,bgPaint);
    }

    private void drawLeftTop(Canvas canvas) {
        RectF rectF = new RectF(left,
                top,
                right - dividerValue,
                bottom - dividerValue);
        //最底层颜色
        paint.setColor(colors[0]);
        // Angles run clockwise from 3 o'clock, so -180 with a sweep of 90 covers 9 o'clock to 12
        // o'clock. A rotateAngle of 45 covers half of it.
        canvas.drawArc(rectF,-180,90,true,paint);
        //上层颜色
        paint.setColor(colors[3]);
        canvas.drawArc(rectF,-180,rotateAngle,true,paint);
    }

    private void drawRightTop(Canvas canvas) {
        RectF rectF = new RectF(left + dividerValue,
                top,
                right,
                bottom - dividerValue);
        //最底层颜色
        paint.setColor(colors[1]);
        canvas.drawArc(rectF,-90,90,true,paint);
        //上层颜色
        paint.setColor(colors[0]);
        canvas.drawArc(rectF,-90,rotateAngle,true,paint);
    }

    private void drawRightBottom(Canvas canvas) {
        RectF rectF = new RectF(left + dividerValue,
                top + dividerValue,
                right,
                bottom);
        //最底层颜色
        paint.setColor(colors[2]);
        canvas.drawArc(rectF,0,90,true,paint);
        //上层颜色
        paint.setColor(colors[1]);
        canvas.drawArc(rectF,0,rotateAngle,true,paint);
    }

    private void drawLeftBottom(Canvas canvas) {
        RectF rectF = new RectF(left,
                top + dividerValue,
                right - dividerValue,
                bottom);
        //最底层颜色
        paint.setColor(colors[3]);
        canvas.drawArc(rectF,90,90,true,paint);
        //上层颜色
        paint.setColor(colors[2]);
        canvas.drawArc(rectF,90,rotateAngle,true,paint);
    }
}
