package com.pellevel.app.lawyer.bus;

import io.a.e_2;
import io.a.h.c_2;

public class RxBus {

    private static RxBus instance;

    private c_2<Object> subject;

    private RxBus() {
        this.subject = io.a.h.a_2.e().f();
    }

    public static RxBus getDefault() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public <T> e_2<T> toObservable(Class<T> type) {
        return subject.b(type);
    }
}
