/*
 * Forces a text view to be square: it measures the text normally through super, then sets the
 * height equal to the width given by the parent's measure spec.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CustomTextView extends TextView {
	Context context;
	public CustomTextView(Context context){
		super(context);
		this.context=context;
	}
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, width);
	}

}
