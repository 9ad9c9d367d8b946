package io.rong.imlib;

/**
 * Stand-in for RongCloud IMLib's RongIMClient: only the callback types the app uses. No IM server
 * exists here; RongIM answers every call itself.
 */
public class RongIMClient {

    /**
     * Error codes of a failed call. The stand-in never fails, so none is ever produced.
     */
    public enum ErrorCode {
    }

    /**
     * Answer of an asynchronous call, delivered on the main thread.
     */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    /**
     * Answer of RongIM.connect: onSuccess gets the user id, onTokenIncorrect an empty token.
     */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public void onTokenIncorrect() {
        }
    }
}
