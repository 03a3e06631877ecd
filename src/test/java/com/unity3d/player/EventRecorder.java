/*
 * As a JUnit rule, registers with the default EventBus for one test and keeps every posted object
 * in order, since a subscriber of Object receives all types. of filters that record by class, and
 * the static helpers post events, drain the main looper and search the StandIn log tag.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.*;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLog;

// A rule recording the events posted during a test; the stand-ins' log.
public class EventRecorder extends ExternalResource {
    final List<Object> got = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(Object e) {
        got.add(e);
    }

    protected void before() {
        EventBus.getDefault().register(this);
    }

    protected void after() {
        EventBus.getDefault().unregister(this);
    }

    <E> List<E> of(Class<E> c) {
        List<E> r = new ArrayList<>();
        for (Object o : got) if (c.isInstance(o)) r.add(c.cast(o));
        return r;
    }

    static void post(Object e) {
        EventBus.getDefault().post(e);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String re) {
        List<String> r = new ArrayList<>();
        // The pattern is wrapped so it matches anywhere in a message, even across lines, and an
        // empty pattern matches all, so logs("") returns every StandIn message.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("StandIn")) if (i.msg.matches("(?s).*(" + re + ").*")) r.add(i.msg);
        return r;
    }
}
