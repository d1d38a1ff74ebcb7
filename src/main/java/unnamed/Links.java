/*
 * Links named by the ad and update server.
 */
package unnamed;

final class Links {

	// where the newer version is downloaded from
	static String download;
}
