/*
 * Test helper that builds one Brave Tracing and appends each span to spans as it ends, plus the
 * Micrometer bridge tracer and propagator over that Tracing. Tests register the tracer and
 * propagator as singletons so the tracing handlers get created, then read spans in the order they
 * ended.
 */
package io.micronaut.micrometer.observation;

import brave.Tracing;
import brave.handler.MutableSpan;
import brave.handler.SpanHandler;
import brave.propagation.TraceContext;
import io.micrometer.tracing.brave.bridge.BraveBaggageManager;
import io.micrometer.tracing.brave.bridge.BraveCurrentTraceContext;
import io.micrometer.tracing.brave.bridge.BravePropagator;
import io.micrometer.tracing.brave.bridge.BraveTracer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Brave Tracer and Propagator for tests, keeping each finished span.
 */
public final class BraveTracing {

    /**
     * Copy-on-write because spans may end on threads other than the test's.
     */
    public final List<MutableSpan> spans = new CopyOnWriteArrayList<>();
    public final Tracing tracing = Tracing.newBuilder().addSpanHandler(new SpanHandler() {
        @Override
        public boolean end(TraceContext context, MutableSpan span, Cause cause) {
            // Returning true keeps the span for any later span handler; add on this list always
            // returns true.
            return spans.add(span);
        }
    }).build();
    public final BraveTracer tracer = new BraveTracer(tracing.tracer(), new BraveCurrentTraceContext(tracing.currentTraceContext()), new BraveBaggageManager());
    public final BravePropagator propagator = new BravePropagator(tracing);
}
