/*
 * Shows a two-page help screen: each time the activity resumes, the first page slides in and the
 * second is hidden, and showSecondPage slides the second page in while the first slides out. Back
 * does nothing, and only skipHelp closes the activity.
 */
package com.renlazo.textonpichindi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class HelpActivity extends Activity {
	private RelativeLayout firstPage;
	private RelativeLayout secondPage;

	/**
	 * The empty body replaces the default behavior, which would finish the activity.
	 */
	@Override
	public void onBackPressed() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_help);
		firstPage = (RelativeLayout) findViewById(R.id.layoutPage1);
		secondPage = (RelativeLayout) findViewById(R.id.layoutPage2);
		
	}
	
	private void showFirstPage() {
		
		// Hides the second page at once, so coming back to this activity always starts on the
		// first page.
		secondPage.setVisibility(View.GONE);
		
		Animation slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
		
		slideAnimation.setDuration(500);
		
		firstPage.setVisibility(View.VISIBLE);
		firstPage.startAnimation(slideAnimation);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		showFirstPage();
	}

	/**
	 * Both pages animate for 500 ms at the same time; the first page is set GONE only in
	 * onAnimationEnd, so it stays visible while it slides out.
	 */
	public void showSecondPage(View v) {
		
		Animation slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
		Animation slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_out_right);
		
		secondPage.setVisibility(View.VISIBLE);
		
		slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				firstPage.setVisibility(View.GONE);
			}
		});
		
		slideInAnimation.setDuration(500);
		slideOutAnimation.setDuration(500);
		
		secondPage.startAnimation(slideInAnimation);
		firstPage.startAnimation(slideOutAnimation);
		
	}

	/**
	 * The View parameter matches the signature Android requires for a layout onClick handler.
	 */
	public void skipHelp(View v) {
		finish();
		
	}

}
