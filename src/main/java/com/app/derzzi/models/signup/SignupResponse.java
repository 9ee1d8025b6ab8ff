/*
 * Signup answer: the shared status and message, plus the new auth.
 */
package com.app.derzzi.models.signup;

import com.app.derzzi.restiapis.GenericResponse;

public class SignupResponse extends GenericResponse {
    private String auth;

    public String getAuth() {
        return auth;
    }
}
