/*
 * Holds a two-valued outcome; status stays null until something assigns it.
 */
package app.update;

public class Response {
	public enum Status {
		SUCCESS, FAIL
	}

	public Status status;
}
