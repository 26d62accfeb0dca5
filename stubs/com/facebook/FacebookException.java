// Plain stand-in for the Facebook SDK's FacebookException: called members only.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
