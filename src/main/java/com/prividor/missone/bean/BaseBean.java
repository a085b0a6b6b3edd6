package com.prividor.missone.bean;

/**
 * The shop server's plain answer: a status ("OK" when it worked) and a message.
 */
public class BaseBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
