/*
 * Also the base of the orders and signup answers, and the type RestCaller reads error bodies into.
 */
package com.app.derzzi.restiapis;

/**
 * The shop's plain answer: a status and a message.
 */
public class GenericResponse {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
