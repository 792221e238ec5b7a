/*
 * Restricts an EditText to a non-negative decimal amount: digits and one point, at most two
 * decimals, nothing above MAX_VALUE. For each edit, returning "" rejects the inserted text,
 * returning the replaced slice of the old text keeps the field unchanged, and returning the source
 * accepts it.
 */
package gcl.lanlin.fuloil.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter
{
    /**
     * Used with matches(), so the whole inserted text must be digits and points.
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");
    public static final int MAX_VALUE = 100000000;
    public static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";


    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int dStart, int dEnd)
    {
        String oldText = charSequence.toString();
        String dText = spanned.toString();


        // 验证非法输入的边界
        if (TextUtils.isEmpty(oldText)) {
            // E.g. deleting the 5 of "5.3" would leave ".3"; returning "0" makes it "0.3".
            if (dStart == 0 && dText.indexOf(POINTER) == 1) {
                return "0"
                        ;
            }

            return "";
        }


        Matcher matcher = numberPattern.matcher(charSequence);

        if (dText.contains(POINTER))
        {  //验证小数点精度，保证小数点后只能输入两位
            if (!matcher.matches())
            {
                return "";
            }
            else
            if (POINTER.equals(oldText))
            {
                return "";
            }
            else
            {
                int index = dText.indexOf(POINTER);
                // Counts the point too: "12.3" gives 2 and "12.34" gives 3, so a third decimal is
                // blocked only when typed after the point.
                int length = dText.trim().length() - index;


                if (length > POINTER_LENGTH) //验证小数点精度，保证小数点后只能输入两位
                {
                    if (dStart > index)
                    {
                        return "";
                    }
                }
            }
        }
        else
        {
            if (!matcher.matches())
            {
                return "";
            }
            else
            {
                if (POINTER.equals(oldText) && dStart == 0)
                {
                    // A point typed first becomes "0.".
                    return "0.";
                }
                else if ("0".equals(oldText) && dStart == 0)
                {
                    return "";
                }
            }
        }


        //插入新输入后的完整文本
       String strNeedCheckData  = dText.substring(0,dStart) + oldText + dText.substring(dEnd,dText.length());

        // 验证是否超过最大值
        double checkValue;
        try {
            checkValue = Double.parseDouble(strNeedCheckData);
        } catch (NumberFormatException e) {
            // Text such as "1.2.3", pasted where no point exists yet, fails to parse; returning
            // the replaced slice leaves the field unchanged.
            return spanned.subSequence(dStart, dEnd);
        }
        // E.g. typing 1 after "100000000" gives 1000000001, which is rejected.
        if( checkValue > MAX_VALUE )
        {
            return spanned.subSequence(dStart, dEnd);
        }
        return oldText;
    }
}
