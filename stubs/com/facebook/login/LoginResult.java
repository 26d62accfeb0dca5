// Plain stand-in for the Facebook SDK's LoginResult: called members only (none; the stand-in
// sign-in never succeeds, so no result is made).
package com.facebook.login;

public class LoginResult {
}
