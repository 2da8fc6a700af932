/*
 * Supplies an in-memory meter registry and a Brave Tracing whose span handler prints each finished
 * span to standard output. The Tracing exists unless example.tracing.enabled is false. The
 * Micrometer Tracer and Propagator are bridged from that Tracing and are created only when it
 * exists.
 */
package io.micronaut.micrometer.example;

import brave.Tracing;
import brave.handler.MutableSpan;
import brave.handler.SpanHandler;
import brave.propagation.TraceContext;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import io.micrometer.tracing.Tracer;
import io.micrometer.tracing.brave.bridge.BraveBaggageManager;
import io.micrometer.tracing.brave.bridge.BraveCurrentTraceContext;
import io.micrometer.tracing.brave.bridge.BravePropagator;
import io.micrometer.tracing.brave.bridge.BraveTracer;
import io.micrometer.tracing.propagation.Propagator;
import io.micronaut.context.annotation.Bean;
import io.micronaut.context.annotation.Factory;
import io.micronaut.context.annotation.Requires;
import jakarta.inject.Singleton;

/**
 * The MeterRegistry, and a Brave Tracer and Propagator that print each finished span.
 */
@Factory
public class ObservabilityFactory {

    @Singleton
    MeterRegistry meterRegistry() {
        return new SimpleMeterRegistry();
    }

    /**
     * The context calls close on the Tracing at shutdown.
     */
    @Bean(preDestroy = "close")
    @Singleton
    @Requires(property = "example.tracing.enabled", notEquals = "false")
    Tracing tracing() {
        return Tracing.newBuilder().addSpanHandler(new SpanHandler() {
            @Override
            public boolean end(TraceContext context, MutableSpan span, Cause cause) {
                System.out.printf("span name=%s traceId=%s spanId=%s parentId=%s tags=%s%n", span.name(), span.traceId(), span.id(), span.parentId(), span.tags());
                // Returning false would drop the span for any later handlers, so true keeps it
                // flowing.
                return true;
            }
        }).build();
    }

    @Singleton
    @Requires(bean = Tracing.class)
    Tracer tracer(Tracing tracing) {
        return new BraveTracer(tracing.tracer(), new BraveCurrentTraceContext(tracing.currentTraceContext()), new BraveBaggageManager());
    }

    @Singleton
    @Requires(bean = Tracing.class)
    Propagator propagator(Tracing tracing) {
        return new BravePropagator(tracing);
    }
}
