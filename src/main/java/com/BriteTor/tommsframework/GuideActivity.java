/*
 * Shows a guide screen with a bitmap background and two image buttons, each of which finishes the
 * screen and opens MeetingActivity. The "do not show again" button also saves a hint-shown flag in
 * AppConfig before leaving. The back key is consumed, so the guide can be left only through the
 * buttons.
 */
package com.BriteTor.tommsframework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class GuideActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_guide);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.menu_guide_layout);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_guide_bg);
        final BitmapDrawable backgroundImg = new BitmapDrawable(getResources(), bitmap);
        layout.setBackground(backgroundImg);
        final ImageButton doNotShowAgainButton = (ImageButton) findViewById(R.id.btnGuideDoNotShowAgain);
        // Dims the button on press; returning false lets the normal click handling continue.
        doNotShowAgainButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    doNotShowAgainButton.setAlpha(0.5f);
                }
                return false;
            }
        });

        final ImageButton button = (ImageButton) findViewById(R.id.btnGuideClose);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    button.setAlpha(0.5f);
                }
                return false;
            }
        });
    }
	
	/**
	 * Public method taking a View; this code does not attach it to either button itself.
	 */
	public void clickHandler(View v) {
		if (v.getId() == R.id.btnGuideClose) {
            enterConference();
		}
		else if (v.getId() == R.id.btnGuideDoNotShowAgain) {
			// do not show this guide again
			AppConfig config = AppConfig.getInstance();
			// The flag is set and saved before navigating, so it is stored even though the
			// activity finishes right after.
			config.setHintShown(true);
			config.save();
            enterConference();
		}
	}

    private void enterConference() {
        try {
            // finish() comes first, so the guide is not left on the back stack; failures are
            // logged, not thrown.
            finish();
            Intent intent = new Intent(GuideActivity.this, MeetingActivity.class);
            startActivity(intent);
        }
        catch (Exception e) {
            DebugLog.error("Ta.Guide", "GuideActivity::enterConference failed.", e);
        }
    }
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consumes the back key on release; other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// consume the back key
			return true;
		}
		
		return false;
	}
}
