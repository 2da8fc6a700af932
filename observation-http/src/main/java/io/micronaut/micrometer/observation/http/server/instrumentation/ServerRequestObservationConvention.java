/*
 * Convention type for served requests; it accepts only ServerRequestObservationContext.
 */
package io.micronaut.micrometer.observation.http.server.instrumentation;

import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationConvention;

/**
 * {@link ObservationConvention} for {@link ServerRequestObservationContext}.
 */
public interface ServerRequestObservationConvention extends ObservationConvention<ServerRequestObservationContext> {

    /**
     * Lets the registry pass over this convention for any other context type.
     */
    @Override
    default boolean supportsContext(Observation.Context context) {
        return context instanceof ServerRequestObservationContext;
    }
}
