package io.micronaut.micrometer.observation;

import io.micrometer.observation.ObservationHandler;
import io.micronaut.core.annotation.Internal;

/**
 * Groups observation handlers by their handler class.
 *
 * @param handler the handler class
 */
@Internal
record ObservationHandlerGroupingClass(Class<? extends ObservationHandler> handler) {

}
