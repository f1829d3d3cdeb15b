/*
 * Runnable that copies from the request's input to its transport through the downloader, passing
 * 204800 and the callback; it always closes the request afterwards.
 */
package unnamed;

class DownloadTask2 implements Runnable {

    final SocketHandshake request;
    final StreamCopier downloader;
    final StreamCopier callback;

    DownloadTask2(SocketHandshake d, StreamCopier a1, StreamCopier a2) {
        this.request = d;
        downloader = a1;
        callback = a2;
    }

    @Override
    public void run() {
        try {
            // Any exception from the copy is discarded, and the finally block still closes the
            // request, so callers see no failure.
            downloader.copy(request.input, request.transport, 204800, callback);
        } catch (Exception e) {

        } finally {
            request.close();
        }
    }
}
