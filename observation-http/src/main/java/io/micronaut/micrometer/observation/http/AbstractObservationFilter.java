package io.micronaut.micrometer.observation.http;

import io.micrometer.observation.Observation;
import io.micrometer.observation.ObservationRegistry;
import io.micronaut.core.annotation.Nullable;
import io.micronaut.http.HttpRequest;

import java.util.Optional;

/**
 * What the server and client observation filters share: the registry, the exclusions, and where a
 * request keeps its observation between the request and the response method.
 */
public abstract class AbstractObservationFilter {

    private static final String OBSERVATION_ATTRIBUTE = AbstractObservationFilter.class.getName() + ".observation";

    protected final ObservationRegistry observationRegistry;

    @Nullable
    private final ObservationHttpExclusionsConfiguration exclusionsConfig;

    /**
     * @param observationRegistry the registry
     * @param exclusionsConfig the excluded paths, if any
     */
    protected AbstractObservationFilter(ObservationRegistry observationRegistry, @Nullable ObservationHttpExclusionsConfiguration exclusionsConfig) {
        this.observationRegistry = observationRegistry;
        this.exclusionsConfig = exclusionsConfig;
    }

    /**
     * @param request a request
     * @return whether the request is observed
     */
    protected boolean shouldObserve(HttpRequest<?> request) {
        return exclusionsConfig == null || !exclusionsConfig.isExcluded(request.getPath());
    }

    /**
     * Keeps the request's observation until its response.
     *
     * @param request the request
     * @param observation its started observation
     */
    protected void keepObservation(HttpRequest<?> request, Observation observation) {
        request.setAttribute(OBSERVATION_ATTRIBUTE, observation);
    }

    /**
     * @param request the request
     * @return the observation kept on the request, if it is observed
     */
    protected Optional<Observation> keptObservation(HttpRequest<?> request) {
        return request.getAttribute(OBSERVATION_ATTRIBUTE, Observation.class);
    }
}
