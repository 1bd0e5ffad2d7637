/*
 * Serializable push payload whose five fields are all strings, including isDynamic and isMessage,
 * which are kept as text rather than booleans.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 推送bean
 */

public class PushBean implements Serializable {

    private String key_id;
    private String type;
    private String isDynamic;
    private String isMessage;
    private String title;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the same field as getIsMessage, so both methods return isMessage.
     */
    public String isMessage() {
        return isMessage;
    }

    /**
     * Writes isMessage just as setIsMessage does, so a call to either setter overwrites the value
     * left by the other.
     */
    public void setMessage(String message) {
        isMessage = message;
    }

    public String getIsDynamic() {
        return isDynamic;
    }

    public void setIsDynamic(String isDynamic) {
        this.isDynamic = isDynamic;
    }

    public String getIsMessage() {
        return isMessage;
    }

    public void setIsMessage(String isMessage) {
        this.isMessage = isMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Only key_id and type appear in the result; isDynamic, isMessage and title are left out.
        return "PushBean{" +
                "key_id='" + key_id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
