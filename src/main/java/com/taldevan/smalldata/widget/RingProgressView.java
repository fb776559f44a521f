/*
 * Draws a circular progress ring: a grey track of full 360 degrees, then an arc in the progress
 * colour that sweeps 360 × progress clockwise from 12 o'clock. Both are stroked with round caps at
 * a width of 15 dp, converted by DensityUtil. onLayout fits the arc rectangle inside the smaller
 * side of the view. setProgress and setProgressColor change what the next onDraw paints.
 */
package com.taldevan.smalldata.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zhy.changeskin.widget.AbView;
import com.taldevan.smalldata.R;
import com.taldevan.smalldata.utils.DensityUtil;

public class RingProgressView extends AbView {
    private RectF rfArc = new RectF();
    private float centerX; //圆心x
    private float centerY; //圆心y
    private float progress = 1.0f; //进度，0-1
    private float innerRadius; //内圆半径
    private float ringWidth; //圆环宽度

    private Paint paintTotal;
    private Paint paintProgress;

    private int progressColor;


    public RingProgressView(Context context,AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);

        //获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RingProgressView);
        // Index 0 is the first attribute of the RingProgressView styleable. A fixed hex colour is
        // used when it is absent.
        progressColor = typedArray.getColor(0, Color.parseColor("#bf360c"));
        typedArray.recycle();

        ringWidth = DensityUtil.dip2px(context,15f);
        paintTotal = new Paint();
        paintTotal.setStrokeWidth(ringWidth);
        paintTotal.setAntiAlias(true); //去锯齿
        paintTotal.setStyle(Paint.Style.STROKE);
        paintTotal.setStrokeCap(Paint.Cap.ROUND);
        paintTotal.setColor(Color.parseColor("#dddddd"));

        paintProgress = new Paint();
        paintProgress.setStrokeWidth(ringWidth);
        paintProgress.setAntiAlias(true); //去锯齿
        paintProgress.setStyle(Paint.Style.STROKE);
        paintProgress.setStrokeCap(Paint.Cap.ROUND);
        paintProgress.setColor(progressColor);

    }


    public RingProgressView(Context context) {
        this(context,null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Only the paint changes here, so the new colour shows at the next redraw.
     */
    @Override
    public void setProgressColor(int color){
        paintProgress.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawArc(rfArc,-90,360,false,paintTotal);

        // progress 0.25 sweeps 90 degrees, from 12 o'clock to 3 o'clock. The round cap extends a
        // little past both ends of the arc.
        canvas.drawArc(rfArc,-90,360 * progress,false,paintProgress);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        // The stroke is centred on the rect at radius innerRadius + ringWidth/2, so it spans from
        // innerRadius out to the view edge. For a 300×400 view with ringWidth 45: innerRadius =
        // 150 − 45 = 105, and rfArc.left = 150 − 105 − 22.5 = 22.5, so the outer edge of the
        // stroke lands at 0.
        innerRadius = width < height ? ((float)width/2f - ringWidth) : ((float)height/2f - ringWidth);
        centerX = (float)width / 2f;
        centerY = (float)height / 2f;
        rfArc.left = centerX - innerRadius - ringWidth/2f;
        rfArc.top = centerY - innerRadius - ringWidth/2f;
        rfArc.right = centerX + innerRadius + ringWidth/2f;
        rfArc.bottom = centerY + innerRadius + ringWidth/2f;
    }

    /**
     * Expected in 0–1 per the field comment. postInvalidate allows calls from any thread.
     */
    public void setProgress(float progress){
        this.progress = progress;

        postInvalidate();
    }
}
