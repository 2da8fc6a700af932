package io.micronaut.micrometer.observation.utils;

import io.micrometer.observation.Observation;
import io.micronaut.core.async.propagation.ReactorPropagation;
import io.micronaut.micrometer.observation.ObservationPropagationContext;

import reactor.util.context.ContextView;

/**
 * Utilities for propagating the current {@link Observation} when using Reactive Types.
 */
public final class ObservedReactorPropagation {

    /**
     * Static utility holder; the private constructor keeps it from being instantiated.
     */
    private ObservedReactorPropagation() {
    }

    /**
     * Return the {@link Observation} in the given {@link ContextView}, if any.
     *
     * @param contextView A {@link ContextView}
     * @return The {@link Observation}, if found, otherwise {@code null}.
     */
    public static Observation currentObservation(ContextView contextView) {
        // When the context carries no ObservationPropagationContext element, the caller gets null
        // rather than an empty Optional.
        return ReactorPropagation.findContextElement(contextView, ObservationPropagationContext.class)
            .map(ObservationPropagationContext::observation)
            .orElse(null);
    }
}
