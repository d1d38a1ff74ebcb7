/*
 * The update screen, with the stand-in server serving stubs/server/update.txt, which names a newer
 * version.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Here the reply names another version, so the update screen replaces the splash.
 */
public class UpdateTest {

	static final String DOWNLOAD = "http://127.0.0.1:8765/FootballQuiz.jad";

	static Canvas updateScreen() throws Exception {
		Phone.start("http://127.0.0.1:8765/update.txt");
		return (Canvas) Phone.await(Class.forName("unnamed.UpdateCanvas"));
	}

	@Test
	public void theUpdateScreenStaysAndDownloadByKeyOrTapReachesTheServerAndThePlatform() throws Exception {
		Canvas update = updateScreen();
		// past the splash's time, the update screen is still shown
		Thread.sleep(2500);
		assertSame(update, Phone.current());
		// Counts requests carrying a=0&b=0. Key -6 and a tap near the bottom left are each
		// expected to send one such request and open the download link.
		int before = Phone.requests("&a=0&b=0", 0);
		Phone.key(-6);
		Phone.tap(10, update.getHeight() - 2);
		assertEquals(before + 2, Phone.requests("&a=0&b=0", before + 2));
		Thread.sleep(300);
		// Removing the address twice checks that two separate requests were recorded.
		assertTrue(Phone.platformRequests.remove(DOWNLOAD) && Phone.platformRequests.remove(DOWNLOAD));
	}

	@Test
	public void exitByKeyOrByTapEndsTheMidlet() throws Exception {
		updateScreen();
		// The right soft key and a tap near the bottom right must each end the MIDlet, so a fresh
		// start is made between the two checks.
		Phone.key(-7);
		assertFalse(Phone.midlet() instanceof StartMidlet);
		Canvas update = updateScreen();
		Phone.tap(update.getWidth() - 10, update.getHeight() - 2);
		assertFalse(Phone.midlet() instanceof StartMidlet);
	}
}
