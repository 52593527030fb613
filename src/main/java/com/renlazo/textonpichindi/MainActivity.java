/*
 * Shows name_art_add_text_dialog_layout as its content; onResume adds nothing beyond the
 * superclass call.
 */
package com.renlazo.textonpichindi;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.name_art_add_text_dialog_layout);
		
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

}
