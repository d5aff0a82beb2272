/* Part of the replacement for the maker's backend: the envelope a reply arrives in. */
package com.viewstreetvr.net.net;

public class DataResponse<T> {
    private final T data;

    public DataResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
