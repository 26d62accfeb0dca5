// Plain stand-in for the Facebook SDK's LoginButton: called members only; usable from XML.
// A click runs the app's click listener, then the sign-in answers cancel to the registered callback.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private OnClickListener appListener;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) setText("Log in with Facebook");
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appListener != null) appListener.onClick(v);
                if (callback != null) callback.onCancel();
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        appListener = listener;
    }

    /**
     * Permissions are ignored here; the SDK's button requests them at sign-in.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
