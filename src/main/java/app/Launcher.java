/*
 * Builds the program for the MIDlet: seeds the score store, creates the menu canvas, starts the
 * update checker and shows the splash, which hands over to the menu.
 */
package app;

import unnamed.UpdateChecker;

public final class Launcher implements AppContext {

	public StartMidlet startMidlet;

	public Launcher(StartMidlet startMidlet) {
		this.startMidlet = startMidlet;
		new ScoreStore(this);
		QuizCanvas canvas = new QuizCanvas(this);
		UpdateChecker.start(startMidlet);
		startMidlet.show(canvas.splash);
	}
}
