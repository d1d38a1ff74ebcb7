/*
 * The menu canvas's one-second timer task.
 */
package app;

import java.util.TimerTask;

final class TickTask extends TimerTask {

	private QuizCanvas canvas;

	TickTask(QuizCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.tick();
	}
}
