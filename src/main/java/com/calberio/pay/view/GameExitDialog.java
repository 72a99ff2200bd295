/*
 * A TipsDialog with the game_exit_layout layout and the default theme; callers attach both button
 * actions after show().
 */
package com.calberio.pay.view;

import android.content.Context;

/**
 * Shown when the trial is over: yes pays the monthly subscription, no leaves the game.
 */
public class GameExitDialog extends TipsDialog {

	public GameExitDialog(Context context) {
		super(context, 0, "game_exit_layout");
	}
}
