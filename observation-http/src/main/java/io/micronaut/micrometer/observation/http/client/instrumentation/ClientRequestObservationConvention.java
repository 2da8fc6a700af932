/*
 * Restricts an observation convention to client request observations: implementations accept a
 * context only when it is a ClientRequestObservationContext.
 */
package io.micronaut.micrometer.observation.http.client.instrumentation;

import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationConvention;

/**
 * {@link ObservationConvention} for {@link ClientRequestObservationContext}.
 *
 */
public interface ClientRequestObservationConvention extends ObservationConvention<ClientRequestObservationContext> {

    @Override
    default boolean supportsContext(Observation.Context context) {
        // instanceof is false for null, so a null context is rejected without throwing.
        return context instanceof ClientRequestObservationContext;
    }

}
