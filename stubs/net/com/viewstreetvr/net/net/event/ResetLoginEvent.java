/*
 * Stand-in for the backend client's login-reset event: tells whether reloading the account
 * after a login reset succeeded.
 */
package com.viewstreetvr.net.net.event;

public class ResetLoginEvent {
    private final boolean success;

    public ResetLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
