/*
 * Each request runs on its own new thread and returns at once.
 */
package app.plugin.common;

public class Requester {
    public void request(String url, Callback2<Response2> callback) {
        final Thread task = new Thread(new RequestTask(this, url, callback));
        task.start();
    }
}
