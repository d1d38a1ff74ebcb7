/*
 * The start and the main menu, with the ad and update server stopped.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * Nothing listens on port 8764, so no ads or update reply arrive and the menu keeps only its six
 * items.
 */
public class MenuTest {

	static final String STOPPED = "http://127.0.0.1:8764/ads.txt";

	@Test
	public void startShowsTheSplashThenTheMenuAndSeedsTheStores() throws Exception {
		Phone.start(STOPPED);
		assertTrue(Phone.await(SplashScreen.class) instanceof SplashScreen);
		QuizCanvas canvas = (QuizCanvas) Phone.await(QuizCanvas.class);
		assertEquals(6, canvas.menu.items.length);
		// The two record stores seeded at start must exist, with record 1 holding 4 and 5 bytes
		// respectively.
		assertEquals(4, RecordStore.openRecordStore("p001242", false).getRecord(1).length);
		assertEquals(5, RecordStore.openRecordStore("pr0001242", false).getRecord(1).length);
	}

	@Test
	public void upAndDownWrapThroughTheItemsAloneWithoutAds() throws Exception {
		QuizCanvas canvas = Phone.menu(STOPPED);
		// Up from 0 wraps to 5, and Down (key 8) from 5 wraps back to 0, with no ad entries in
		// between.
		Phone.key(-1);
		assertEquals(5, canvas.menu.selected);
		Phone.key(Canvas.KEY_NUM8);
		assertEquals(0, canvas.menu.selected);
	}

	@Test
	public void portalHandsItsAddressToThePlatform() throws Exception {
		// Item 2 is Portal; its address should reach the platform within 300 ms.
		Phone.menu(STOPPED).menu.selected = 2;
		Phone.key(-5);
		Thread.sleep(300);
		assertTrue(Phone.platformRequests.contains("http://www.quizworks.example/wap/index.aspx?Appid=APP_ID&Cid=CHANNEL_ID"));
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.menu(STOPPED).menu.selected = 5;
		Phone.key(-5);
		// After Exit, StartMidlet is no longer the host's current MIDlet.
		assertFalse(Phone.midlet() instanceof StartMidlet);
	}
}
