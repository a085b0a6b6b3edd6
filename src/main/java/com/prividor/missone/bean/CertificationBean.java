package com.prividor.missone.bean;

/**
 * One certification entry of the shop's parameter list: its name and its text.
 */
public class CertificationBean {
    private String parameterName;
    private String parameterContent;

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getParameterContent() {
        return parameterContent;
    }

    public void setParameterContent(String parameterContent) {
        this.parameterContent = parameterContent;
    }
}
