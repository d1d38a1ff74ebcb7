/*
 * The MIDlet that the host starts. startApp builds the program once through the Launcher; show
 * puts a screen on the display and destroyApp ends the MIDlet.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class StartMidlet extends MIDlet {

	private Launcher launcher;

	protected final void startApp() {
		if (launcher == null) {
			launcher = new Launcher(this);
		}
	}

	protected final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public final void show(Displayable d) {
		Display.getDisplay(this).setCurrent(d);
	}
}
