package io.micronaut.micrometer.observation;

import io.micrometer.observation.Observation;
import io.micronaut.core.propagation.ThreadPropagatedContextElement;

/**
 * The element of a propagated context that carries an {@link Observation}: while the context is
 * in force on a thread, the observation's scope is open there.
 *
 * @param observation the observation
 */
public record ObservationPropagationContext(Observation observation) implements ThreadPropagatedContextElement<Observation.Scope> {

    @Override
    public Observation.Scope updateThreadContext() {
        return observation.openScope();
    }

    @Override
    public void restoreThreadContext(Observation.Scope scope) {
        scope.close();
    }
}
