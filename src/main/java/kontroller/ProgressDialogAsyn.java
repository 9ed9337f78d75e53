/*
 * Wraps one indeterminate progress dialog. The constructor stores the context and title text,
 * ProgressDialog() creates and shows the dialog, and Dismiss() closes it.
 */
package kontroller;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;

import com.talbeza.ihbar.R;

public class ProgressDialogAsyn {
	ProgressDialog loadingDialog;
	Context contextx;
	String Mesaj;

	public ProgressDialogAsyn(Context context, String mesaj) {
		contextx = context;
		this.Mesaj = mesaj;
	}

	/**
	 * Each call builds a new dialog and overwrites loadingDialog, so Dismiss reaches only the
	 * latest one; because it is cancelable, the back key also closes it.
	 */
	@SuppressLint("HandlerLeak")
	public void ProgressDialog() {

		loadingDialog = new ProgressDialog(contextx, R.style.TransparentProgressDialog);
		loadingDialog.setIndeterminate(true);
		loadingDialog.setIndeterminateDrawable(contextx.getResources().getDrawable(R.drawable.progress_medium));
		loadingDialog.setTitle(Mesaj);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	/**
	 * Does nothing when no dialog was created yet or it is no longer showing, so repeated calls
	 * have no effect.
	 */
	public void Dismiss() {
		if (loadingDialog != null)
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
	}
}
