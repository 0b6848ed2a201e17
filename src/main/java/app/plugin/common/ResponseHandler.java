/*
 * Turns the channel's result into Callback2 calls: a body whose parsed status is 0 goes to
 * onSuccess, and any other status goes to onError.
 */
package app.plugin.common;

import net.jalvovia.ResponseCallback;

class ResponseHandler implements ResponseCallback {
	final RequestTask task;

	ResponseHandler(RequestTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		final Response2 response = new Response2();
		response.parse(result);
		if (response.isSuccess()) {
			if (task.callback != null) {
				task.callback.onSuccess(response);
			}
		} else if (task.callback != null) {
			// A body that is not valid JSON arrives here with status -1 and a null message.
			task.callback.onError(response.status, response.message);
		}
	}

	@Override
	public void onError(int statusCode, String desc) {
		if (task.callback != null) {
			task.callback.onError(statusCode, desc);
		}
	}
}
