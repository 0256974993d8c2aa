// Stand-in for SignalRFuture of the old SignalR Java client (not served by any registry): the
// result of a start or an invocation, done once the connection sets it.
package microsoft.aspnet.signalr.client;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class SignalRFuture<V> {

    private final CountDownLatch mDone = new CountDownLatch(1);
    private volatile V mResult;
    private volatile Throwable mError;

    public void setResult(V result) {
        mResult = result;
        mDone.countDown();
    }

    public void triggerError(Throwable error) {
        mError = error;
        mDone.countDown();
    }

    public boolean isDone() {
        return mDone.getCount() == 0;
    }

    /** Blocks until done; a failure comes out as an ExecutionException with its cause. */
    public V get() throws InterruptedException, ExecutionException {
        mDone.await();
        if (mError != null) {
            throw new ExecutionException(mError);
        }
        return mResult;
    }
}
