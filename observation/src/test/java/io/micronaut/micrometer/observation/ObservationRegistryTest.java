/*
 * Starts application contexts with different beans and properties and checks what the resulting
 * ObservationRegistry does. Each test uses its own context, and the spec.name property keeps
 * ApplicationBeans' predicate, convention, filter and recording handler out of every context but
 * the first.
 */
package io.micronaut.micrometer.observation;

import brave.handler.MutableSpan;
import io.micrometer.common.KeyValue;
import io.micrometer.common.KeyValues;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import io.micrometer.observation.GlobalObservationConvention;
import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationFilter;
import io.micrometer.observation.ObservationHandler;
import io.micrometer.observation.ObservationPredicate;
import io.micrometer.observation.ObservationRegistry;
import io.micrometer.observation.transport.ReceiverContext;
import io.micrometer.observation.transport.SenderContext;
import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Factory;
import io.micronaut.context.annotation.Requires;
import jakarta.inject.Singleton;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ObservationRegistryTest {

    @Test
    void registryHoldsTheApplicationsPredicatesConventionsHandlersAndFilters() {
        // The spec.name value enables ApplicationBeans; there is no meter registry or tracer, so
        // RecordingHandler is the only handler.
        try (ApplicationContext context = ApplicationContext.run(Map.of("spec.name", "ObservationRegistryTest"))) {
            ObservationRegistry registry = context.getBean(ObservationRegistry.class);
            // The predicate refuses this name, so the observation is a no-op and never reaches
            // RecordingHandler.
            Observation.createNotStarted("refused", registry).observe(() -> { });
            Observation.createNotStarted("accepted", registry).observe(() -> { });

            List<Observation.Context> stopped = context.getBean(RecordingHandler.class).stopped;
            // One stop: only "accepted" got through the predicate.
            assertEquals(1, stopped.size());
            assertEquals("accepted", stopped.get(0).getName());
            // containsAll rather than equals, because the context may carry key values other than
            // these two.
            assertTrue(stopped.get(0).getLowCardinalityKeyValues().stream().toList()
                .containsAll(List.of(KeyValue.of("convention", "global"), KeyValue.of("filtered", "yes"))));
        }
    }

    @Test
    void meterHandlerRecordsATimerWithoutTracer() {
        MeterRegistry meterRegistry = new SimpleMeterRegistry();
        // A meter registry without a tracer selects defaultMeterObservationHandler.
        try (ApplicationContext context = ApplicationContext.builder().singletons(meterRegistry).start()) {
            Observation.createNotStarted("work", context.getBean(ObservationRegistry.class)).lowCardinalityKeyValue("kind", "job").observe(() -> { });

            // The observation's name becomes the timer's name and its low cardinality value
            // becomes the tag kind=job.
            assertEquals(1, meterRegistry.get("work").tag("kind", "job").timer().count());
        }
    }

    @Test
    void tracingHandlersGiveOneSpanPerObservationAndNestSpans() {
        BraveTracing brave = new BraveTracing();
        MeterRegistry meterRegistry = new SimpleMeterRegistry();
        // Tracer, propagator and meter registry together enable all three tracing handlers and the
        // tracing-aware meter handler.
        try (ApplicationContext context = ApplicationContext.builder().singletons(brave.tracer, brave.propagator, meterRegistry).start()) {
            ObservationRegistry registry = context.getBean(ObservationRegistry.class);
            Map<String, String> headers = new HashMap<>();
            // The setter lets the sender handler write trace headers into the map.
            SenderContext<Map<String, String>> sender = new SenderContext<>(Map::put);
            sender.setCarrier(headers);
            Observation.createNotStarted("send", () -> sender, registry).observe(() -> { });
            // The getter reads the headers the send wrote, so the receive span joins the sent
            // trace.
            ReceiverContext<Map<String, String>> receiver = new ReceiverContext<>(Map::get);
            receiver.setCarrier(headers);
            Observation.createNotStarted("receive", () -> receiver, registry).observe(() -> { });
            // The child is observed inside the parent's scope, so its span gets the parent span as
            // parent.
            Observation.createNotStarted("parent", registry).observe(() -> Observation.createNotStarted("child", registry).observe(() -> { }));

            assertFalse(headers.isEmpty());
            // Spans are listed in ending order: send, receive, child, then parent, because the
            // child ends inside the parent.
            assertEquals(4, brave.spans.size());
            MutableSpan sent = brave.spans.get(0);
            MutableSpan received = brave.spans.get(1);
            MutableSpan child = brave.spans.get(2);
            MutableSpan parent = brave.spans.get(3);
            assertEquals(sent.traceId(), received.traceId());
            assertEquals("child", child.name());
            assertEquals(parent.id(), child.parentId());
            // A timer is still recorded when a tracer is present.
            assertEquals(1, meterRegistry.get("send").timer().count());
        }
    }

    @Test
    void commonKeyValuesAreAddedWhenSet() {
        MeterRegistry meterRegistry = new SimpleMeterRegistry();
        // The common-key-value property feeds commonKeyValuesFilter, which tags every observation
        // region=eu.
        try (ApplicationContext context = ApplicationContext.builder().properties(Map.of("micrometer.observations.common-key-value.region", "eu")).singletons(meterRegistry).start()) {
            Observation.createNotStarted("work", context.getBean(ObservationRegistry.class)).observe(() -> { });
            assertEquals("eu", meterRegistry.get("work").timer().getId().getTag("region"));
        }
        MeterRegistry unset = new SimpleMeterRegistry();
        try (ApplicationContext context = ApplicationContext.builder().singletons(unset).start()) {
            Observation.createNotStarted("work", context.getBean(ObservationRegistry.class)).observe(() -> { });
            // Without the property the filter adds nothing, so the timer has no region tag.
            assertNull(unset.get("work").timer().getId().getTag("region"));
        }
    }

    /**
     * Keeps each stopped observation context.
     */
    static final class RecordingHandler implements ObservationHandler<Observation.Context> {
        /**
         * Copy-on-write so stops on other threads are kept safely.
         */
        final List<Observation.Context> stopped = new CopyOnWriteArrayList<>();

        @Override
        public void onStop(Observation.Context context) {
            stopped.add(context);
        }

        @Override
        public boolean supportsContext(Observation.Context context) {
            // Returns true because the registry only calls handlers that support the context.
            return true;
        }
    }

    /**
     * Guarded by spec.name so these beans exist only in the context of the first test.
     */
    @Factory
    @Requires(property = "spec.name", value = "ObservationRegistryTest")
    static class ApplicationBeans {

        @Singleton
        RecordingHandler recordingHandler() {
            return new RecordingHandler();
        }

        @Singleton
        ObservationPredicate refuseByName() {
            // Refuses only the name "refused"; every other observation proceeds.
            return (name, context) -> !"refused".equals(name);
        }

        @Singleton
        GlobalObservationConvention<Observation.Context> globalConvention() {
            // A global convention is used by observations created without their own convention, as
            // in the first test.
            return new GlobalObservationConvention<>() {
                @Override
                public KeyValues getLowCardinalityKeyValues(Observation.Context context) {
                    return KeyValues.of("convention", "global");
                }

                @Override
                public boolean supportsContext(Observation.Context context) {
                    return true;
                }
            };
        }

        @Singleton
        ObservationFilter filter() {
            // Adds filtered=yes when the observation stops, before RecordingHandler's onStop.
            return context -> context.addLowCardinalityKeyValue(KeyValue.of("filtered", "yes"));
        }
    }
}
