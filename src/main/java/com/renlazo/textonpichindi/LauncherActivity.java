package com.renlazo.textonpichindi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: opens the editor on a blank manual collage and leaves the back stack.
 */
public class LauncherActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, CreateTextActivity.class).putExtra("collageType", "mannualCollage"));
		finish();
	}
}
