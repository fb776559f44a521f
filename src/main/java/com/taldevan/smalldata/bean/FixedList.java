/*
 * Keeps a bounded list in recently-added order. Single-element add moves an existing equal element
 * to the end and evicts the first element when full. The index-based and bulk adds only check
 * against fixedCapacity. fromString and toString convert to and from a separator-joined string,
 * clamping parsed input to the capacity.
 */
package com.taldevan.smalldata.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * 固定长度的列表，不允许重复
 */
public class FixedList<E> extends ArrayList<E> {

    private static final String TAG = "FixedList";

    /**
     * 默认分隔符#
     */
    public static final String DEFAULT_SEPARATOR = "#";

    /**
     * Set only by the public constructor; the private constructors leave it at zero.
     */
    private int fixedCapacity;


    /**
     * 构造一个固定长度列表
     * @param str 字符串
     * @param separator 分隔符"#"
     * @param fixedCapacity 指定长度
     * @return 固定长度列表
     */
    public static FixedList<String> fromString(String str, String separator, int fixedCapacity) {
        FixedList<String> fixedList = new FixedList<>(fixedCapacity);
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(separator)) {
            return fixedList;
        } else {
            String[] arr = str.split(separator);
            // Example: "a#b#c" with "#" and capacity 2 splits into three parts and keeps [a, b];
            // the clamp also keeps the overriding addAll from throwing.
            int size = arr.length < fixedCapacity ? arr.length : fixedCapacity;
            fixedList.addAll(Arrays.asList(arr).subList(0, size));
        }
        return fixedList;
    }

    public FixedList(int fixedCapacity) {
        super(fixedCapacity);
        this.fixedCapacity = fixedCapacity;
    }

    private FixedList() {
        super();
    }

    private FixedList(@NonNull Collection<? extends E> c) {
        super(c);
    }

    @Override
    public boolean add(E e) {
        // Removing an equal element first moves a re-added value to the end: [a, b, c] at capacity
        // 3 plus b gives [a, c, b], then plus d gives [c, b, d].
        remove(e);
        // When still full, the oldest (first) element is dropped, so plain add never grows the list
        // past fixedCapacity.
        if (size() == fixedCapacity) {
            remove(0);
        }
        return super.add(e);
    }

    @Override
    public void add(int index, E element) {
        if (index >= fixedCapacity) {
            throw new ArrayIndexOutOfBoundsException("The added element index " + index + " greater than fixedCapacity " + fixedCapacity);
        }
        super.add(index, element);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        // Only the incoming collection's size is checked; elements already present are not counted
        // and duplicates are not removed.
        if (c.size() > fixedCapacity) {
            throw new ArrayIndexOutOfBoundsException("The added collection size " + c.size() + "greater than fixedCapacity " + fixedCapacity);
        }
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends E> c) {
        if (index >= fixedCapacity) {
            throw new ArrayIndexOutOfBoundsException("The added Collection index " + index + " greater than fixedCapacity " + fixedCapacity);
        }
        return super.addAll(index, c);
    }

    /**
     * 转为字符串返回
     *
     * @param seperator 分隔符
     */
    public String toString(String seperator) {
        int size = this.size();
        if (size <= 0) return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            sb.append(this.get(i)).append(seperator);
        }
        // For [a, b] and "#" the buffer is "a#b#"; cutting the last character yields "a#b".
        return sb.toString().substring(0, sb.length() - 1);
    }

    public String toStringReverse(String seperator) {
        // Reverses this list in place, so the new order remains after the call.
        Collections.reverse(this);
        return toString(seperator);
    }
}
