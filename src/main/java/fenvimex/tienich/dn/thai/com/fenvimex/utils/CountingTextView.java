/*
 * Shows an integer that counts from one value to another by animating the text. The duration comes
 * from a styled attribute, 1200 ms by default, and the easing is accelerate-decelerate unless
 * replaced. animateValue builds a new ValueAnimator on each call and cancels any running one. On
 * each frame it writes the current value into the text through the format string.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.utils;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import fenvimex.tienich.dn.thai.com.fenvimex.R;

@SuppressLint("AppCompatCustomView")
public class CountingTextView extends TextView {

    private int startValue = 0;
    private int endValue = 0;
    private int duration = 1200;
    private String format = "%d";
    private ValueAnimator animator;
    private TimeInterpolator interpolator;


    public CountingTextView(Context context) {
        this( context, null );
        readAttributes(null, 0);
    }

    public CountingTextView(Context context, AttributeSet attrs ) {
        super( context, attrs );
        if ( isInEditMode() ) {
            setText( getText() );
        }
        readAttributes(attrs, 0);
    }

    public CountingTextView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        if ( isInEditMode() ) {
            setText( getText() );
        }
        readAttributes(attrs, defStyle);
    }

    private void readAttributes( AttributeSet attrs, int defStyle ) {
        TypedArray attr = null;
        try {
            // Index 0 of the R.Attrs.countingTextView array is read as the duration; when it is
            // absent, 1200 is kept.
            attr = getContext().obtainStyledAttributes(attrs, R.Attrs.countingTextView, defStyle, 0);
            duration = attr.getInt(0, 1200);
        } finally {
            if (attr != null) {
                // Recycled in finally so the TypedArray is returned even when reading throws.
                attr.recycle();
            }
        }
        interpolator = new AccelerateDecelerateInterpolator();

    }

    /**
     * Always counts up from 0; a null argument throws NullPointerException when unboxed.
     */
    public void countTo( Integer toValue, Integer duration ) {
        setDuration( duration );
        animateValue(0, toValue);
    }
    public void animateValue(Integer fromValue, Integer toValue) {
        setStartValue(fromValue);
        setEndValue(toValue);
        ValueAnimator animator = ValueAnimator.ofInt( fromValue, toValue );


        // The interpolator and the duration are read when an animation is built, so changing them
        // affects only later calls.
        animator.setInterpolator( getInterpolator() );
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The format must take one integer, as the default "%d" does; a value of 42 shows
                // as "42".
                setText(String.format(getFormat(), animation.getAnimatedValue()));
            }
        });
        animator.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                return interpolate(fraction, (Integer)startValue, (Integer)endValue);
            }

            public Integer interpolate(float fraction, Integer start, Integer end) {
                // Rounds a linear blend of the two ends, with easing already applied to fraction,
                // e.g. 0 to 10 at fraction 0.25 gives 2.5, shown as 3.
                return Math.round(start + (end - start) * fraction);
            }

        });

        animator.setDuration(getDuration());
        // Cancelling the previous animator stops its listener from writing stale numbers over the
        // new count.
        if ( this.animator != null ) {
            this.animator.cancel();
        }
        this.animator = animator;
        animator.start();
    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public int getEndValue() {
        return endValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

}
