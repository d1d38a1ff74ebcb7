/*
 * Asks the ad and update server (the suite's Update-Server attribute) in the background for a
 * notice, a banner, the latest version and the download link: one key=value a line. The notice is
 * painted at the top of the bounds and the banner at the bottom, the focused one filled in the
 * colour given. A version other than the suite's shows the update screen.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * All state is static and shared. start() must run first, because it sets midlet, server and
 * version and creates the instance that requestAds() reuses.
 */
public final class UpdateChecker {

	public static UpdateChecker resources;

	private static MIDlet midlet;
	private static String server;
	private static String version;
	/**
	 * Starts empty, so the availability checks and painters find nothing until a reply has been
	 * parsed. Each successful fetch replaces the whole table.
	 */
	private static Hashtable answer = new Hashtable();

	private static boolean leftFocus;
	private static boolean rightFocus;
	private static int width;
	private static int top;
	private static int bottom;
	private static int color;
	private static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Both values come from the suite's attributes. Without an Update-Server attribute, send()
	 * returns at once and no request is made.
	 */
	public static void start(MIDlet m) {
		midlet = m;
		server = m.getAppProperty("Update-Server");
		version = m.getAppProperty("MIDlet-Version");
		resources = new UpdateChecker();
		resources.launch();
	}

	public static void requestAds() {
		resources.launch();
	}

	public final void launch() {
		send("");
	}

	/**
	 * Appends the two values after the version as given; a=0 and b=0 yield
	 * server?version=V&a=0&b=0.
	 */
	public final void launch(String a, String b) {
		send("&a=" + a + "&b=" + b);
	}

	private void send(String values) {
		if (server == null) {
			return;
		}
		final String url = server + "?version=" + version + values;
		// The request runs on its own thread so the caller is not held up by the network.
		new Thread() {
			public void run() {
				fetch(url);
			}
		}.start();
	}

	private void fetch(String url) {
		try {
			HttpConnection c = (HttpConnection) Connector.open(url);
			// Any status other than 200 leaves the previous answer in place.
			if (c.getResponseCode() != HttpConnection.HTTP_OK) {
				c.close();
				return;
			}
			InputStream in = c.openInputStream();
			Hashtable next = new Hashtable();
			StringBuffer line = new StringBuffer();
			int b;
			while ((b = in.read()) != -1) {
				if (b != '\n') {
					line.append((char) b);
					continue;
				}
				String s = line.toString();
				// The key is the text before the first '=' and the value is everything after it,
				// so "notice.link=x=y" maps notice.link to "x=y". Lines without '=', or starting
				// with it, are skipped.
				if (s.indexOf('=') > 0) {
					next.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
				}
				line.setLength(0);
			}
			in.close();
			c.close();
			// The new table replaces the old one in a single assignment, made after the reply has
			// been read in full.
			answer = next;
			Links.download = (String) next.get("download");
			String latest = (String) next.get("version");
			// Any differing string counts as an update, not only a higher one. A reply without a
			// version line shows no update screen.
			if (latest != null && !latest.equals(version)) {
				Display.getDisplay(midlet).setCurrent(new UpdateCanvas(this));
			}
		} catch (Exception e) {
			System.out.println("Update server not reached: " + e);
		}
	}

	/**
	 * The two focus flags decide which entry is drawn filled; the caller sets them.
	 */
	public static void setLeftFocus(boolean focus) {
		leftFocus = focus;
	}

	public static void setRightFocus(boolean focus) {
		rightFocus = focus;
	}

	public static void setBounds(int w, int h, int topY, int bottomY) {
		width = w;
		top = topY;
		bottom = bottomY;
	}

	public static void setColor(int c) {
		color = c;
	}

	public static boolean onUpAvailable() {
		return answer.get("notice") != null;
	}

	public static boolean onDownAvailable() {
		return answer.get("banner") != null;
	}

	public static void paintNotice(Graphics g) {
		paintEntry(g, (String) answer.get("notice"), top, leftFocus);
	}

	public static void paintBanner(Graphics g) {
		// The banner's box is one font height plus 2 pixels tall and ends at bottom.
		paintEntry(g, (String) answer.get("banner"), bottom - font.getHeight() - 2, rightFocus);
	}

	/**
	 * A focused entry gets a solid bar in color with white text. An unfocused one gets a frame in
	 * color, and its text is drawn in color too.
	 */
	private static void paintEntry(Graphics g, String text, int y, boolean focused) {
		if (text == null) {
			return;
		}
		g.setFont(font);
		g.setColor(color);
		if (focused) {
			g.fillRect(0, y, width, font.getHeight() + 2);
			g.setColor(0x00ffffff);
		} else {
			g.drawRect(0, y, width - 1, font.getHeight() + 1);
		}
		g.drawString(text, width / 2, y + 1, Graphics.HCENTER | Graphics.TOP);
	}

	public static void onSelectTop() {
		// Opens the address sent as notice.link. Any exception from the platform is printed, not
		// thrown.
		openUrl((String) answer.get("notice.link"));
	}

	public static void onSelectBottom() {
		openUrl((String) answer.get("banner.link"));
	}

	public static void openUrl(String url) {
		try {
			midlet.platformRequest(url);
		} catch (Exception e) {
			System.out.println("Link not opened: " + e);
		}
	}

	public static void exit() {
		midlet.notifyDestroyed();
	}
}
