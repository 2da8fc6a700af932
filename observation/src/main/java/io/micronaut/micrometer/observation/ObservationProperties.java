package io.micronaut.micrometer.observation;

import io.micronaut.context.annotation.ConfigurationProperties;
import io.micronaut.core.annotation.Nullable;

import java.util.Map;

/**
 * Properties to change Micrometer Observation behaviour.
 *
 * @param commonKeyValue Common key value map
 */
@ConfigurationProperties("micrometer.observations")
record ObservationProperties(@Nullable Map<String, String> commonKeyValue) {

    /**
     * Common key values to apply.
     *
     * @return the common key value map
     */
    @Nullable
    @Override
    public Map<String, String> commonKeyValue() {
        // Returns the bound map unchanged; null when no micrometer.observations.common-key-value
        // property is set, so callers must handle null.
        return commonKeyValue;
    }
}
