/*
 * Callback that receives the view whose dialog button was clicked.
 */
package com.drarinex.mobile.app.dialog;

import android.view.View;

public interface GenericDialogClick {

	void onButtonClick(View v);

}
