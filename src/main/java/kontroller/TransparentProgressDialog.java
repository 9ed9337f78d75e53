/*
 * A borderless, see-through dialog showing one image that spins while the dialog is visible; the
 * spin starts again on each show.
 */
package kontroller;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.talbeza.ihbar.R;

/**
 * Kenarsiz, saydam bir pencerede verilen resmi gosterildigi surece dondurur.
 */
public class TransparentProgressDialog extends Dialog {

	private ImageView iv;

	public TransparentProgressDialog(Context context, int resourceIdOfImage) {
		super(context, R.style.TransparentProgressDialog);
		// The dialog is not cancelable, so Back and taps outside do not close it; the caller must
		// dismiss it.
		setCancelable(false);
		iv = new ImageView(context);
		iv.setImageResource(resourceIdOfImage);
		setContentView(iv);
	}

	@Override
	public void show() {
		super.show();
		// Resmin ortasi etrafinda durmadan doner
		RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, .5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		// One full turn takes 1000 ms at steady speed and repeats without end.
		anim.setDuration(1000);
		iv.startAnimation(anim);
	}
}
