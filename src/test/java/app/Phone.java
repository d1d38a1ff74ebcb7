/*
 * Test helper: starts the suite in MicroEmulator's headless host with the given Update-Server,
 * presses keys, and keeps the addresses handed to the platform.
 */
package app;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Each start launches a new host with a temporary copy of the jad whose Update-Server line points
 * at the given address. Every test shares the static request list.
 */
final class Phone {

	static final Vector platformRequests = new Vector();

	static {
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				platformRequests.addElement(text.substring(text.lastIndexOf(' ') + 1));
			}
		});
	}

	static void start(String server) throws Exception {
		File jad = File.createTempFile("quiz", ".jad");
		String text = new String(Files.readAllBytes(Paths.get("FootballQuiz.jad")), "UTF-8");
		// The regex replaces the rest of the Update-Server line, whatever value it held.
		Files.write(jad.toPath(), text.replaceAll("Update-Server: .*", "Update-Server: " + server).getBytes("UTF-8"));
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--propertiesjad", jad.getPath(), "app.StartMidlet" });
	}

	static QuizCanvas menu(String server) throws Exception {
		start(server);
		return (QuizCanvas) await(QuizCanvas.class);
	}

	static MIDlet midlet() {
		return MIDletBridge.getCurrentMIDlet();
	}

	static Displayable current() {
		return Display.getDisplay(midlet()).getCurrent();
	}

	/**
	 * Polls every 50 ms for up to 100 rounds, about five seconds. It returns whatever is current
	 * even if the type never appeared, so the caller's cast or assertion fails then.
	 */
	static Displayable await(Class type) throws InterruptedException {
		for (int i = 0; i < 100 && !type.isInstance(current()); i++) {
			Thread.sleep(50);
		}
		return current();
	}

	/**
	 * Sends the key through the host's display, then waits so the handler has run before the test
	 * reads any state.
	 */
	static void key(int keyCode) throws InterruptedException {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
		settle();
	}

	/**
	 * Sends only a pointer release, not a press.
	 */
	static void tap(int x, int y) throws InterruptedException {
		MIDletBridge.getMIDletAccess().getDisplayAccess().pointerReleased(x, y);
		settle();
	}

	/** Waits till the host has handled the events sent before. */
	private static void settle() throws InterruptedException {
		// callSerially runs the Runnable after events already queued. The one-element array lets
		// the anonymous class set the flag, and after 100 polls of 20 ms the method returns
		// regardless.
		final boolean[] done = new boolean[1];
		Display.getDisplay(midlet()).callSerially(new Runnable() {
			public void run() {
				done[0] = true;
			}
		});
		for (int i = 0; i < 100 && !done[0]; i++) {
			Thread.sleep(20);
		}
	}

	/** Waits up to five seconds for n lines with the text in the stand-in's log; returns their count. */
	static int requests(String text, int n) throws Exception {
		// Rereads the whole log each round. With n 0 it returns the current count at once, and
		// after 100 rounds (about five seconds) it gives up and returns whatever it found.
		for (int i = 0;; i++) {
			int count = 0;
			for (String line : Files.readAllLines(Paths.get("target/stub.log"))) {
				count += line.contains(text) ? 1 : 0;
			}
			if (count >= n || i == 100) {
				return count;
			}
			Thread.sleep(50);
		}
	}
}
