package io.micronaut.micrometer.observation;

import io.micrometer.observation.ObservationHandler;
import io.micrometer.observation.ObservationRegistry;
import io.micronaut.core.annotation.Internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers observation handlers by category: the handlers of one category become one
 * {@link ObservationHandler.FirstMatchingCompositeObservationHandler}, in the order given;
 * handlers of no category are registered one by one.
 *
 * @param categories the handler classes that each form a group
 */
@Internal
record ObservationHandlerGrouping(List<Class<? extends ObservationHandler>> categories) {

    /**
     * Applies the grouping to the registry's configuration.
     *
     * @param handlers the handlers, in bean order
     * @param config the registry's configuration
     */
    void apply(List<ObservationHandler<?>> handlers, ObservationRegistry.ObservationConfig config) {
        Map<Class<?>, List<ObservationHandler<?>>> groups = new LinkedHashMap<>();
        for (ObservationHandler<?> handler : handlers) {
            Class<?> category = categories.stream().filter(type -> type.isInstance(handler)).findFirst().orElse(null);
            if (category == null) {
                config.observationHandler(handler);
            } else {
                groups.computeIfAbsent(category, key -> new ArrayList<>()).add(handler);
            }
        }
        groups.values().forEach(group -> config.observationHandler(new ObservationHandler.FirstMatchingCompositeObservationHandler(group)));
    }
}
