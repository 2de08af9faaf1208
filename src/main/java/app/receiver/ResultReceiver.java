/*
 * Wraps a binder callback in a Parcelable so a result sink can be sent in a Parcel to another
 * component. Writing creates a local stub on first use, and reading rebuilds a receiver around
 * whatever binder was written. Results that arrive through the stub are passed to onReceiveResult,
 * either directly or by posting to the handler when one is set.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver
        implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR =
            new Parcelable.Creator<ResultReceiver>() {
                public ResultReceiver createFromParcel(Parcel parcel) {
                    return new ResultReceiver(parcel);
                }

                public ResultReceiver[] newArray(int size) {
                    return new ResultReceiver[size];
                }
            };
    /**
     * A receiver built from a Parcel has a null handler and localOnly false. Its callback is the
     * binder read from the parcel, not a CallbackStub of its own.
     */
    final Handler handler;
    final boolean localOnly;
    ResultCallback2 callback;

    ResultReceiver(Parcel in) {
        this.localOnly = false;
        this.handler = null;
        this.callback =
                ResultCallback2.ResultCallbackStub.asInterface(
                        in.readStrongBinder()
                );
    }

    /**
     * Does nothing by default; results only have an effect when a subclass overrides this.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The lock ensures that concurrent writes create at most one stub, so every parcel written
     * from this instance carries the same binder.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new CallbackStub();
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }


    class CallbackStub
 extends ResultCallback2.ResultCallbackStub {

        /**
         * With a handler, the result is posted to it and delivered later on the handler's thread.
         * Without one, onReceiveResult runs right away on the thread that received the binder
         * call.
         */
        public void onResult(int resultCode, Bundle resultData) {
            if (ResultReceiver.this.handler != null) {
                ResultReceiver.this.handler
                        .post(new ResultRunnable(resultCode, resultData));
                return;
            }
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }

    class ResultRunnable
            implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }
}
