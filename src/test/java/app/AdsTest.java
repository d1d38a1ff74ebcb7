/*
 * The ads on the main menu, with the stand-in server serving stubs/server/ads.txt.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.UpdateChecker;

/**
 * With the server answering, the menu's Up and Down keys are expected to reach both ad entries and
 * open their links.
 */
public class AdsTest {

	static final String SERVER = "http://127.0.0.1:8765/ads.txt";

	@Test
	public void bothAdsShowAndOpenTheirLinks() throws Exception {
		QuizCanvas canvas = Phone.menu(SERVER);
		// Polls up to 100 times at 50 ms, about five seconds, for the banner to arrive.
		for (int i = 0; i < 100 && !UpdateChecker.onDownAvailable(); i++) {
			Thread.sleep(50);
		}
		// Up from the first item is expected to focus the notice, so the top bar should be filled.
		Phone.key(-1);
		// the focused notice is filled in the menu's colour
		Image shot = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(shot.getGraphics());
		int[] pixel = new int[1];
		// Reads the single pixel at x 1, y 4 and masks off alpha before comparing it with the
		// colour.
		shot.getRGB(pixel, 0, 1, 1, 4, 1, 1);
		assertEquals(0x359ED3, pixel[0] & 0xffffff);
		Phone.key(-5);
		// Down from the last item (5) is expected to land on 6, which equals items.length, the
		// banner entry.
		canvas.menu.selected = 5;
		Phone.key(-2);
		assertEquals(6, canvas.menu.selected);
		Phone.key(-5);
		Thread.sleep(300);
		assertTrue(Phone.platformRequests.contains("http://127.0.0.1:8765/notice.html"));
		assertTrue(Phone.platformRequests.contains("http://127.0.0.1:8765/banner.html"));
	}

	@Test
	public void adsAreAskedAgainAtTheNinetiethTick() throws Exception {
		// Counts the existing log lines first, so later counts are relative to requests made by
		// earlier tests.
		int before = Phone.requests("GET /ads.txt", 0);
		QuizCanvas canvas = Phone.menu(SERVER);
		int started = Phone.requests("GET /ads.txt", before + 1);
		// Ticks 1 to 89 must leave the count unchanged; the 90th must add exactly one request.
		for (int i = 1; i < 90; i++) {
			canvas.tick();
		}
		Thread.sleep(300);
		assertEquals(started, Phone.requests("GET /ads.txt", 0));
		canvas.tick();
		assertEquals(started + 1, Phone.requests("GET /ads.txt", started + 1));
	}
}
