/*
 * Runs one HTTP GET on the thread that runs it, handing the url to the channel.
 */
package app.plugin.common;

import net.jalvovia.HttpUrlConnectionChannel;

class RequestTask implements Runnable {
	final Requester owner;
	final Callback2 callback;
	final String url;

	RequestTask(Requester owner, String url, Callback2 callback) {
		this.owner = owner;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		final HttpUrlConnectionChannel conn = new HttpUrlConnectionChannel();
		// The handler reads callback back from this task.
		conn.get(url, new ResponseHandler(this));
	}
}
