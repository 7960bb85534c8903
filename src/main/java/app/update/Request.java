package app.update;

public class Request {
	final String url;

	public Request(String url) {
		this.url = url;
	}
}
