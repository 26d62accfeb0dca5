// Plain stand-in for the Facebook SDK's FacebookCallback: called members only.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
