/*
 * Keeps an image view square by using the width it is offered as its height too.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class BannerImageView extends ImageView {

	Context context;
	public BannerImageView(Context context) {
		super(context);
		this.context = context;
	}

	public BannerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		// super still does the view's own measuring, and its result is then overridden, so a 300
		// px width gives 300 by 300.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, width);
	}
}
