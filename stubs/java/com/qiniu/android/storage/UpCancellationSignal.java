/** Stand-in for Qiniu's UpCancellationSignal. */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
