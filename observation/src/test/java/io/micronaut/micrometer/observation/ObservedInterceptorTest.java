/*
 * Runs a bean whose four @Observed methods return a plain value, a CompletionStage or a Mono, or
 * throw. With a meter registry and no tracer, it checks that each call records one timer sample
 * under the annotation's name. It also checks that no long task timer is still active, so every
 * observation was stopped.
 */
package io.micronaut.micrometer.observation;

import io.micrometer.core.instrument.LongTaskTimer;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.search.Search;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import io.micrometer.observation.annotation.Observed;
import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Requires;
import io.micronaut.micrometer.observation.utils.ObservedReactorPropagation;
import jakarta.inject.Singleton;
import org.junit.jupiter.api.Test;
import reactor.core.publisher.Mono;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ObservedInterceptorTest {

    @Test
    void observedMethodsAreObservedOnceWithTheAnnotationsValues() {
        MeterRegistry meterRegistry = new SimpleMeterRegistry();
        try (ApplicationContext context = ApplicationContext.builder().properties(Map.of("spec.name", "ObservedInterceptorTest")).singletons(meterRegistry).start()) {
            ObservedBean bean = context.getBean(ObservedBean.class);

            assertEquals("done", bean.sync());
            // join waits for the stage from whenComplete, which completes only after the
            // observation has stopped.
            assertEquals("done", bean.stage().toCompletableFuture().join());
            // The method's result reports whether its Reactor context yields an observation, so
            // "observed" shows the interceptor's contextWrite reached the method's own publisher.
            assertEquals("observed", bean.publisher().block());
            // The exception is rethrown as the same type.
            assertThrows(IllegalStateException.class, bean::failing);

            assertEquals(1, meterRegistry.get("sync.call").tag("kind", "sync").timer().count());
            assertEquals(1, meterRegistry.get("stage.call").timer().count());
            assertEquals(1, meterRegistry.get("publisher.call").timer().count());
            // The error tag holds the exception's simple class name, set from the error recorded
            // in the interceptor's catch.
            assertEquals(1, meterRegistry.get("failing.call").tag("error", "IllegalStateException").timer().count());
            // The sum of active tasks over all long task timers is zero only if every observation,
            // the asynchronous ones included, was stopped.
            assertEquals(0, Search.in(meterRegistry).longTaskTimers().stream().mapToInt(LongTaskTimer::activeTasks).sum());
        }
    }

    @Singleton
    @Requires(property = "spec.name", value = "ObservedInterceptorTest")
    static class ObservedBean {

        /**
         * contextualName replaces the default ObservedBean#sync, and the pair gives the tag
         * kind=sync.
         */
        @Observed(name = "sync.call", contextualName = "sync", lowCardinalityKeyValues = {"kind", "sync"})
        public String sync() {
            return "done";
        }

        @Observed(name = "stage.call")
        public CompletionStage<String> stage() {
            // Completes on another thread, after the intercepted method has already returned.
            return CompletableFuture.supplyAsync(() -> "done");
        }

        @Observed(name = "publisher.call")
        public Mono<String> publisher() {
            // deferContextual reads the subscriber's Reactor context, which the interceptor fills
            // with contextWrite.
            return Mono.deferContextual(context -> Mono.just(ObservedReactorPropagation.currentObservation(context) == null ? "none" : "observed"));
        }

        @Observed(name = "failing.call")
        public String failing() {
            throw new IllegalStateException("boom");
        }
    }
}
