/*
 * Process-wide event bus: post pushes any object into one shared PublishSubject, and toObservable
 * filters that stream by class. Subscribers receive only events posted after they subscribe.
 */
package com.pellevel.app.lawyer.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static volatile RxBus instance;

    private Subject<Object> subject;

    private RxBus() {
        // toSerialized lets post be called from several threads at once while keeping the
        // subject's calls in order.
        this.subject = PublishSubject.create().toSerialized();
    }

    /**
     * Double-checked locking on the volatile field creates the single instance once, even on first
     * use from several threads.
     */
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

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
