package app.plugin.common;

import org.json.JSONObject;

/**
 * Response parser.
 */
public class Response2 {
	public String message;
	public String userId;
	public int status;
	public String token;


	/**
	 * Invalid JSON is logged and status is set to -1, leaving the other fields at their defaults, so
	 * isSuccess() returns false.
	 */
	public void parse(String string) {
		try {
			fromJson(new JSONObject(string));
		} catch (Exception e) {
			e.printStackTrace();
			status = -1;
		}
	}

	public void fromJson(JSONObject json) {
		if (json == null) {
			return;
		}

		try {
			message = json.optString("message");
			// optString returns "" for missing keys, never null.
			userId = json.optString("userid");
			status = json.optInt("status");
			token = json.optString("token");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * status 0 means success. A missing "status" key also reads as 0.
	 */
	public boolean isSuccess() {
		return status == 0;
	}
}
