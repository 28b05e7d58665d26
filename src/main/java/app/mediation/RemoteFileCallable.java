/*
 * Fetches the body of a URL as a string, in a form that can be submitted to an executor.
 */
package app.mediation;

import java.io.IOException;
import java.util.concurrent.Callable;

import logging.SdkLogger;

public final class RemoteFileCallable implements Callable {
    public final String url;

    public RemoteFileCallable(String url) {
        this.url = url;
    }

    @Override
    public final Object call() throws Exception {
        // Stays null on any IOException instead of propagating it, so callers must handle a null
        // result.
        String result = null;
        try {
            HttpFetcher httpFetcher = new HttpFetcher(url);
            httpFetcher.send();
            if (httpFetcher.completed) {
                result = httpFetcher.body;
            } else {
                // An unfinished fetch is turned into an IOException so it takes the same
                // log-and-return-null path.
                throw new IOException("The connection has not been opened yet.");
            }
        } catch (IOException e) {
            SdkLogger.error("RemoteFileOperation", e.getMessage(), e);
        }
        return result;
    }
}
