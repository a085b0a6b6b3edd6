package com.prividor.missone.bean;

/**
 * The answer to a request for an SMS code.
 */
public class CodeBean extends BaseBean {
    private String code;

    public String getCode() {
        return code;
    }
}
