/*
 * Plays a bundled video full screen with the screen kept on and the navigation bar hidden, and
 * closes itself when the clip ends. onCreate prepares the window and the navbar controller. Each
 * resume saves the navbar state, hides the bar and starts playback. Each pause stops playback and
 * restores the bar if it was enabled.
 */
package eu.evmenia.screencleaner;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

public class MainActivity extends Activity {
	
	private VideoView videoView = null;
	private boolean restoreNavbar = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		// Any failure writing this secure setting is only printed, so startup continues.
		try {
			Settings.Secure.putString(
					getContentResolver(), "immersive_mode_confirmations",
					"confirmed");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Must run before onResume, which queries and hides the navbar through the controller.
		NavbarController.initGpioManager(this);
		videoView = findViewById(R.id.screencleanerVideoView);
		// Keeps whatever orientation the screen has now.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						// hide navigation bar
						| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreNavbar = NavbarController.isNavbarEnabled(); // will revert to previous value when this activity is paused
		NavbarController.hideNavbar();
		
		String path = "android.resource://"+ getPackageName() + "/" + R.raw.backlight_demo;
		videoView.setVideoURI(Uri.parse(path));
		videoView.setMediaController(null); /* we don't want to display the controls */
		videoView.start();
		// Finishing on completion triggers onPause, which stops playback and restores the navbar.
		videoView.setOnCompletionListener(new CompletionFinisher(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.stopPlayback();
        if (restoreNavbar)
        	NavbarController.showNavbar();
    }

}
