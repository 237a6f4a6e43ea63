/*
 * Holds the sound flag and stores it in preferences named ".brickbreak". load must run before
 * save, because save writes through the preferences that load opens.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	public boolean soundEnabled = true;
	public String file = ".brickbreak";

	Preferences prefs;

	public void load () {
		this.prefs = Gdx.app.getPreferences(".brickbreak");
		soundEnabled = prefs.getBoolean("sound", true);
	}

	public void save () {
		prefs.putBoolean("sound", soundEnabled);
		prefs.flush();
	}
	
	public void dispose(){
		this.prefs = null;
		this.file = null;
	}
	
}
