package com.belronia.leyoutu.javabean;

/**
 * EventBus message: an id naming the event and the data that goes with it.
 */
public class EventBean<T> {

    private String msg_id;
    private T data;

    public EventBean(String msg_id, T data) {
        this.msg_id = msg_id;
        this.data = data;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public T getData() {
        return data;
    }
}
