/*
 * Checks that an ObservationPropagationContext placed in Micronaut's PropagatedContext survives a
 * Micrometer ContextSnapshot taken on one thread and restored on another. The snapshot must
 * restore both the element itself and its observation as the registry's current observation. It
 * also checks that the observation is found in a Reactor context holding the element, and absent
 * from an empty one.
 */
package io.micronaut.micrometer.observation;

import io.micrometer.context.ContextSnapshot;
import io.micrometer.context.ContextSnapshotFactory;
import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationRegistry;
import io.micronaut.context.ApplicationContext;
import io.micronaut.core.async.propagation.ReactorPropagation;
import io.micronaut.core.propagation.PropagatedContext;
import io.micronaut.micrometer.observation.utils.ObservedReactorPropagation;
import org.junit.jupiter.api.Test;
import reactor.util.context.Context;

import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class PropagationTest {

    @Test
    void snapshotCarriesThePropagatedContextAndItsObservationToAnotherThread() throws Exception {
        try (ApplicationContext context = ApplicationContext.run()) {
            ObservationRegistry registry = context.getBean(ObservationRegistry.class);
            Observation observation = Observation.start("outer", registry);
            ObservationPropagationContext element = new ObservationPropagationContext(observation);
            ContextSnapshot snapshot;
            // The snapshot is taken while the element is propagated; the assertions expect
            // captureAll to include it.
            try (PropagatedContext.Scope ignored = PropagatedContext.getOrEmpty().plus(element).propagate()) {
                snapshot = ContextSnapshotFactory.builder().build().captureAll();
            }

            Object[] seen = CompletableFuture.supplyAsync(() -> {
                // Restores the captured thread locals on a pool thread only for the lambda's
                // duration.
                try (ContextSnapshot.Scope ignored = snapshot.setThreadLocals()) {
                    // An array returns both lookups from one lambda.
                    return new Object[] {PropagatedContext.find().flatMap(current -> current.find(ObservationPropagationContext.class)).orElse(null), registry.getCurrentObservation()};
                }
            }).get();

            assertSame(element, seen[0]);
            assertSame(observation, seen[1]);
            // Adding the element to an empty Reactor context is enough for the observation to be
            // found there.
            assertSame(observation, ObservedReactorPropagation.currentObservation(ReactorPropagation.addContextElement(Context.empty(), element)));
            assertNull(ObservedReactorPropagation.currentObservation(Context.empty()));
            // Stopped here because Observation.start left it open for the whole test.
            observation.stop();
        }
    }
}
