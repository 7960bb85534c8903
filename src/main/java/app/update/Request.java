/*
 * Carries the address that Fetcher.getResult opens; url is package-private, so only app.update can
 * set it.
 */
package app.update;

public class Request {
	String url;
}
