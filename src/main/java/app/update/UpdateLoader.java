/*
 * Fetches an update request and reduces the response to its status, either on the caller's thread
 * through getResult or in the background through an AsyncTask started by load. The task calls the
 * callback's onStart before the work, runs the blocking getResult in the background, and passes
 * the status to onResult afterwards.
 */
package app.update;

import android.os.AsyncTask;

public class UpdateLoader extends Fetcher {
	// Log tag
	private static final String TAG = UpdateLoader.class.getName();
	
	public interface Callback {
		void onStart();
		void onResult(Response.Status status);
	}
	
	/**
	 * Runs the request in the background and reports to the callback.
	 */
	public void load(Request request, Callback callback) {
		try {
			new LoadTask(request, callback).execute();
		} catch (Exception e) {
			Logger.error(TAG, "", e);
			if (callback != null) {
				callback.onResult(Response.Status.FAIL);
			}
		}
	}
	
	/**
	 * Runs the request synchronously; FAIL when there is no response.
	 */
	public Response.Status getResult(Request request) {
		// A null response becomes FAIL.
		Response res = getResult(request, Response.class);
		return res == null ? Response.Status.FAIL : res.status;
	}
	
	private class LoadTask extends AsyncTask<Integer, Void, Response.Status> {		
		private Request request;
		private Callback callback;
		
		public LoadTask(Request request, Callback callback) {
			this.request = request;
			this.callback = callback;
		}
		
		@Override
		protected void onPreExecute() {
			if (callback != null) {
				callback.onStart();
			}
		}
		
		@Override
		protected void onPostExecute(Response.Status status) {
			// AsyncTask calls onPostExecute on the main thread, so onResult runs there.
			deliverResult(status);
		}
		
		protected void deliverResult(Response.Status status) {
			if (callback != null) {
				callback.onResult(status);
			}
		}
		
		@Override
		protected Response.Status doInBackground(Integer... params) {
			return fetchResult(params);
		}
		
		protected Response.Status fetchResult(Integer... params) {
			// Qualified with the outer instance to call the outer class's getResult; the task's
			// params are not used.
			return UpdateLoader.this.getResult(request);
		}
	}
}
