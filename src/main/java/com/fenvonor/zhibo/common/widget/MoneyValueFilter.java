/*
 * Input filter built on DigitsKeyListener: the parent keeps only digits and a single decimal
 * point, then this class rejects any edit that would leave more than digits characters after the
 * point, by default 2.
 */
package com.fenvonor.zhibo.common.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 重写软键盘规则类，满足只能在最后输入2位小数点
 * <p>
 * android:digits="1234567890."
 * android:inputType="numberSigned|numberDecimal"
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private static final String TAG = "MoneyValueFilter";
    private int digits = 2;//小数的位数

    public MoneyValueFilter() {
        super(false, true);//允许输入小数点，不允许负号
    }

    public MoneyValueFilter setDigits(int d) {
        digits = d;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // The parent returns null when it keeps the input as it is, otherwise the stripped text,
        // which then becomes the range checked below.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;

        // Empty insertions, such as deletions, pass through unchanged.
        if (len == 0) {
            return source;
        }
        //当第一个字符为小数点，前面补上0，如输入框输入 ".25"，则被变为 “0.25”
        if (source.toString().equals(".") && dstart == 0 && dest.length() - dend <= digits) {
            return "0.";
        }

        int dlen = dest.length();
        // Find the position of the decimal . 当输入框已有小数点，计算小数点右边的位数是否大于了最大限制
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                return dlen - (dend - dstart) - (i + 1) + len <= digits ? new SpannableStringBuilder(source, start, end) : "";
            }
        }
        // If the source contains decimal ，当输入内容含小数点，计算右边是否大于了最大限制
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.') {
                if (dlen - dend + (end - (i + 1)) > digits) {
                    return "";
                } else {
                    break;
                }
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }
}
