/*
 * Replaces TextView's own text drawing with justified text. It keeps the line breaks from the
 * TextView's Layout, then spreads each line's leftover width across its gaps so that the line
 * fills the content width. An empty line, or one ending in '\n', is drawn unchanged. A line
 * containing any ASCII letter is spread between its space-separated words, and a word with Chinese
 * characters (except the last word), or the only word on the line, is spread character by
 * character. Any other line is spread between every character. onDraw stores the content width
 * before drawing, and the helper methods rely on it.
 */
package com.taldevan.smalldata.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JustifyTextView extends TextView {
    //展示文字的宽度
    private int mViewTextWidth;
    
    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so this method produces all of the text shown.
        Log.d("SelectableTextView", "onDraw");
        //获取控件大小
        mViewTextWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        //用两端对齐的方法画文字
        drawTextWithJustify(canvas);
    }

    private void drawTextWithJustify(Canvas canvas){
        //设置画笔
        TextPaint paint = this.getPaint();
        paint.setColor(this.getCurrentTextColor());
        paint.drawableState = getDrawableState();

        //获取内容
        String text = this.getText().toString();

        // Approximates the first baseline as padding plus text size. Each later line adds
        // getLineHeight.
        int curLineoffsetY = (int) (getPaddingTop() + getTextSize());

        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            //获取本行的起始坐标
            int lineStartPos = layout.getLineStart(i);
            //获取本行的结束坐标
            int lineEndPos = layout.getLineEnd(i);

            // getLineEnd includes a trailing '\n', which is what isLineNeedJustify checks for.
            String line_str = text.substring(lineStartPos,lineEndPos);
            //获取本行所有文字的宽度
            float allTextWidth = StaticLayout.getDesiredWidth(text,lineStartPos,lineEndPos,getPaint());

            if(isLineNeedJustify(line_str)){
                drawJustifyTextForLine(canvas,line_str,allTextWidth,curLineoffsetY);
            }else{
                //line_str带有\n，直接画出
                canvas.drawText(line_str,getPaddingLeft(),curLineoffsetY,paint);
            }

            curLineoffsetY += getLineHeight();
        }
    }

    //判断这一行是不是需要两端对齐
    private boolean isLineNeedJustify(String line_str){
        //如果含有'\n'则不用对齐了，如果这行字数为0，也不用对齐了
        if(line_str.length() == 0) return false;
        // The final line of the text has no '\n', so it is justified as well.
        return line_str.charAt(line_str.length()-1) != '\n';
    }

    /**
     * Draws from left padding, advancing offsetX by each piece's natural width plus its share of
     * the blank width.
     */
    private void drawJustifyTextForLine(Canvas canvas, String line_str, float allTextWidth, int currentLineOffsetY) {
        float offsetX = getPaddingLeft();

        //判断line_str是不是字母类型文字
        if(isContentABC(line_str)) {
            //<editor-fold desc="拆分成一个字符串数组">
            //按空格拆分成一个字符串数组，注意，是按空格进行split操作的，如果是按照空格拆分过的文字，要对齐时就只能按照空格进行计算间隔分隔单词
            //如果一行文字里面包含汉字，以为没有像ABC这样的空间来区分，每次一个汉字都要单独画出，因为没办法单独对单个汉字进行对齐，所以只能按字画
            //并且，最后一个如果是汉字的话，那就不对齐了
            //</editor-fold>
            String[] words_str = line_str.split(" ");

            //获取这一行文字所应该占有的实际宽度（控件实际宽度 - 所有文字的宽度）
            float blankWidth = mViewTextWidth - allTextWidth;
            //平均到每一个字或单词，应该添加的宽度
            float distributeWidth = blankWidth;
            // For example, a content width of 300, a text width of 240 and 4 words give 60/3 = 20
            // px added after each word.
            if(words_str.length > 1){
                distributeWidth = blankWidth/(words_str.length-1);
            }

            //开始对每一个字或单词进行画到绘图层上动作（offsetX += 移动距离）
            for (int i = 0; i < words_str.length; i++) {
                //每个单词后面加一个空格
                String word_str = words_str[i]+" ";

                //如果一行文字只有一个单词，或单词是中文汉字（最后一个除外），则将这个单词拆开成单个字符，并且平均到每一个字符上的间隔
                if(words_str.length == 1 || (isContentHanZi(words_str[i]) && i < words_str.length-1)){
                    // The character count includes the appended space. For "你好 " (length 3) each
                    // character gets distributeWidth/2.
                    float hanziDistribute = distributeWidth;
                    if(word_str.length()>1){
                        hanziDistribute = distributeWidth/(word_str.length()-1);
                    }

                    for (int j = 0; j < word_str.length(); j++) {
                        String hanzi_str = String.valueOf(word_str.charAt(j));
                        //获取单个汉字的宽度
                        float oneHanziWidth = StaticLayout.getDesiredWidth(hanzi_str,getPaint());
                        //单个抽字符画到绘图层
                        canvas.drawText(hanzi_str, offsetX, currentLineOffsetY, getPaint());
                        offsetX += oneHanziWidth + hanziDistribute;
                    }
                }else{//单词不是中文，按照正常的计算来
                    //获取每个字和单词应该占有的宽度
                    float oneWordWidth = StaticLayout.getDesiredWidth(word_str,getPaint());
                    //将每个字和单词画到绘图层
                    canvas.drawText(word_str, offsetX, currentLineOffsetY, getPaint());
                    //每次偏移（每个字的宽度+每次间隔多出来的宽度）
                    offsetX += oneWordWidth + distributeWidth;
                }
            }

        }else{//按字平分
            //获取这一行文字所应该占有的实际宽度（控件实际宽度 - 所有文字的宽度）
            float blankWidth = mViewTextWidth - allTextWidth;
            //字与字之间分割的间距宽度
            float distributeWidth = blankWidth / (line_str.length()-1);

            //对每个字进行画到绘图层
            for (int i = 0; i < line_str.length(); i++) {
                // For example, 10 characters with 45 px blank give 45/9 = 5 px after each
                // character.
                String oneWord_str = String.valueOf(line_str.charAt(i));
                //每个字所占的宽度
                float oneWordWidth = StaticLayout.getDesiredWidth(oneWord_str,getPaint());
                //画到绘图层
                canvas.drawText(oneWord_str, offsetX, currentLineOffsetY, getPaint());
                offsetX += oneWordWidth + distributeWidth;
            }
        }
    }

    /**
     * matches() must cover the whole string, so the surrounding .* makes this true when any ASCII
     * letter appears.
     */
    private boolean isContentABC(String line_str){
        Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher matcher = pattern.matcher(line_str);
        return matcher.matches();
    }

    private boolean isContentHanZi(String word_str){
        Pattern pattern = Pattern.compile(".*[\\u4e00-\\u9fa5]+.*");
        Matcher matcher = pattern.matcher(word_str);
        return matcher.matches();
    }
}
