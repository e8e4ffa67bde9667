/*
 * Extends a text view so that setContent shows a number by counting it up from zero with a
 * ValueAnimator instead of setting the text at once. The constructor reads duration, mode,
 * grouping, repeat filtering and minimum values from XML attributes. setContent filters repeated
 * input, then updateText routes mode 0 to BigDecimal interpolation with dot-grouped output and
 * mode 1 to plain integer counting. Values below the minimum, or that fail to parse, are set as
 * given without animation.
 */
package id.mania.pinja.widget.limit;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import id.mania.pinja.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/*
 *  AppCompatTextView Ekstension , tidak perlu setattribute android:text
 */
public class TestLimitTextTView extends AppCompatTextView {

  private DecimalFormat numberFormat = new DecimalFormat(",###,###");
  private boolean       groupDigits;
  private int           animationDuration;
  private float         minDecimalValue;
  private int           minIntValue;
  private String        lastContent;
  private int           mode;
  private boolean       ignoreSame;

  public TestLimitTextTView(Context context){
    this(context,null);
  }

  public TestLimitTextTView(Context context,AttributeSet attributeSet){
    this(context,attributeSet,android.R.attr.textViewStyle);
  }

  public TestLimitTextTView(Context context,AttributeSet attributeSet,int defStyleAttr){
    super(context,attributeSet,defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TestLimitTextTView);
    animationDuration = typedArray.getInt(R.styleable.TestLimitTextTView_limitAnimDuration,1000);
    mode = typedArray.getInt(R.styleable.TestLimitTextTView_limitMode,0);
    groupDigits = typedArray.getBoolean(R.styleable.TestLimitTextTView_limitGroupDigits,true);
    ignoreSame = typedArray.getBoolean(R.styleable.TestLimitTextTView_limitIgnoreSame,true);
    minIntValue = typedArray.getInt(R.styleable.TestLimitTextTView_limitMinInt,3);
    minDecimalValue = typedArray.getFloat(R.styleable.TestLimitTextTView_limitMinDecimal,0.1f);
    typedArray.recycle();
  }

  /**
   * Reverses the digits, cuts them into groups of three joined by commas and reverses back:
   * "1234567" becomes "765,432,1" and then "1,234,567". For "123456" the loop ends on an empty
   * chunk after "654,321,".
   */
  public static String addThousandsSeparators(String value) {
    String needle = new StringBuilder(value).reverse().toString(); // make reversed version for easier string processing
    if (needle.equals("0")) return needle;
    String output = "";

    for (int i = 0; i < needle.length(); i++) {
      int start = i * 3;
      int end = start + 3;
      if (end > needle.length()) {
        output += needle.substring(start, needle.length());
        break;
      }
      output += needle.substring(start, end) + ",";
    }

    if (output.endsWith(","))
      output = output.substring(0, output.length() - 1); // remove extra comma at the end if needed
    return new StringBuilder(output).reverse().toString(); // restore the original order
  }

  /**
   * Modes other than 0 and 1 leave the text unchanged.
   */
  private void updateText(String content){
    if(mode == 0 ){
      animateDecimal(content);
    }else if (mode == 1){
      animateInt(content);
    }
  }
  public void animateInt(String content){
    // Commas and minus signs are stripped, so "-1,500" counts up to 1500, while values below
    // minIntValue (default 3) or unparsable ones such as "1.5" are shown as given.
    String cleardNum = content.replace(",","").replace("-","");
    int number = 0;
    try {
      number= Integer.parseInt(cleardNum);
      if(number < minIntValue){
        setText(content);
        return;
      }

      ValueAnimator valueAnimator = new ValueAnimator();
      // Each call starts a fresh count from 0; frames show the bare integer without grouping.
      valueAnimator = ValueAnimator.ofInt(0,number);
      valueAnimator.setDuration(animationDuration);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          int value =(int)animation.getAnimatedValue();
          TestLimitTextTView.this.setText(String.valueOf(value));
        }
      });

      valueAnimator.start();
    }catch (NumberFormatException e){
      e.printStackTrace();
      setText(content);
    }
  }
  public void animateDecimal(String content){
    String cleardNum = content.replace(",","").replace("-","");
    try {
      BigDecimal number = new BigDecimal(cleardNum);
      // The check uses the stripped value, so with the default minimum 0.1 both "0.05" and "-0.05"
      // are shown unchanged.
      if(number.floatValue() < minDecimalValue){
        setText(content);
        return;
      }
      ValueAnimator valueAnimator = ValueAnimator.ofObject(new BigDecimalEvaluator(),new BigDecimal(0),number);
      valueAnimator.setDuration(animationDuration);
      valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          BigDecimal value =(BigDecimal) animation.getAnimatedValue();
          // The pattern has no fraction digits, so decimals are rounded away. Grouping commas are
          // then turned into dots; grouping again starts from the bare digits.
          String returnedString = numberFormat.format(Double.parseDouble(value.toString()));
          returnedString = returnedString.replaceAll(",",".");
          // Example frame 1234567.6 with a locale whose grouping separator is a comma: the format
          // gives "1,234,568", dots make it "1.234.568", and this branch strips them, regroups and
          // converts back to the same "1.234.568".
          if(groupDigits){
            returnedString = addThousandsSeparators(returnedString.replace(".", "")).replace(",", ".");
          }
          TestLimitTextTView.this.setText(returnedString);
        }
      });

      valueAnimator.start();
    }catch (NumberFormatException e){
      e.printStackTrace();
      setText(content);
    }
  }

  public void setContent(String content){
    // With ignoreSame, the first content is applied and stored, and later content equal to the
    // stored value is dropped; without it, every call animates and lastContent is not updated.
    if(ignoreSame){
         if (TextUtils.isEmpty(lastContent)) {
           lastContent = content;
           updateText(content);
           return;
         }else{
           if (lastContent.equals(content)) {
             return;
           } else {
             lastContent = content;
           }
         }
    }
    updateText(content);
  }

  /**
   * Linear interpolation start + (end - start) * fraction in BigDecimal, e.g. fraction 0.25 from 0
   * to 200 gives 50.00.
   */
  class BigDecimalEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
      BigDecimal start = (BigDecimal) startValue;
      BigDecimal end = (BigDecimal) endValue;
      BigDecimal result = end.subtract(start);
      return result.multiply(new BigDecimal("" + fraction)).add(start);
    }
  }
}
