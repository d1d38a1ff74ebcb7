/*
 * Images shipped in the suite.
 */
package app;

import javax.microedition.lcdui.Image;

final class Resources {

	static Image logo;

	static {
		try {
			logo = Image.createImage("/logo.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
